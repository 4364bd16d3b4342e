/*
 * The colour picker's cancel button only closes the dialog and leaves the caption colour as it
 * was.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.content.DialogInterface;

final class ColorCancelListener implements DialogInterface.OnClickListener {
    ColorCancelListener(PhotoEditActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
