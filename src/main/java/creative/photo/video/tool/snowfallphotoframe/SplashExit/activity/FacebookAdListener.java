/*
 * Listens to a Facebook Audience Network interstitial and, once it is dismissed, has the splash
 * activity load a fresh one. Load events need no action here.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import com.facebook.ads.Ad;

final class FacebookAdListener implements com.facebook.ads.InterstitialAdListener {
    private SplashActivity activity;

    FacebookAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        activity.loadFacebookInterstitial();
    }
}
