package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the Facebook "AdChoices" badge: an empty picture, so it takes no room.
 */
public class AdChoicesView extends ImageView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
