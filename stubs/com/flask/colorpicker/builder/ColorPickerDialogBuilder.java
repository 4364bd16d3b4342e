package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Small replacement for the colour picker library, which no registry here serves: a dialog that
 * offers the initial colour and `density` colours spaced evenly around the hue wheel, with an
 * optional hex field. Choosing a colour tells the selected-listener; the positive button reports
 * the chosen colour, the negative one goes to its own listener.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int density = 8;
    private int editTextColor = Color.BLACK;
    private boolean colorEdit;
    private OnColorSelectedListener selectedListener;
    int selectedColor = Color.WHITE;
    EditText colorEditView;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /**
     * The type argument is dropped here and nothing changes, unlike the colour picker library,
     * where the wheel type chooses how its colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int colors) {
        density = colors;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new PositiveButtonListener(this, listener));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        colorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        editTextColor = color;
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        addSwatch(swatches, selectedColor, dp);
        for (int i = 0; i < density; i++) {
            addSwatch(swatches, Color.HSVToColor(new float[]{360f * i / density, 1f, 1f}), dp);
        }
        HorizontalScrollView row = new HorizontalScrollView(context);
        row.addView(swatches);
        content.addView(row);
        if (colorEdit) {
            colorEditView = new EditText(context);
            colorEditView.setTextColor(editTextColor);
            colorEditView.setText(hex(selectedColor));
            colorEditView.addTextChangedListener(new HexTextWatcher(this));
            content.addView(colorEditView);
        }
        builder.setView(content);
        return builder.create();
    }

    private void addSwatch(LinearLayout row, int color, float dp) {
        View swatch = new View(context);
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new SwatchClickListener(this, color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp));
        params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
        row.addView(swatch, params);
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }

    /** Makes color the chosen one, shows it in the hex field and tells the selected-listener. */
    final void select(int color) {
        selectedColor = color;
        if (colorEditView != null && !colorEditView.getText().toString().equalsIgnoreCase(hex(color))) {
            colorEditView.setText(hex(color));
        }
        if (selectedListener != null) {
            selectedListener.onColorSelected(color);
        }
    }
}
