package com.facebook.ads;

/**
 * Stand-in for the Facebook native ad listener: a() when the ad has loaded.
 */
public interface h {
    void a();
}
