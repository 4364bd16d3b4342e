/*
 * OK reports the chosen colour, as all colours too.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private ColorPickerDialogBuilder builder;
    private ColorPickerClickListener listener;

    PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.selectedColor, new Integer[]{builder.selectedColor});
    }
}
