/*
 * Builds shaders with random colours for a canvas of the given size. The linear gradient always
 * spans from the origin to the size corner, while the radial and sweep gradients are centred at
 * random points inside it. Every call draws a fresh colour array, and the linear and radial
 * gradients also get a random tile mode. Colour positions are passed as null, so the colours are
 * spread evenly. The context argument is not kept.
 */
package creative.photo.video.tool.snowfallphotoframe.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public final class GradientFactory {
    private Random random = new Random();
    private Point size;
    
    public GradientFactory(Context context, Point point) {
        size = point;
    }
    
    private Shader.TileMode randomTileMode() {
        // Each of the three tile modes is equally likely.
        int rand = random.nextInt(3);
        if (rand == 0) {
            return Shader.TileMode.CLAMP;
        }
        if (rand == 1) {
            return Shader.TileMode.MIRROR;
        }
        return Shader.TileMode.REPEAT;
    }
    
    private int[] randomColors() {
        // nextInt(13) yields 0..12, so an array holds 3 to 15 colours; for example, a draw of 12
        // gives 15.
        int numColors = 3 + random.nextInt(13);
        int[] colorArray = new int[numColors];
        for (int i=0; i<numColors; i++) {
        	// The hue is a whole degree from 0 to 360, with saturation and value at full, so every
        	// colour is a pure, bright hue.
        	float[] hsv = {random.nextInt(361),1f,1f};
        	colorArray[i] = Color.HSVToColor(255, hsv);
        }
        return colorArray;
    }
    
    public final LinearGradient linearGradient() {
        return new LinearGradient(0f, 0f, size.x, size.y, randomColors(), null, randomTileMode());
    }
    
    public final RadialGradient radialGradient() {
        // Both size coordinates must be positive, because Random.nextInt throws on a bound of zero
        // or less. The radius lies in 1..size.x, as RadialGradient takes none of zero.
        return new RadialGradient(random.nextInt(size.x), random.nextInt(size.y), 
                random.nextInt(size.x) + 1, randomColors(), null, randomTileMode());
    }
    
    public final SweepGradient sweepGradient() {
        // This centre draw needs positive size.x and size.y, as in radialGradient; a sweep
        // gradient takes no tile mode.
        return new SweepGradient(random.nextInt(size.x), random.nextInt(size.y),
                randomColors(), null);
    }
}
