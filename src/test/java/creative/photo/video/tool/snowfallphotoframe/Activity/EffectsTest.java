/*
 * Robolectric tests that call PhotoEffects on an ImageView and then read row 1 of the bitmap it
 * shows. The picture is 8x4, with columns 0 to 3 DARK and columns 4 to 7 LIGHT. Columns 0 and 7
 * therefore sit in flat areas, and columns 3 and 4 sit on the edge.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import creative.photo.video.tool.snowfallphotoframe.TestSupport;
import creative.photo.video.tool.snowfallphotoframe.util.PhotoEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What each kind of effect does to the pixels, on a picture dark on the left and light on the right. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private static final int DARK = Color.rgb(40, 80, 120), LIGHT = Color.rgb(200, 180, 160);
    /**
     * JUnit builds a new instance for each test, so each test gets its own view.
     */
    private final ImageView view = new ImageView(TestSupport.context());

    private Bitmap picture() {
        Bitmap picture = TestSupport.photo(8, 4, DARK);
        for (int x = 4; x < 8; x++) {
            for (int y = 0; y < 4; y++) {
                picture.setPixel(x, y, LIGHT);
            }
        }
        return picture;
    }

    private int pixel(int x) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, 1);
    }

    @Test
    public void colourEffectsFollowTheirNames() {
        view.setImageBitmap(picture());
        PhotoEffects.sepia1(view);
        assertTrue(Color.red(pixel(0)) > Color.green(pixel(0)) && Color.green(pixel(0)) > Color.blue(pixel(0)));
        PhotoEffects.depth1(view);
        // This exact pixel is checked after depth1, with sepia1 applied just before it.
        assertEquals(Color.rgb(0, 64, 64), pixel(0));
        PhotoEffects.gamma(view);
        assertTrue(Color.red(pixel(0)) > 40 && Color.blue(pixel(0)) > 120);
        PhotoEffects.contrast(view);
        // Contrast pushes the dark side below its red of 40 and the light side above its red of
        // 200.
        assertTrue(Color.red(pixel(0)) < 40 && Color.red(pixel(7)) > 200);
        PhotoEffects.hue(view);
        assertNotEquals(DARK, pixel(0));
        // Hue changes the colour but keeps alpha.
        assertEquals(Color.alpha(DARK), Color.alpha(pixel(0)));
    }

    @Test
    public void meanRemovalSharpensEdgesAndKeepsFlatAreas() {
        view.setImageBitmap(picture());
        PhotoEffects.meanRemoval(view);
        // Flat columns keep their colour exactly. The two edge columns are pushed apart, with red
        // below DARK's 40 on one side and above LIGHT's 200 on the other.
        assertEquals(DARK, pixel(0));
        assertEquals(LIGHT, pixel(7));
        assertTrue(Color.red(pixel(3)) < 40 && Color.red(pixel(4)) > 200);
    }

    @Test
    public void aPictureSetAfterAnEffectIsTheNewStart() {
        view.setImageBitmap(picture());
        PhotoEffects.invert(view);
        Bitmap other = TestSupport.photo(8, 4, Color.BLACK);
        view.setImageBitmap(other);
        PhotoEffects.invert(view);
        // Invert works on the black picture set last, giving white, and none returns that black
        // picture rather than the first one.
        assertEquals(Color.WHITE, pixel(0));
        PhotoEffects.none(view);
        assertEquals(Color.BLACK, pixel(0));
    }
}
