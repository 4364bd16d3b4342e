/*
 * Facebook native-ad callback for MyCreationActivity that renders a loaded ad into the screen's ad
 * slot. It reads the ad from activity.nativeAd rather than from the Ad argument, and writes the
 * looked-up container and the inflated ad_unit view back into the activity's fields, where other
 * code in the activity can reach them.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import creative.photo.video.tool.snowfallphotoframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to onAdLoaded builds an ad_unit view inside native_ad_container and fills it from nativeAd.
 */
final class MyCreationNativeAdListener implements com.facebook.ads.AdListener {
    private MyCreationActivity activity;

    MyCreationNativeAdListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Unregistering detaches the ad from any view it was bound to earlier before it is bound
        // again below.
        if (activity.nativeAd != null) {
            activity.nativeAd.unregisterView();
        }
        activity.adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater from = LayoutInflater.from(activity);
        // attachToRoot is false, so adContainer supplies the layout params while the view itself
        // is attached by the explicit addView call.
        activity.bottomAdContainer = (LinearLayout) from.inflate(R.layout.ad_unit, activity.adContainer, false);
        if (activity.adContainer != null) {
            // Clearing the container makes a repeated load replace the old ad view instead of
            // stacking a second one.
            activity.adContainer.removeAllViews();
        }
        activity.adContainer.addView(activity.bottomAdContainer);
        ImageView imageView = (ImageView) activity.bottomAdContainer.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) activity.bottomAdContainer.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) activity.bottomAdContainer.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) activity.bottomAdContainer.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) activity.bottomAdContainer.findViewById(R.id.native_ad_body);
        Button button = (Button) activity.bottomAdContainer.findViewById(R.id.native_ad_call_to_action);
        textView.setText(activity.nativeAd.getAdTitle());
        textView2.setText(activity.nativeAd.getAdSocialContext());
        textView3.setText(activity.nativeAd.getAdBody());
        button.setText(activity.nativeAd.getAdCallToAction());
        // The SDK helper downloads the icon into imageView. The media view receives the whole ad
        // so it can render the ad's own media.
        NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdIcon(), imageView);
        mediaView.setNativeAd(activity.nativeAd);
        ((LinearLayout) activity.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(activity, activity.nativeAd, true));
        // Only the title and the button go into the list passed with adContainer to registerViewForInteraction.
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        // The listed views become the clickable areas of the ad, and adContainer is the view the
        // SDK watches for impressions.
        activity.nativeAd.registerViewForInteraction(activity.adContainer, arrayList);
    }
}
