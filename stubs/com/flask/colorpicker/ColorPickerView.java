package com.flask.colorpicker;

/**
 * Stand-in for the colour picker's view, here only for its wheel shapes; the replacement picker
 * lays its colours out in one row whatever the shape.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
