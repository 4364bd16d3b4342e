package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook native ad; no network. A load reports it loaded at once, with empty
 * texts and no image.
 */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /** Unregisters the views of an earlier show; the stand-in keeps none. */
    public void unregisterView() {
    }

    /** The icon's address: none. */
    public String getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    /** Shows the image at the address in the view; with no address the view stays as it is. */
    public static void downloadAndDisplayImage(String image, ImageView view) {
        if (image != null) {
            view.setImageURI(android.net.Uri.parse(image));
        }
    }

    /** Registers the views that open the ad; the stand-in opens nothing. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
    }
}
