package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook "AdChoices" badge: an empty view.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, ah nativeAd, boolean expandable) {
        super(context);
    }
}
