package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener. The interstitial stand-in calls onAdClosed when the shown ad
 * closes.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
