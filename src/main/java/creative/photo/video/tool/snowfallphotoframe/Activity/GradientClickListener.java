/*
 * Each tap builds a GradientFactory sized to the preview's current width and height and installs
 * one of its three shaders on the text paint.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.graphics.Point;
import android.graphics.Shader;
import android.view.View;

import creative.photo.video.tool.snowfallphotoframe.util.GradientFactory;

import java.util.Random;

/**
 * Paints the preview's text with a random linear, radial or sweep gradient of its size.
 */
final class GradientClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    private Random random = new Random();

    GradientClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GradientFactory factory = new GradientFactory(activity,
                new Point(activity.captionView.getWidth(), activity.captionView.getHeight()));
        // nextInt(3) gives 0, 1 or 2, each as likely: 0 picks linear, 1 radial and 2 sweep.
        int kind = random.nextInt(3);
        Shader shader = kind == 0 ? factory.linearGradient() : kind == 1 ? factory.radialGradient() : factory.sweepGradient();
        activity.captionView.getPaint().setShader(shader);
        // Setting a shader on the paint does not redraw by itself; invalidate makes the preview
        // show it.
        activity.captionView.invalidate();
    }
}
