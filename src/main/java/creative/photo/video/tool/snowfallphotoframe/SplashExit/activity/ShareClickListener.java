/*
 * Opens the share dialog by calling ShareActivity.showShareDialog with the activity passed in as
 * both of its arguments.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity.showShareDialog(activity, activity);
    }
}
