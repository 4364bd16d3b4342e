package com.facebook.ads;

/**
 * Stand-in for the Facebook interstitial ad listener: told when the ad is loaded and when it is
 * dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
