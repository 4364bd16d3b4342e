package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

/**
 * The brightness bar adds the same amount to the photo's red, green and blue: nothing at the
 * bar's middle, up to half of full brightness either way at its ends.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;

    SeekBarListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float offset = (progress - seekBar.getMax() / 2f) * 255f / seekBar.getMax();
        activity.frameFirstImage.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0})));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
