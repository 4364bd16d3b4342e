package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial ad; no network. A load marks the ad loaded and tells the
 * listener (e()); a show uses it up and reports it closed (c()).
 */
public class i {
    private AdListener listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void a(e request) {
        loaded = true;
        if (listener != null) {
            listener.e();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
