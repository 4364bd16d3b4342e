package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

final class FacebookAdListener implements com.facebook.ads.y {
    private SplashActivity activity;

    FacebookAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        activity.loadFacebookInterstitial();
    }
}
