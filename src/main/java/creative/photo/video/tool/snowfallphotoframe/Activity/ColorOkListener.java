package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The chosen colour becomes the caption's colour and the one the picker opens on next time.
 */
final class ColorOkListener implements ColorPickerClickListener {
    private PhotoEditActivity activity;

    ColorOkListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        activity.pickerColor = color;
        activity.captionView.setTextColor(color);
    }
}
