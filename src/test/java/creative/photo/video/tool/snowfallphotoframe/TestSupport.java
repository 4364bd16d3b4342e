/*
 * Helpers the tests share, all static on a class with a private constructor: resetting the app's
 * statics, starting the promo server and pointing AppPrefs.baseUrl at it, setting the network,
 * running the main looper with pauses for background threads, and building or reading bitmaps and
 * views. screen() turns a view tree into a short string of its visible texts and labelled images,
 * so a test can compare a whole screen with one assertEquals.
 */
package creative.photo.video.tool.snowfallphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm.MyGcmListenerService;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowNetworkInfo;

import promo.PromoServer;

/** What the tests share: the promo stand-in, the network state, the main looper and views. */
public final class TestSupport {
    /**
     * A relative path, resolved against the directory the tests run from.
     */
    public static final File LISTS = new File("stubs/promo/lists.json");

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears what the app keeps in statics, as a new process would. */
    public static void freshProcess() {
        // New empty lists, and links and flags back to null and false, so data one test loaded
        // cannot reach the next.
        AppPrefs.splashApps = new ArrayList<>();
        AppPrefs.topApps = new ArrayList<>();
        AppPrefs.extraApps = new ArrayList<>();
        AppPrefs.moreApps = new ArrayList<>();
        AppPrefs.promoApps = new ArrayList<>();
        AppPrefs.acLink = AppPrefs.privacyLink = AppPrefs.shareLink = null;
        AppPrefs.rateDialogShown = false;
        AppPrefs.bannerImage = null;
        MyGcmListenerService.pendingApps = new ArrayList<>();
    }

    /** Starts the promo stand-in on the given lists and points the app at it. */
    public static PromoServer promo(File lists) throws IOException {
        PromoServer server = new PromoServer(lists);
        AppPrefs.baseUrl = server.baseUrl();
        return server;
    }

    public static File listsFile(String json) throws IOException {
        // A new temp file on each call, so a test can serve its own lists JSON.
        File file = File.createTempFile("lists", ".json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
        return file;
    }

    /** Sets the network as the device would have it, and sends the sticky connectivity broadcast. */
    public static void network(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network that is available and either connected or disconnected; the broadcast is
        // sticky, so receivers registered after this call still get it.
        NetworkInfo info = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        context().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main looper for a while, giving background answers time to arrive. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round runs what is queued on the main looper, then sleeps 20 ms so other
            // threads can post their answers; the final second of looper time fires delayed posts,
            // so idle(50) waits at least a real second plus that second.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    public static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap draw(View view) {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Counts exact ARGB matches only; a pixel one step off is not counted.
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    public static boolean isRedText(int pixel) {
        // Near-red passes too: 0xFFE01010 has alpha 255, red 224, green and blue 16 and counts,
        // while 0xFFE05050 fails on green 80.
        return Color.alpha(pixel) > 200 && Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    /** What the screen shows: each visible text and each labelled picture, in order. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text adds nothing, and an ImageView adds its content description
        // only when it has one; a gallery row, for example, gives "[3 KB] <Share> <Delete> ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append('<').append(view.getContentDescription()).append("> ");
        }
        // Children follow their parent in child order, so the string reads in that order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
