package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook native ad's media view: an empty frame that keeps the ad it shows.
 */
public class MediaView extends FrameLayout {
    private ah nativeAd;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(ah ad) {
        nativeAd = ad;
    }
}
