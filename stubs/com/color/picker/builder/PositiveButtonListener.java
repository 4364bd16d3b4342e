package com.color.picker.builder;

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
        listener.onClick(dialog, builder.selectedColor);
    }
}
