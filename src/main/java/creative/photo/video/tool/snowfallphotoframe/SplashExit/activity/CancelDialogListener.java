/*
 * Dialog button listener that only cancels the dialog it is attached to; the MyCreationActivity
 * passed to the constructor is not kept.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(MyCreationActivity myCreationActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
