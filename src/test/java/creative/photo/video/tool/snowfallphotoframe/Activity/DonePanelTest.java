/*
 * Robolectric tests of the editor's second stage. Each test resets process state, builds the
 * editor on frame 2 with a 400x600 photo in the PHOTO colour, and presses OK before acting.
 * Stickers are added through the sticker list and read back as the last child of the photo layout.
 * Their position is read from the image matrix. The text test drives the text dialog and its
 * colour picker by searching the dialog's views. The save tests check the written file, the
 * progress dialog, the share screen and the storage-permission path.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import static creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivityTest.PHOTO;
import static creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivityTest.drag;
import static creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivityTest.editor;
import static creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.ShareActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.TestSupport;
import creative.photo.video.tool.snowfallphotoframe.view.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The done panel, after OK: stickers, text and saving. */
@RunWith(RobolectricTestRunner.class)
public class DonePanelTest {
    private PhotoEditActivity editor;

    @Before
    public void openTheDonePanel() {
        TestSupport.freshProcess();
        // Set before the editor is built, because editor(2) runs the activity's creation, which
        // shows this photo.
        AppPrefs.bannerImage = TestSupport.photo(400, 600, PHOTO);
        editor = editor(2);
        // OK ends the photo-placing stage and shows the done panel that every test here works in.
        editor.findViewById(R.id.ivOk).performClick();
    }

    private StickerImageView addSticker(int position) throws InterruptedException {
        editor.findViewById(R.id.ivSticker).performClick();
        tapRow((RecyclerView) editor.findViewById(R.id.StickerRecycler), position);
        // Idling lets the tap's posted work finish. The newest sticker is then expected to be the
        // last child of the photo layout.
        TestSupport.idle(1);
        return (StickerImageView) editor.photoFrameLayout.getChildAt(editor.photoFrameLayout.getChildCount() - 1);
    }

