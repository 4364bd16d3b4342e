/*
 * Keeps per-view state in a weak map so an effect can restart from the untouched picture. apply
 * asks startPicture for that base, filters it pixel by pixel unless the effect is None, records
 * the base and result pair, then shows the result. Each effect works on unpacked red, green and
 * blue values, and all three are clamped to 0..255 before repacking with the pixel's own alpha.
 */
package creative.photo.video.tool.snowfallphotoframe.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * The photo effects, one method each, in the order of the editor's effect list: None, Flea, Hue,
 * Saturation, Shading, Snow, Contrast, four sepia tonings, two colour depths, Colour filter,
 * Gamma, Grey, Invert, Emboss, Engrave, Mean removal and three colour effects. Each computes a
 * new picture from the one the view showed before any effect and shows it, so effects don't
 * stack; a picture set on the view afterwards becomes the new start.
 */
public final class PhotoEffects {
    /**
     * The codes are the public methods' order and select a branch in filter; SEPIA1 to SEPIA4 must
     * stay consecutive, since the tint row is effect - SEPIA1.
     */
    private static final int NONE = 0, FLEA = 1, HUE = 2, SATURATION = 3, SHADING = 4, SNOW = 5, CONTRAST = 6,
            SEPIA1 = 7, SEPIA2 = 8, SEPIA3 = 9, SEPIA4 = 10, DEPTH1 = 11, DEPTH3 = 12, COLOR_FILTER = 13, GAMMA = 14,
            GREY = 15, INVERT = 16, EMBOSS = 17, ENGRAVE = 18, MEAN_REMOVAL = 19, EFFECT1 = 20, EFFECT2 = 21, EFFECT3 = 22;
    /** Red, green and blue tints of the four sepia tonings. */
    private static final float[][] SEPIA_TINTS = {{1f, .6f, .2f}, {.2f, .6f, 1f}, {.3f, 1f, .3f}, {1f, .3f, .7f}};
    /**
     * Kernels are read row by row over the 3x3 neighbourhood, entry k at row k/3 and column k%3,
     * centre at 4; each of the three sums to 1, so an evenly coloured area keeps its colour.
     */
    private static final int[] EMBOSS_KERNEL = {-2, -1, 0, -1, 1, 1, 0, 1, 2};
    private static final int[] ENGRAVE_KERNEL = {2, 1, 0, 1, 1, -1, 0, -1, -2};
    private static final int[] MEAN_REMOVAL_KERNEL = {-1, -1, -1, -1, 9, -1, -1, -1, -1};
    /** For each view: the picture it showed before any effect, and the one the last effect showed. */
    private static final WeakHashMap<ImageView, Bitmap[]> pictures = new WeakHashMap<>();
    /**
     * Shared and unseeded, so Flea and Snow give a different pattern on each call.
     */
    private static final Random random = new Random();

    /**
     * None shows the base picture itself, undoing any effect, and records it as both halves of the
     * pair.
     */
    public static void none(ImageView view) { apply(view, NONE); }
    public static void flea(ImageView view) { apply(view, FLEA); }
    public static void hue(ImageView view) { apply(view, HUE); }
    public static void saturation(ImageView view) { apply(view, SATURATION); }
    public static void shading(ImageView view) { apply(view, SHADING); }
    public static void snow(ImageView view) { apply(view, SNOW); }
    public static void contrast(ImageView view) { apply(view, CONTRAST); }
    public static void sepia1(ImageView view) { apply(view, SEPIA1); }
    public static void sepia2(ImageView view) { apply(view, SEPIA2); }
    public static void sepia3(ImageView view) { apply(view, SEPIA3); }
    public static void sepia4(ImageView view) { apply(view, SEPIA4); }
    public static void depth1(ImageView view) { apply(view, DEPTH1); }
    public static void depth3(ImageView view) { apply(view, DEPTH3); }
    public static void colorFilter(ImageView view) { apply(view, COLOR_FILTER); }
    public static void gamma(ImageView view) { apply(view, GAMMA); }
    public static void grey(ImageView view) { apply(view, GREY); }
    public static void invert(ImageView view) { apply(view, INVERT); }
    public static void emboss(ImageView view) { apply(view, EMBOSS); }
    public static void engrave(ImageView view) { apply(view, ENGRAVE); }
    public static void meanRemoval(ImageView view) { apply(view, MEAN_REMOVAL); }
    public static void effect1(ImageView view) { apply(view, EFFECT1); }
    public static void effect2(ImageView view) { apply(view, EFFECT2); }
    public static void effect3(ImageView view) { apply(view, EFFECT3); }

