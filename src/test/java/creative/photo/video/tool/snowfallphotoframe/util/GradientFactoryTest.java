package creative.photo.video.tool.snowfallphotoframe.util;

import static org.junit.Assert.assertNotNull;

import android.graphics.Point;

import creative.photo.video.tool.snowfallphotoframe.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The random gradients of the text preview. */
@RunWith(RobolectricTestRunner.class)
public class GradientFactoryTest {
    @Test
    public void radialGradientWhenTheRadiusDrawIsZero() {
        // On a caption one pixel wide, every draw below its width is 0.
        assertNotNull(new GradientFactory(TestSupport.context(), new Point(1, 1)).radialGradient());
    }
}
