package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request, which carries nothing; its builder builds it.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
