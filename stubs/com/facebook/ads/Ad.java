package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network's ad type, which the listeners are told about.
 */
public interface Ad {
}
