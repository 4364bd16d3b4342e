package com.facebook.ads;

/**
 * Stand-in for the Facebook ad listener: onAdLoaded when the ad has loaded.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);
}
