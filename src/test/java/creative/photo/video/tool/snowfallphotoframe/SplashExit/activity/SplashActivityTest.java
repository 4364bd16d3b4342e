/*
 * Drives the home screen and the screens it opens, each test starting from cleared statics and a
 * promo server on the shared lists file. home() sets the network state, builds SplashActivity and
 * runs the looper long enough for the app list request when online, once when offline. The checks
 * cover the two app grids and their copy in the "splash_json" preference, the start flow from
 * picking a picture to SelectFrameActivity, the More, Rate and Privacy Policy links, the exit
 * screen reached by Back, the vendor auto-start dialog and the storage permission result. Started
 * intents are read back through Robolectric's shadows.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import creative.photo.video.tool.snowfallphotoframe.Activity.SelectFrameActivity;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private PromoServer promo;

    @Before
    public void start() throws Exception {
        TestSupport.freshProcess();
        // TestSupport.promo also points AppPrefs.baseUrl at the new server, so each test's
        // requests reach it.
        promo = TestSupport.promo(TestSupport.LISTS);
    }

    @After
    public void stop() {
        promo.stop();
    }

    private SplashActivity home(boolean online) throws Exception {
        TestSupport.network(online);
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Online, 40 rounds of at least 20 ms each plus a second of looper time give the
        // background request time to answer; offline one round is enough.
        TestSupport.idle(online ? 40 : 1);
        return home;
    }

    private static GridView grid(Activity activity, int id) {
        return (GridView) activity.findViewById(id);
    }

    private static String openedLink(Activity activity) {
        // Consumes the next started activity, so each call checks the link started since the
        // previous call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void onlineHomeFillsBothGridsFromTheServiceAndCachesIt() throws Exception {
        SplashActivity home = home(true);
        // With the shared lists the top grid holds six apps and the second two, the banner stays
        // hidden, the response is kept under "splash_json", and the more-apps and privacy links
        // are set from it.
        assertEquals(6, grid(home, R.id.rvAppList).getAdapter().getCount());
        assertEquals(2, grid(home, R.id.rvAppList1).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.llbanner).getVisibility());
        assertTrue(AppPrefs.getStringPref(home, "splash_json").contains("Splash App 8"));
        assertEquals("market://search?q=pub:Example+Apps", AppPrefs.acLink);
        assertEquals("https://privacy.example/policy.html", AppPrefs.privacyLink);

        promo.stop();
        // A splash list that is empty hides both list sections and shows the banner in their
        // place.
        promo = TestSupport.promo(TestSupport.listsFile("{\"ac_link\":\"a\",\"privacy_link\":\"p\",\"lists\":{\"creative_tools_splash\":[]}}"));
        home = home(true);
        assertEquals(View.GONE, home.findViewById(R.id.llList1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llList2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llbanner).getVisibility());
    }

    @Test
    public void offlineHomeRebuildsTheListsFromTheCacheOnly() throws Exception {
        // Offline with no stored response, and then with a stored one whose status is false, the
        // banner shows instead of the lists.
        assertEquals(View.VISIBLE, home(false).findViewById(R.id.llbanner).getVisibility());
        AppPrefs.saveStringPref(TestSupport.context(), "splash_json", "{\"status\":false,\"data\":[]}");
        assertEquals(View.VISIBLE, home(false).findViewById(R.id.llbanner).getVisibility());

        // One online visit fills the stored copy; after the statics are cleared, an offline visit
        // rebuilds both grids and the privacy link from it.
        home(true);
        TestSupport.freshProcess();
        SplashActivity home = home(false);
        assertEquals(6, grid(home, R.id.rvAppList).getAdapter().getCount());
        assertEquals(2, grid(home, R.id.rvAppList1).getAdapter().getCount());
        assertEquals("https://privacy.example/policy.html", AppPrefs.privacyLink);
    }

    @Test
    public void tapOnAnAppInEitherGridOpensThatAppsLink() throws Exception {
        SplashActivity home = home(true);
        // performItemClick passes the child view, its position and its id, as a tap on that cell
        // would.
        GridView top = grid(home, R.id.rvAppList), second = grid(home, R.id.rvAppList1);
        top.performItemClick(top.getChildAt(0), 0, 0);
        assertEquals("market://details?id=com.example.splash1", openedLink(home));
        second.performItemClick(second.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.splash8", openedLink(home));
    }

    @Test
    public void startPicksAnImageScalesItAndOpensTheFrameChooser() throws Exception {
        SplashActivity home = home(false);
        // Drops what the splash screen started while opening, so the next started activity is the
        // one the start button asks for.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ivStart).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Cancelling the picker must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        File image = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            TestSupport.photo(100, 100, 0xFF3366CC).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 100 by 100 picture returned from the picker ends up in AppPrefs.bannerImage at the
        // screen's width and still square, and SelectFrameActivity starts.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(SelectFrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int screenWidth = home.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(screenWidth, AppPrefs.bannerImage.getWidth());
        assertEquals(screenWidth, AppPrefs.bannerImage.getHeight());
    }

    @Test
    public void moreRateAndPrivacyPolicyOpenTheirPages() throws Exception {
        SplashActivity home = home(true);
        home.findViewById(R.id.tvMore).performClick();
        assertEquals("market://search?q=pub:Example+Apps", openedLink(home));
        home.findViewById(R.id.ivRate).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), openedLink(home));
        // The first Rate tap succeeds with checks off; with checks on the market intent resolves
        // to nothing and the app shows a toast instead.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.ivRate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        // The Privacy Policy intent builds WebActivity, which titles its bar, loads
        // AppPrefs.privacyLink and handles mailto links itself; with activity checks still on no
        // app opens the mailto, hence the toast, and the home menu item finishes the page.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        WebView view = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://privacy.example/policy.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:privacy@example.com"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAsksOnTheExitScreen() throws Exception {
        SplashActivity home = home(true);
        home.onBackPressed();
        // Back opens ExitActivity for a result rather than closing the home screen.
        Intent exitIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // Gives the exit screen time to load its app list; it shows four apps.
        TestSupport.idle(20);
        GridView apps = grid(exit, R.id.rvAppList);
        assertEquals(4, apps.getAdapter().getCount());
        apps.performItemClick(apps.getChildAt(2), 2, 2);
        assertEquals("market://details?id=com.example.exit3", openedLink(exit));
        exit.findViewById(R.id.llRateUs).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), openedLink(exit));
        // No finishes the exit screen with RESULT_CANCELED.
        exit.findViewById(R.id.txtNo).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());

        // Offline with cleared statics the exit screen still shows four apps; Yes returns
        // RESULT_OK, and home finishes when it receives that result.
        TestSupport.freshProcess();
        TestSupport.network(false);
        exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        assertEquals(4, grid(exit, R.id.rvAppList).getAdapter().getCount());
        exit.findViewById(R.id.txtYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        shadowOf(home).receiveResult(exitIntent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void autoStartDialogOpensTheVendorScreenOnce() throws Exception {
        // With the manufacturer set to Xiaomi and its auto-start activity resolvable, home shows
        // the auto-start dialog; OK opens that activity, closes the dialog and stores
        // "isPermission".
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName vendor = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(TestSupport.context().getPackageManager()).addActivityIfNotPresent(vendor);
        SplashActivity home = home(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtOk).performClick();
        assertEquals(vendor, shadowOf(home).getNextStartedActivity().getComponent());
        assertFalse(dialog.isShowing());
        assertTrue(AppPrefs.getBooleanPref(home, "isPermission"));
        // Forgets earlier dialogs so a null latest dialog proves the second visit showed none.
        ShadowDialog.reset();
        home(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeClosesWithoutStorageAndStaysWithIt() throws Exception {
        SplashActivity home = home(false);
        // Answering the app's request, code 124, with only the last of its permissions denied must
        // leave the activity open; a denied WRITE_EXTERNAL_STORAGE alone closes it with the
        // storage toast.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        home.onRequestPermissionsResult(124, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(home.isFinishing());
    }
}
