package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener. The interstitial stand-in calls e() when loaded and c() when
 * closed; the others are there for subclasses to override.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
