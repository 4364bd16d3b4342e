/*
 * Restarts the flow from the share screen by launching SplashActivity as the root of a fresh task
 * with a new=true extra, then closes the dialog and this activity.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    private ShareActivity activity;
    private Dialog dialog;

    RestartClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("new", true);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so pressing
        // back on the splash screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
