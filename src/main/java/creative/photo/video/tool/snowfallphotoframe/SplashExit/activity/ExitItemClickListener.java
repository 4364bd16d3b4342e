/*
 * Grid tap handler for the exit screen that opens the tapped app's link through an ACTION_VIEW
 * intent.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview.ItemClickListener;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

/**
 * Opens the link of the tapped app in AppPrefs.moreApps, so position must index that same list.
 */
final class ExitItemClickListener implements ItemClickListener {
    private ExitActivity activity;

    ExitItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        try {
            // The link string is parsed as it stands, and the system picks whichever installed app
            // handles that URI. If none does, ActivityNotFoundException is caught and a long toast
            // is shown instead of crashing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.moreApps.get(position).getAppLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
