package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The picker's positive button: gets the colour chosen when it is tapped, and the colours chosen
 * so far, which here is that one.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
