package com.color.picker.builder;

import android.content.DialogInterface;

/**
 * The picker's positive button: gets the colour chosen when it is tapped.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor);
}
