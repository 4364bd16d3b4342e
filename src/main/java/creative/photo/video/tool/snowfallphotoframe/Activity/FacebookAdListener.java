package creative.photo.video.tool.snowfallphotoframe.Activity;

/**
 * Loads the next Facebook interstitial once the shown one is dismissed (b()).
 */
final class FacebookAdListener implements com.facebook.ads.y {
    private PhotoEditActivity activity;

    FacebookAdListener(PhotoEditActivity activity) {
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
