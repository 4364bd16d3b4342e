package com.flask.colorpicker;

/**
 * Told of each colour chosen in the picker before it is confirmed.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
