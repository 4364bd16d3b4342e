package creative.photo.video.tool.snowfallphotoframe.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next AdMob interstitial once the shown one is closed.
 */
final class InterstitialAdListener extends AdListener {
    private PhotoEditActivity activity;

    InterstitialAdListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitialAd();
    }
}