    private static void apply(ImageView view, int effect) {
        Bitmap source = startPicture(view);
        // Null when the view shows nothing; then nothing is recorded or shown.
        if (source == null) {
            return;
        }
        Bitmap result = effect == NONE ? source : filter(source, effect);
        // Recording the result lets the next call recognise it as this class's output and go back
        // to the base instead of filtering a filtered picture.
        pictures.put(view, new Bitmap[]{source, result});
        view.setImageBitmap(result);
    }

    /** The picture the view showed before any effect; a picture set since then counts as that. */
    private static Bitmap startPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        Bitmap shown = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        Bitmap[] known = pictures.get(view);
        // Identity comparison: only the exact bitmap object this class set counts as its output;
        // any other bitmap, even an equal-looking one, is taken as a new start.
        if (known != null && shown == known[1]) {
            return known[0];
        }
        // A drawable that is not a bitmap is drawn into a new ARGB bitmap of its intrinsic size;
        // max(1, …) covers drawables with no intrinsic size, which report -1, giving a 1x1
        // picture.
        if (shown == null) {
            shown = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            // Without bounds the drawable would paint into whatever bounds it had before.
            drawable.setBounds(0, 0, shown.getWidth(), shown.getHeight());
            drawable.draw(new Canvas(shown));
        }
        return shown;
    }

    private static Bitmap filter(Bitmap source, int effect) {
        int width = source.getWidth(), height = source.getHeight();
        int[] in = new int[width * height];
        // Pixels land in a row-major array: pixel (x, y) sits at y * width + x, so (3, 2) in a
        // 10-wide picture is index 23.
        source.getPixels(in, 0, width, 0, 0, width, height);
        // A separate output array keeps the 3x3 kernels reading unfiltered neighbours.
        int[] out = new int[in.length];
        float[] hsv = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = y * width + x, color = in[p], alpha = Color.alpha(color);
                int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
                // Integer luma with weights of 299, 587 and 114 per thousand: white gives 255,
                // pure red gives 76.
                int grey = (red * 299 + green * 587 + blue * 114) / 1000;
                switch (effect) {
                    case FLEA:
                        // nextInt(129) gives 0..128, so the noise runs from -64 to 64 and is added
                        // equally to all three channels.
                        int noise = random.nextInt(129) - 64;
                        red += noise;
                        green += noise;
                        blue += noise;
                        break;
                    case HUE:
                    case SATURATION:
                        Color.RGBToHSV(red, green, blue, hsv);
                        if (effect == HUE) {
                            // Turns the hue a third of the circle: red at 0 becomes green at 120,
                            // and 300 wraps to 60.
                            hsv[0] = (hsv[0] + 120) % 360;
                        } else {
                            // Doubles saturation, capped at 1: 0.4 becomes 0.8, 0.7 becomes 1.
                            hsv[1] = Math.min(1f, hsv[1] * 2);
                        }
                        int shifted = Color.HSVToColor(hsv);
                        red = Color.red(shifted);
                        green = Color.green(shifted);
                        blue = Color.blue(shifted);
                        break;
                    case SHADING:
                        // Scales green by 200/255 and blue by 120/255, so white becomes (255, 200,
                        // 120).
                        green = green * 200 / 255;
                        blue = blue * 120 / 255;
                        break;
                    case SNOW:
                        // About one pixel in twelve turns white.
                        if (random.nextInt(12) == 0) {
                            red = green = blue = 255;
                        }
                        break;
                    case CONTRAST:
                        // Stretches each channel from mid-grey by half again: 200 becomes 236, 50
                        // becomes 11, and 0 gives -64, clamped later to 0.
                        red = (red - 128) * 3 / 2 + 128;
                        green = (green - 128) * 3 / 2 + 128;
                        blue = (blue - 128) * 3 / 2 + 128;
                        break;
                    case SEPIA1:
                    case SEPIA2:
                    case SEPIA3:
                    case SEPIA4:
                        float[] tint = SEPIA_TINTS[effect - SEPIA1];
                        // Grey plus up to 60 per channel by the tint: grey 100 with the first tint
                        // gives (160, 136, 112).
                        red = grey + (int) (60 * tint[0]);
                        green = grey + (int) (60 * tint[1]);
                        blue = grey + (int) (60 * tint[2]);
                        break;
                    case DEPTH1:
                    case DEPTH3:
                        int step = effect == DEPTH1 ? 64 : 128;
                        // Truncates to a multiple of the step: with 64, 200 becomes 192, four
                        // levels per channel; with 128, 200 becomes 128, two levels.
                        red = red / step * step;
                        green = green / step * step;
                        blue = blue / step * step;
                        break;
                    case COLOR_FILTER:
                        // Halves red and takes blue to four fifths, green untouched: (200, 200,
                        // 200) becomes (100, 200, 160).
                        red = red / 2;
                        blue = blue * 4 / 5;
                        break;
                    case GAMMA:
                        // A square-root curve lifts dark values: 64 becomes 127, while 0 and 255
                        // stay put.
                        red = (int) (255 * Math.sqrt(red / 255.0));
                        green = (int) (255 * Math.sqrt(green / 255.0));
                        blue = (int) (255 * Math.sqrt(blue / 255.0));
                        break;
                    case GREY:
                        red = green = blue = grey;
                        break;
                    case INVERT:
                        red = 255 - red;
                        green = 255 - green;
                        blue = 255 - blue;
                        break;
                    case EMBOSS:
                    case ENGRAVE:
                    case MEAN_REMOVAL:
                        int[] kernel = effect == EMBOSS ? EMBOSS_KERNEL : effect == ENGRAVE ? ENGRAVE_KERNEL : MEAN_REMOVAL_KERNEL;
                        // The channels restart at zero and collect the weighted neighbourhood from
                        // the unmodified input.
                        red = green = blue = 0;
                        for (int k = 0; k < 9; k++) {
                            // Row and column are clamped at the edges, so border pixels reuse
                            // their nearest row or column: at x = 0, the k%3 = 0 column reads
                            // column 0 again.
                            int near = in[clamp(y + k / 3 - 1, height - 1) * width + clamp(x + k % 3 - 1, width - 1)];
                            red += kernel[k] * Color.red(near);
                            green += kernel[k] * Color.green(near);
                            blue += kernel[k] * Color.blue(near);
                        }
                        break;
                    case EFFECT1:
                        // Moves 40 from blue to red; EFFECT2 moves it the other way.
                        red += 40;
                        blue -= 40;
                        break;
                    case EFFECT2:
                        red -= 40;
                        blue += 40;
                        break;
                    case EFFECT3:
                        // Thresholds the grey value at 128 into pure black or pure white.
                        red = green = blue = grey < 128 ? 0 : 255;
                        break;
                    default:
                        break;
                }
                // Noise, contrast, tints and kernels can push channels past 0..255, so each is
                // clamped here; alpha comes from the source pixel.
                out[p] = Color.argb(alpha, clamp(red, 255), clamp(green, 255), clamp(blue, 255));
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value, int max) {
        // Bounds a value to 0..max; filter also uses it with width - 1 and height - 1 to keep
        // kernel coordinates inside the picture.
        return value < 0 ? 0 : value > max ? max : value;
    }
}
