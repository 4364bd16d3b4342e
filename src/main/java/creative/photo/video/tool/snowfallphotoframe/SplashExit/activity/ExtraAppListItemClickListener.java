/*
 * Opens the link of a tapped entry from AppPrefs.extraApps, indexed by grid position, through an
 * ACTION_VIEW intent.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview.ItemClickListener;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

final class ExtraAppListItemClickListener implements ItemClickListener {
    private SplashActivity activity;

    ExtraAppListItemClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Only a missing handler is caught, and it is reported with a long toast. The position is
        // assumed to lie within extraApps.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.extraApps.get(position).getAppLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
