package com.facebook.ads;

/**
 * Stand-in for the Facebook interstitial ad listener: a() when loaded, b() when dismissed.
 */
public interface y {
    void a();

    void b();
}
