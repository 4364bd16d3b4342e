package com.flask.colorpicker.builder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A hex value typed into the field (#RRGGBB or #AARRGGBB) becomes the chosen colour; anything
 * else is left until it parses.
 */
final class HexTextWatcher implements TextWatcher {
    private ColorPickerDialogBuilder builder;

    HexTextWatcher(ColorPickerDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        try {
            int color = Color.parseColor(text.toString().trim());
            if (color != builder.selectedColor) {
                builder.select(color);
            }
        } catch (IllegalArgumentException notAColour) {
            // Still being typed.
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
