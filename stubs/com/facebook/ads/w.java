package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network interstitial ad; no network. A load marks the ad
 * loaded and tells the listener; a show uses it up and reports it dismissed.
 */
public class w {
    private y listener;
    private boolean loaded;

    public w(Context context, String placementId) {
    }

    public void a(y adListener) {
        listener = adListener;
    }

    public void a() {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    public boolean e() {
        return loaded;
    }

    public void f() {
        loaded = false;
        if (listener != null) {
            listener.b();
        }
    }
}
