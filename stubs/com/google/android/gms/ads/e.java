package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request builder; a() builds the request, which carries nothing.
 */
public class e {
    public e a() {
        return this;
    }
}
