/*
 * Covers the push flow around the promo server: SplashActivity starting RegistrationIntentService,
 * a registration that sets the "token" preference only when the server accepts it, a token
 * refresh, and pushes handled by MyGcmListenerService. A high-priority push shows a notification
 * for each app at once; a normal one shows the first app and keeps the rest in the "GCMList"
 * preference, and tapping opens the app's link and schedules the next through AlarmManager. Intent
 * services are built with Robolectric and their onHandleIntent called directly, so the work runs
 * on the test thread, while tap() and run() play the part of the system delivering a
 * notification's PendingIntent.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.SplashActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.TestSupport;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import promo.PromoServer;

/** Issue 7: token registration, push notifications and their taps. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application context that every service, preference and shadow call here uses.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();
    private PromoServer promo;

    @Before
    public void start() throws Exception {
        TestSupport.freshProcess();
        promo = TestSupport.promo(TestSupport.LISTS);
        TestSupport.network(true);
    }

    @After
    public void stop() {
        promo.stop();
    }

    @Test
    public void tokenIsStoredOnlyWhenThePromoServiceAcceptsIt() throws Exception {
        // The splash screen must start registration while the token preference is unset.
        Intent start = registrationStartedBySplash();
        assertNotNull(start);
        String appId = AppPrefs.apiVersion;
        AppPrefs.apiVersion = ""; // a post without app_id: the stand-in answers status false
        try {
            // The first registration is refused, so the preference stays false; the finally block
            // puts the id back even if registration throws.
            register(start, 1);
        } finally {
            AppPrefs.apiVersion = appId;
        }
        assertFalse(AppPrefs.getBooleanPref(ctx, "token"));
        // The first run's log entry stays in ShadowLog, so this run waits for a second "token"
        // entry; once accepted, the preference is set and a later splash screen starts no
        // registration.
        register(start, 2);
        assertTrue(AppPrefs.getBooleanPref(ctx, "token"));
        assertNull(registrationStartedBySplash());
    }

    @Test
    public void tokenRefreshRegistersTheNewTokenAfterAFirstRegistration() {
        // With a token already stored, a refresh starts RegistrationIntentService again.
        AppPrefs.saveBooleanPref(ctx, "token", true);
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(ctx).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void highPriorityPushNotifiesEveryAppAndATapOpensItsLink() throws Exception {
        push("high");
        Set<String> shown = new HashSet<>();
        Notification two = null;
        // Notifications go into a set because their order is not checked; the one for App Two is
        // kept for tapping.
        for (Notification n : notifications().getAllNotifications()) {
            shown.add(texts(n));
            two = texts(n).startsWith("App Two") ? n : two;
        }
        assertEquals(new HashSet<>(Arrays.asList("App Two: Try two", "App One: Try one")), shown);
        tap(two);
        // Tapping it opens its link and leaves one of the two notifications shown.
        assertEquals("market://details?id=app.two", openedLink());
        assertEquals(1, notifications().size());
    }

    @Test
    public void otherPushesAreQueuedAndShownOneAtATime() throws Exception {
        // Running NotificationService with no extras and nothing queued opens nothing.
        run(new Intent(ctx, NotificationService.class)); // a tap with nothing queued
        assertNull(shadowOf(ctx).getNextStartedActivity());

        push("normal");
        // A normal push shows only the first app and keeps App Two in the "GCMList" preference.
        assertEquals(1, notifications().size());
        assertEquals("App One: Try one", texts(notifications().getNotification(0)));
        assertTrue(AppPrefs.getStringPref(ctx, "GCMList").contains("App Two"));

        // The times taken around the tap bound the alarm: its trigger must sit 60000 ms, the
        // push's "militime", after the tap, so a tap at 1000 ms gives a trigger at 61000 ms.
        long before = Calendar.getInstance().getTimeInMillis();
        tap(notifications().getNotification(0));
        long after = Calendar.getInstance().getTimeInMillis();
        assertEquals("market://details?id=app.one", openedLink());
        assertFalse(AppPrefs.getStringPref(ctx, "GCMList").contains("App One"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= after + 60000);

        // Firing the alarm starts NotificationService with "isSend" set; running it shows the
        // queued App Two, and tapping that opens its link.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(ctx).getNextStartedService();
        assertTrue(send.getBooleanExtra("isSend", false));
        run(send);
        assertEquals("App Two: Try two", texts(notifications().getNotification(0)));
        tap(notifications().getNotification(0));
        assertEquals("market://details?id=app.two", openedLink());
    }

    private Intent registrationStartedBySplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle(1);
        Intent started;
        // Drains the started services, which may hold others, until the registration one; null
        // means the splash screen started none.
        while ((started = shadowOf(ctx).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(RegistrationIntentService.class.getName())) {
                return started;
            }
        }
        return null;
    }

    /** Runs the registration and waits for the promo service's nth answer, which the app logs. */
    private void register(Intent start, int answers) throws Exception {
        Robolectric.buildIntentService(RegistrationIntentService.class, start).create().get().onHandleIntent(start);
        // Each try runs at least 20 ms plus a second of looper time, and 100 tries bound the wait
        // if that answer never comes.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("token").size() < answers; i++) {
            TestSupport.idle(1);
        }
    }

    private void push(String priority) {
        // The icon URL points at the promo server; the apps list uses single quotes and bare keys,
        // which the push handling must accept for the notifications to appear.
        String icon = promo.baseUrl() + "icon.png";
        String apps = "[{message:'Try one',banner_url:'b1',icon_url:'" + icon + "',play_link:'market://details?id=app.one',app_name:'App One'},"
                + "{message:'Try two',banner_url:'b2',icon_url:'" + icon + "',play_link:'market://details?id=app.two',app_name:'App Two'}]";
        Intent message = new Intent(ctx, MyGcmListenerService.class)
                .putExtra("priority", priority).putExtra("militime", "60000").putExtra("apps", apps);
        // startCommand delivers the message intent to the listener as an incoming push would.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
    }

    /** Taps the notification: its PendingIntent starts NotificationService, which runs. */
    private void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // The PendingIntent started NotificationService; running that intent carries out the tap.
        run(shadowOf(ctx).getNextStartedService());
    }

    private void run(Intent intent) {
        // Calling onHandleIntent directly runs the service's work on the test thread and returns
        // once it is done.
        Robolectric.buildIntentService(NotificationService.class, intent).create().get().onHandleIntent(intent);
    }

    private String openedLink() {
        Intent opened = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String texts(Notification notification) {
        // Inflates the notification's RemoteViews into a throwaway parent and joins the name and
        // description as "name: description".
        View view = notification.contentView.apply(ctx, new FrameLayout(ctx));
        return ((TextView) view.findViewById(R.id.txtAppName)).getText() + ": "
                + ((TextView) view.findViewById(R.id.txtAppDescription)).getText();
    }
}
