/*
 * Robolectric tests of the frame chooser and of the editor's placing stage: frames, effects,
 * overlays, brightness, dragging and picking another photo. Each test resets state and sets a
 * 400x600 photo in the PHOTO colour before building anything. The static helpers are also used by
 * DonePanelTest. They build the editor with a frame id, tap a list row once it is laid out, read a
 * drawable's resource id or a bitmap pixel, and send a four-event drag.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {
    /**
     * Opaque photo colour with channels 0x33, 0x66 and 0xCC, used to tell the photo apart from
     * frames and effects.
     */
    static final int PHOTO = 0xFF3366CC;

    @Before
    public void pickAPhoto() {
        TestSupport.freshProcess();
        AppPrefs.bannerImage = TestSupport.photo(400, 600, PHOTO);
    }

    static PhotoEditActivity editor(int frame) {
        // setup() takes the activity through creation to resume, so its views are ready. The frame
        // id travels as the id extra.
        return Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(TestSupport.context(), PhotoEditActivity.class).putExtra("id", frame)).setup().get();
    }

    /** Scrolls the list to the row and taps it, as a finger would. */
    static View tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // Idling lets the list lay out the row, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        TestSupport.idle(1);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    static int resId(ImageView view) {
        // This works only for drawables that Robolectric loaded from a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int shownPixel(ImageView view) {
        // Fails with a ClassCastException unless the view shows a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // All four events share one down time and are 10 ms apart, with one move at the midpoint:
        // a drag from (100, 100) to (140, 130) passes (120, 115). Equal start and end points make
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static float[] translation(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void frameChooserShowsThePhotoInEachFrameAndOpensTheChosenOne() throws Exception {
        SelectFrameActivity chooser = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        RecyclerView frames = (RecyclerView) chooser.findViewById(R.id.rvFrames);
        // 21 frames. Row 5 previews the photo inside frame f6.
        assertEquals(21, frames.getAdapter().getItemCount());
        View row = tapRow(frames, 5);
        Bitmap preview = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivSecond)).getDrawable()).getBitmap();
        // The preview point (200, 300) is the middle of the 400x600 photo, while the corner
        // belongs to the frame.
        assertEquals(PHOTO, preview.getPixel(200, 300));
        assertNotEquals(PHOTO, preview.getPixel(3, 3));
        assertEquals(R.drawable.f6, resId((ImageView) row.findViewById(R.id.ivFirst)));

        Intent opened = shadowOf(chooser).getNextStartedActivity();
        // The tap also opens the editor with the row's position as the id.
        assertEquals(5, opened.getIntExtra("id", -1));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, opened).setup().get();
        assertEquals(R.drawable.f6, resId((ImageView) editor.findViewById(R.id.ivFrameSecond)));
        assertEquals(PHOTO, shownPixel(editor.frameFirstImage));
    }

    @Test
    public void frameButtonTogglesTheFrameListAndAPickShowsTheFrame() throws Exception {
        PhotoEditActivity editor = editor(0);
        RecyclerView frames = (RecyclerView) editor.findViewById(R.id.FrameRecycler);
        View effects = editor.findViewById(R.id.EffectRecyclerView);
        editor.findViewById(R.id.ivEffects).performClick();
        // Opening the frame list hides the effects list, so only one list shows at a time.
        editor.findViewById(R.id.ivFrame).performClick();
        assertEquals(View.GONE, effects.getVisibility());
        assertEquals(View.VISIBLE, frames.getVisibility());

        tapRow(frames, 3);
        assertEquals(R.drawable.f4, resId((ImageView) editor.findViewById(R.id.ivFrameSecond)));
        // A pick shows frame f4 and closes the list.
        assertEquals(View.GONE, frames.getVisibility());
        editor.findViewById(R.id.ivFrame).performClick();
        // After reopening and idling, row 3 is marked in light grey #f5f5f5 and row 4 has a clear
        // background.
        TestSupport.idle(1);
        assertEquals(Color.parseColor("#f5f5f5"), ((ColorDrawable) frames.findViewHolderForAdapterPosition(3).itemView.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) frames.findViewHolderForAdapterPosition(4).itemView.getBackground()).getColor());
        editor.findViewById(R.id.ivFrame).performClick();
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void effectsChangeThePhotoWithoutStacking() throws Exception {
        PhotoEditActivity editor = editor(0);
        RecyclerView effects = (RecyclerView) editor.findViewById(R.id.EffectRecyclerView);
        editor.findViewById(R.id.ivEffects).performClick();
        View greyRow = tapRow(effects, 15);
        int grey = shownPixel(editor.frameFirstImage);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The effect row's thumbnail, read at (48, 48), is grey too.
        int thumb = ((BitmapDrawable) ((ImageView) greyRow.findViewById(R.id.ivImageEffect)).getDrawable()).getBitmap().getPixel(48, 48);
        assertTrue(Color.red(thumb) == Color.green(thumb) && Color.green(thumb) == Color.blue(thumb));

        editor.findViewById(R.id.ivEffects).performClick();
        tapRow(effects, 16);
        // Inverting gives 255 minus each PHOTO channel, rgb(204, 153, 51). This holds only if the
        // effect starts from the photo and not from the grey result.
        assertEquals(Color.rgb(255 - 0x33, 255 - 0x66, 255 - 0xCC), shownPixel(editor.frameFirstImage));
        editor.findViewById(R.id.ivEffects).performClick();
        // Row 0 brings the photo back unchanged.
        tapRow(effects, 0);
        assertEquals(PHOTO, shownPixel(editor.frameFirstImage));
    }

    @Test
    public void overlayShowsOverThePhotoAndNoneClearsIt() throws Exception {
        PhotoEditActivity editor = editor(0);
        RecyclerView overlays = (RecyclerView) editor.findViewById(R.id.OverLayRecycler);
        ImageView overlay = (ImageView) editor.findViewById(R.id.ivFrameOverLay);
        editor.findViewById(R.id.ivOverlay).performClick();
        // Row 1 shows overlay o1, and row 0 below removes the drawable.
        tapRow(overlays, 1);
        assertEquals(R.drawable.o1, resId(overlay));
        editor.findViewById(R.id.ivOverlay).performClick();
        tapRow(overlays, 0);
        assertNull(overlay.getDrawable());
    }

    @Test
    public void brightnessBarLightensThePhotoAndItsMiddleLeavesIt() {
        PhotoEditActivity editor = editor(0);
        // The vintage button shows the brightness bar.
        editor.findViewById(R.id.ivVintage).performClick();
        SeekBar bar = (SeekBar) editor.findViewById(R.id.sb_brightness);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(160);
        // The pixel comes from the drawn view, so the change is checked as it appears on screen.
        int brighter = TestSupport.draw(editor.frameFirstImage).getPixel(5, 5);
        assertTrue(Color.red(brighter) > 0x33 && Color.green(brighter) > 0x66 && Color.blue(brighter) > 0xCC);
        // Half the maximum is the neutral point, which leaves the photo exactly as it was.
        bar.setProgress(bar.getMax() / 2);
        assertEquals(PHOTO, TestSupport.draw(editor.frameFirstImage).getPixel(5, 5));
    }

    @Test
    public void dragMovesThePhotoUntilOkLocksIt() {
        PhotoEditActivity editor = editor(0);
        View photoArea = editor.findViewById(R.id.frame_layout);
        drag(photoArea, 100, 100, 140, 130);
        // A drag of (+40, +30) over the photo area gives this shift, which assumes the photo
        // starts untranslated.
        assertEquals(40f, translation(editor.frameFirstImage)[0], 0.1f);
        assertEquals(30f, translation(editor.frameFirstImage)[1], 0.1f);

        editor.findViewById(R.id.ivOk).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_Done).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.linearLayout).getVisibility());
        // After OK, the done panel replaces the tools and dragging no longer moves the photo.
        drag(photoArea, 100, 100, 200, 200);
        assertEquals(40f, translation(editor.frameFirstImage)[0], 0.1f);

        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linearLayout).getVisibility());
        // Back restores the tools and dragging works again: a 30 px move left takes the shift from
        // 40 to 10.
        drag(editor.frameFirstImage, 100, 100, 70, 100);
        assertEquals(10f, translation(editor.frameFirstImage)[0], 0.1f);
    }

    @Test
    public void tapOnThePhotoPicksAnotherOne() throws Exception {
        PhotoEditActivity editor = editor(0);
        shadowOf(editor).clearNextStartedActivities();
        // A drag that does not move counts as a tap and starts a picker for result with request
        // code 10.
        drag(editor.findViewById(R.id.frame_layout), 100, 100, 100, 100);
        ShadowActivityResult pick = new ShadowActivityResult(editor);
        assertEquals(10, pick.requestCode);
        File image = File.createTempFile("other", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            TestSupport.photo(50, 50, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as the result's data URI, and the editor then shows the green
        // photo.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Color.GREEN, shownPixel(editor.frameFirstImage));
    }

    /** The picker the activity asked for, with its request code. */
    static final class ShadowActivityResult {
        final Intent intent;
        final int requestCode;

        /**
         * Takes the next activity started for result, failing if none was started, and checks that
         * it wraps an ACTION_PICK intent in EXTRA_INTENT.
         */
        ShadowActivityResult(Activity activity) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            intent = started.intent;
            requestCode = started.requestCode;
            assertEquals(Intent.ACTION_PICK, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }
}
