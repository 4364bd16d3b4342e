/*
 * Opens the link of the first promoted app when the view is tapped.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

final class OpenLinkClickListener implements View.OnClickListener {
    private ShareActivity activity;

    OpenLinkClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reads index 0 of AppPrefs.promoApps, so that list must hold at least one entry before
        // this runs. No handler failure is caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.promoApps.get(0).getAppLink())));
    }
}
