package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook native ad; no network. A load reports it loaded at once, with empty
 * texts and no image.
 */
public class ah {
    private h listener;

    public ah(Context context, String placementId) {
    }

    public void a(h adListener) {
        listener = adListener;
    }

    public void e() {
        if (listener != null) {
            listener.a();
        }
    }

    /** Unregisters the views of an earlier show; the stand-in keeps none. */
    public void v() {
    }

    /** The icon's address: none. */
    public String g() {
        return null;
    }

    public String i() {
        return "";
    }

    public String j() {
        return "";
    }

    public String k() {
        return "";
    }

    public String l() {
        return "";
    }

    /** Shows the image at the address in the view; with no address the view stays as it is. */
    public static void a(String image, ImageView view) {
        if (image != null) {
            view.setImageURI(android.net.Uri.parse(image));
        }
    }

    /** Registers the views that open the ad; the stand-in opens nothing. */
    public void a(View container, List<View> clickableViews) {
    }
}
