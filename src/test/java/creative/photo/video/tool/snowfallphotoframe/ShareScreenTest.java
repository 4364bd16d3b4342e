/*
 * Opens the share screen with cleared statics and checks three things it offers: a dialog that
 * previews and sends the saved picture, a rate dialog shown after a short delay, and a promo
 * banner filled from the lists the promo server serves or, offline, from what the app kept. open()
 * decides through AppPrefs.rateDialogShown whether the rate dialog can appear, and banner() sets
 * up the server and network before opening. A test that starts a server keeps it in the promo
 * field so the @After method can stop it.
 */
package creative.photo.video.tool.snowfallphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.ShareActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.SplashActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

/** Issue 6, jobs 2 to 4: the share screen's dialog, its rate dialog and its promo banner. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private PromoServer promo;

    @After
    public void stop() {
        // banner(null, ...) starts no server, and the share and rate tests start none, so promo
        // may still be null.
        if (promo != null) {
            promo.stop();
        }
    }

    private static ShareActivity open(boolean rated) {
        // Statics are reset first and the flag set after; true keeps the rate dialog from showing,
        // so later dialog lookups find the dialog the test itself opened.
        TestSupport.freshProcess();
        AppPrefs.rateDialogShown = rated;
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareDialogSendsTheSavedPicture() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "Snowfall Photo Frame/20240101_100000.png");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            TestSupport.photo(40, 40, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareActivity share = open(true);
        // Set after open() because freshProcess clears shareLink.
        AppPrefs.shareLink = saved.getPath();
        share.findViewById(R.id.rlScreen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivSaveImage)).getDrawable());

        // "More" wraps a send of the file's URI in a chooser.
        dialog.findViewById(R.id.ivMore).performClick();
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.fromFile(saved), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(share.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        dialog.findViewById(R.id.ivWhatsapp).performClick();
        Intent send = next(share);
        assertEquals(Intent.ACTION_SEND + " image/* com.whatsapp " + Uri.fromFile(saved),
                send.getAction() + " " + send.getType() + " " + send.getPackage() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Checks go off again so the home and restart intents below are not refused.
        shadowOf(share.getApplication()).checkActivities(false);

        share.findViewById(R.id.txtHome).performClick();
        assertEquals(SplashActivity.class.getName(), next(share).getComponent().getClassName());

        // New edit hands SplashActivity an intent with "new" set to true, finishes this screen and
        // closes the dialog; the splash screen built from that intent then asks for a picture
        // through ACTION_PICK.
        dialog.findViewById(R.id.txtNewEdit).performClick();
        Intent restart = next(share);
        assertTrue(restart.getBooleanExtra("new", false) && share.isFinishing() && !dialog.isShowing());
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Intent pick = next(home);
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void rateDialogShowsOncePerRunUnlessRated() throws Exception {
        ShareActivity share = open(false);
        // The rate dialog is not shown during setup; it appears only once the main looper has run.
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.idle(1);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txtRate).performClick();
        assertEquals("market://details?id=" + share.getPackageName(), next(share).getDataString());
        assertFalse(rate.isShowing());

        // Clearing the flag lets a second screen show the dialog again; once closed, a third
        // screen built without clearing it shows no new one, so the latest dialog stays the same
        // object.
        AppPrefs.rateDialogShown = false;
        Robolectric.buildActivity(ShareActivity.class).setup();
        TestSupport.idle(1);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.ivCloseRate).performClick();
        assertFalse(rate.isShowing());
        Robolectric.buildActivity(ShareActivity.class).setup();
        TestSupport.idle(1);
        assertSame(rate, ShadowDialog.getLatestDialog());

        // The stored "isRate" preference keeps the dialog away even with the flag cleared.
        AppPrefs.rateDialogShown = false;
        AppPrefs.saveBooleanPref(share, "isRate", true);
        Robolectric.buildActivity(ShareActivity.class).setup();
        TestSupport.idle(1);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    /**
     * A null file starts no server; idle(50) gives the list request time to finish before the
     * screen is checked.
     */
    private ShareActivity banner(File lists, boolean online) throws Exception {
        if (lists != null) {
            promo = TestSupport.promo(lists);
        }
        TestSupport.network(online);
        ShareActivity share = open(true);
        TestSupport.idle(50);
        return share;
    }

    @Test
    public void promoBannerFromTheListOrItsCache() throws Exception {
        // An empty lists object leaves the bottom ad hidden.
        ShareActivity share = banner(TestSupport.listsFile("{\"lists\":{}}"), true);
        assertEquals(View.GONE, share.findViewById(R.id.llBottomAd).getVisibility());
        // Stops the first server before banner() puts a new one in the promo field.
        promo.stop();

        share = banner(TestSupport.LISTS, true);
        // The second screen runs offline after the server has stopped and open() has cleared the
        // statics, yet must show the same banner and link as the online one.
        promo.stop();
        for (ShareActivity shown : new ShareActivity[] {share, banner(null, false)}) {
            assertEquals(View.VISIBLE, shown.findViewById(R.id.llAd).getVisibility());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.llBottomAd).getVisibility());
            ImageView ad = shown.findViewById(R.id.ivAd);
            assertEquals(R.mipmap.banner, shadowOf(ad.getDrawable()).getCreatedFromResId());
            ad.performClick();
            assertEquals("market://details?id=com.example.share1", next(shown).getDataString());
        }
    }
}
