/*
 * Reacts to an AdMob interstitial being closed by asking the splash activity to load the next
 * interstitial, so that one is ready for a later display.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import com.google.android.gms.ads.AdListener;

final class AdMobListener extends AdListener {
    private SplashActivity activity;

    AdMobListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        this.activity.loadAdMobInterstitial();
    }
}
