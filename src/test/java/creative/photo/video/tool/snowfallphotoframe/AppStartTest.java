/*
 * Finds the launcher activity through the package manager's launch intent and builds it with the
 * promo lists served and the network on. It then idles, prints a text dump of the home screen, and
 * checks that the dump names each expected control.
 */
package creative.photo.video.tool.snowfallphotoframe;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import promo.PromoServer;

/**
 * Starts the app as a device does, from the manifest's launcher, with the promo stand-in serving
 * its lists, and prints what the home screen shows. README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private PromoServer promo;

    @After
    public void stop() {
        promo.stop();
    }

    @Test
    public void launcherShowsTheHomeScreen() throws Exception {
        TestSupport.freshProcess();
        promo = TestSupport.promo(TestSupport.LISTS);
        TestSupport.network(true);
        Intent launch = TestSupport.context().getPackageManager().getLaunchIntentForPackage(TestSupport.context().getPackageName());
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        TestSupport.idle(50);
        String screen = TestSupport.screen(home.get().getWindow().getDecorView());
        System.out.println("Home screen: " + screen);
        for (String control : Arrays.asList("<Start>", "<Rate>", "<My Creation>", "[More]", "[Privacy Policy]", "[Splash App 1]")) {
            // The assertion message carries the whole screen dump, so a failure shows what the
            // screen held.
            assertTrue(control + " in " + screen, screen.contains(control));
        }
    }
}
