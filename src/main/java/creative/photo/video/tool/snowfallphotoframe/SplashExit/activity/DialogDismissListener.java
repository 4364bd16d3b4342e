/*
 * Dismisses the dialog passed at construction on any click. The ShareActivity argument is not
 * kept, so the listener holds no activity reference.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private Dialog dialog;

    DialogDismissListener(ShareActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
