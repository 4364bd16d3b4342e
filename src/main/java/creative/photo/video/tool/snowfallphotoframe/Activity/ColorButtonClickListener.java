/*
 * A tap on the text dialog's colour button opens the activity's colour picker through its static
 * helper.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.view.View;

final class ColorButtonClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    ColorButtonClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditActivity.showColorPicker(activity);
    }
}