    private static float left(StickerImageView sticker) {
        float[] values = new float[9];
        // getValues fills the nine matrix entries row by row, and MTRANS_X is the horizontal shift
        // in pixels.
        sticker.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /**
     * Depth-first search that returns the first view, in child order, of the given type whose
     * background is a ColorDrawable of exactly that colour. A colour of 0 matches any background,
     * so a fully transparent colour can't be searched for.
     */
    private static <T extends View> T find(View view, Class<T> type, int background) {
        if (type.isInstance(view) && (background == 0 || view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == background)) {
            return type.cast(view);
        }
        // The loop condition stops at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, background);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void stickersLieOverThePhotoAndTheTouchedOneIsActiveAndMoves() throws Exception {
        StickerImageView first = addSticker(0), second = addSticker(1);
        // The newest sticker becomes the selected one, and only it draws the yellow border.
        assertSame(second, editor.selectedSticker);
        assertTrue(TestSupport.count(TestSupport.draw(second), Color.YELLOW) > 0);
        assertEquals(0, TestSupport.count(TestSupport.draw(first), Color.YELLOW));

        FrameLayout layout = editor.photoFrameLayout;
        // Both stickers start centred, so the middle of the layout lies on each of them.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, firstLeft = left(first), secondLeft = left(second);
        // The frame layout offers the touch to its top child first, which is the second sticker,
        // so only that sticker moves 100 px.
        drag(layout, x, y, x + 100, y);
        assertEquals(secondLeft + 100, left(second), 0.1f);
        // The second sticker now sits 100 px to the right, and the test relies on the middle
        // falling outside it. That sticker refuses the press, so the first sticker takes the drag,
        // moves 60 px left and becomes selected.
        drag(layout, x, y, x - 60, y);
        assertSame(first, editor.selectedSticker);
        assertEquals(firstLeft - 60, left(first), 0.1f);
        // Selecting the first sticker clears the border of the second.
        assertEquals(0, TestSupport.count(TestSupport.draw(second), Color.YELLOW));
    }

    @Test
    public void textBecomesAStickerInTheChosenColourAndFont() throws Exception {
        editor.findViewById(R.id.ivText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Typing into the input is mirrored at once in the caption preview.
        editor.textInput.setText("Hello");
        assertEquals("Hello", editor.captionView.getText().toString());
        dialog.findViewById(R.id.txtColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's red swatch is found by its background colour.
        find(picker.getWindow().getDecorView(), View.class, Color.RED).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the picked colour reach the caption.
        TestSupport.idle(1);
        assertEquals(Color.RED, editor.captionView.getCurrentTextColor());
        ListView fonts = (ListView) dialog.findViewById(R.id.lvFonts);
        // Row 3 of the font list is expected to be the serif face.
        fonts.performItemClick(fonts.getChildAt(3), 3, 3);
        assertEquals(Typeface.SERIF, editor.captionView.getTypeface());
        TestSupport.idle(1);

        int views = editor.photoFrameLayout.getChildCount();
        dialog.findViewById(R.id.txtDone).performClick();
        assertEquals(views + 1, editor.photoFrameLayout.getChildCount());
        // The text sticker is appended, so its index equals the old child count.
        StickerImageView text = (StickerImageView) editor.photoFrameLayout.getChildAt(views);
        Bitmap shown = ((BitmapDrawable) text.getDrawable()).getBitmap();
        int red = 0;
        // Scanning the middle row must find at least one red text pixel, which shows the colour is
        // part of the sticker's bitmap.
        for (int px = 0; px < shown.getWidth(); px++) {
            red += TestSupport.isRedText(shown.getPixel(px, shown.getHeight() / 2)) ? 1 : 0;
        }
        assertTrue(red > 0);
        // Done also clears the input and closes the dialog.
        assertEquals("", editor.textInput.getText().toString());
        assertFalse(dialog.isShowing());

        editor.findViewById(R.id.ivText).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtColor).performClick();
        EditText hex = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, 0);
        // When reopened, the picker starts from the last colour chosen, written as ARGB hex.
        assertEquals("#FFFF0000", hex.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // With the input empty, Done adds no sticker, so the count stays one above where it
        // started.
        dialog.findViewById(R.id.txtDone).performClick();
        assertEquals(views + 1, editor.photoFrameLayout.getChildCount());
    }

    @Test
    public void saveWritesTheFramedPhotoAndOpensTheShareScreen() throws Exception {
        // Granting write access first lets the save go straight to writing.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addSticker(0);
        // Cleared so that the next started activity read below is the share screen.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.ivSave).performClick();

        // The save records the written file's path in AppPrefs.shareLink, inside the app's folder
        // on external storage.
        File saved = new File(AppPrefs.shareLink);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Snowfall Photo Frame"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.s1).getPixel(48, 48);
        // The sticker is centred, so the picture's centre shows the sticker's pixel (48, 48). A
        // quarter of the way in shows the photo.
        assertEquals(sticker, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals(PHOTO, picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 4));
        // Frame id 2 draws f3, just as id 5 draws f6 in the chooser test, and the corner pixel
        // comes from the frame.
        int frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.f3).getPixel(5, 5);
        assertEquals(frame, picture.getPixel(3, 3));

        Dialog progress = ShadowDialog.getLatestDialog();
        // After one second the progress text shows two digits and a percent sign. Four more
        // seconds bring it to 100 %, close the dialog and start the share screen for result.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(((TextView) progress.findViewById(R.id.txtxprogress)).getText().toString().matches("\\d{2} %"));
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals("100 %", ((TextView) progress.findViewById(R.id.txtxprogress)).getText().toString());
        assertFalse(progress.isShowing());
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(101, share.requestCode);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // Building the share screen from that intent must show the saved image.
        ShareActivity shown = Robolectric.buildActivity(ShareActivity.class, share.intent).setup().get();
        assertNotEquals(null, ((android.widget.ImageView) shown.findViewById(R.id.ivSaveImage)).getDrawable());

        // An OK result from the share screen finishes the editor.
        shadowOf(editor).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWaitsForStoragePermissionAndTellsWhenItCannotWrite() throws Exception {
        // Without permission, the save only asks for it: no file path is set and no dialog opens.
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(AppPrefs.shareLink);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Snowfall Photo Frame");
        folder.getParentFile().mkdirs();
        new FileOutputStream(folder).close(); // a file where the folder belongs: the picture can't be written
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
        // The failure shows a toast and no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
