/*
 * Writes picture files into the "Snowfall Photo Frame" folder under external storage, opens the
 * gallery activity and checks its list through the text that TestSupport.screen reads from the
 * laid-out rows. The one test goes through each row action in turn: tapping the picture opens a
 * zoom dialog, Share starts a send of that file, and Delete asks first and removes the file only
 * on the positive button.
 */
package creative.photo.video.tool.snowfallphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.MyCreationActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6, job 5: the gallery of saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Creates the folder when needed and fills the file with the given number of zero bytes, so a
     * row's size label follows from it: 3072 bytes shows as "3 KB".
     */
    private static File saved(String name, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Snowfall Photo Frame/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Lays the whole list out, taller than the screen, and tells what its rows show. */
    private static String rows(RecyclerView list) {
        // Exact 480 by 4000 specs give the list room for every row at once, so each row is bound
        // and child indexes match list positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return TestSupport.screen(list);
    }

    private static void click(RecyclerView list, int row, int id) {
        // Lays the list out first so that getChildAt finds the row's view.
        rows(list);
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void galleryListsZoomsSharesAndDeletes() throws Exception {
        saved("20240201_100000.jpeg", 5120);
        saved("20240401_100000.png", 1024);
        saved("notes.png.txt", 4096);
        saved("20240101_100000.png", 2048);
        File newest = saved("20240301_100000.jpg", 3072);
        MyCreationActivity gallery = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.rv_mycreation);
        String row = "<Share> <Delete> ";
        // The file written last comes first; the expected rows leave out both the 1024-byte file
        // and the .txt file.
        assertEquals("[3 KB] " + row + "[5 KB] " + row + "[2 KB] " + row, rows(list));

        click(list, 0, R.id.iv_creationimage);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing() && zoom.findViewById(R.id.iv_creationzoom) != null);

        click(list, 0, R.id.imgShare);
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " " + Uri.fromFile(newest), send.getAction() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(list, 0, R.id.imgDelete);
        // The negative button must leave the file in place; idle lets any work the dialog posted
        // run before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(1);
        assertTrue(newest.exists());
        click(list, 0, R.id.imgDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(1);
        assertFalse(newest.exists());
        // The deleted row is gone from the list as well as from disk.
        assertEquals("[5 KB] " + row + "[2 KB] " + row, rows(list));

        // Besides the list, the screen holds one native ad view with its call-to-action, and the
        // back arrow finishes the activity.
        ViewGroup ads = gallery.findViewById(R.id.native_ad_container);
        assertTrue(ads.getChildCount() == 1 && ads.findViewById(R.id.native_ad_call_to_action) != null);
        gallery.findViewById(R.id.iv_back).performClick();
        assertTrue(gallery.isFinishing());
    }
}
