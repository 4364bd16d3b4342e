/*
 * Stores each colour the picker lands on in the activity's selectedColor; the caption itself is
 * not recoloured here.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import com.flask.colorpicker.OnColorSelectedListener;

final class ColorSelectedListener implements OnColorSelectedListener {
    private PhotoEditActivity activity;

    ColorSelectedListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color) {
        activity.selectedColor = color;
    }
}
