package creative.photo.video.tool.snowfallphotoframe.Activity;

import com.facebook.ads.Ad;

/**
 * Loads the next Facebook interstitial once the shown one is dismissed.
 */
final class FacebookAdListener implements com.facebook.ads.InterstitialAdListener {
    private PhotoEditActivity activity;

    FacebookAdListener(PhotoEditActivity activity) {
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
