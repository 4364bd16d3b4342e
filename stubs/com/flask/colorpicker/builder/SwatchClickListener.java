/*
 * Tapping a swatch selects its colour.
 */
package com.flask.colorpicker.builder;

import android.view.View;

final class SwatchClickListener implements View.OnClickListener {
    private ColorPickerDialogBuilder builder;
    private int color;

    SwatchClickListener(ColorPickerDialogBuilder builder, int color) {
        this.builder = builder;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        builder.select(color);
    }
}
