/*
 * Handles notification taps and scheduled sends for the app queue held in
 * MyGcmListenerService.pendingApps and mirrored in the "GCMList" preference. An isSend intent
 * reloads the queue and shows its head as notification 0. Any other intent is a tap. A nonzero
 * "priority" opens the given play link and cancels that notification. A priority of 0 opens the
 * head of the queue, removes it, saves the queue and sets a wake-up alarm for the next entry using
 * that entry's delay. A null intent only stops the service.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NotificationService extends IntentService {

    private AlarmManager alarmManager;

    public NotificationService() {
        super("NotificationService");
    }

    /**
     * Same blocking image fetch as in the listener service: it returns null on any IO failure or
     * when the data cannot be decoded.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url1.
                    openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }

        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Replaces the shared queue with the one stored under "GCMList" when that string is non-empty;
     * if the string is empty or missing, the in-memory queue is left as it is. The array is copied
     * into a new ArrayList because Arrays.asList returns a fixed-size list whose head could not be
     * removed later.
     */
    private void loadPendingApps() {
        Gson gson = new Gson();


        String json = AppPrefs.getStringPref(this, "GCMList");
        if (!TextUtils.isEmpty(json)) {
            MyGcmListenerService.pendingApps = new ArrayList<>();
            GCMModel[] gcmModels = gson.fromJson(json, GCMModel[].class);
            List<GCMModel> gcmModelList = Arrays.asList(gcmModels);
            MyGcmListenerService.pendingApps.addAll(new ArrayList<>(gcmModelList));
        }
    }

    private void cancelNotification(int id) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            if (intent.getBooleanExtra("isSend", false)) {
                loadPendingApps();
                if (MyGcmListenerService.pendingApps != null) {
                    if (MyGcmListenerService.pendingApps.size() > 0) {
                        GCMModel model = MyGcmListenerService.pendingApps.get(0);
                        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
                        remoteViews.setImageViewBitmap(R.id.ivAppImage, downloadBitmap(model.getImageUrl()));
                        remoteViews.setTextViewText(R.id.txtAppName, model.getAppName());
                        remoteViews.setTextViewText(R.id.txtAppDescription, model.getDescription());
                        // The tap intent carries no extras, so getIntExtra later returns 0 and the
                        // tap takes the queue path. The request code is the model id, which is 0
                        // for queued apps.
                        Intent playIntent = new Intent(this, NotificationService.class);
                        PendingIntent pendingPlayIntent = PendingIntent.getService(this, model.getId()
                                , playIntent, PendingIntent.FLAG_ONE_SHOT);


                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_bell_1)
                                .setContentTitle(getString(R.string.app_name))
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingPlayIntent)
                                .setOngoing(false).setAutoCancel(true)
                                .setContent(remoteViews);

                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Always id 0, which matches cancelNotification(0) on the queue path and
                        // replaces any earlier notification for a queued app.
                        mNotificationManager.notify(0, mBuilder.build());

                    }
                }

                stopSelf();
            } else {
                // Taps on queued-app notifications, which carry no extra, yield 0 here. High
                // priority taps carry their own id of 1 or more.
                int priority = intent.getIntExtra("priority", 0);

                if (priority == 0) {

                    // Open the first queued app, then schedule the next one if any is left
                    loadPendingApps();
                    if (MyGcmListenerService.pendingApps.size() > 0) {
                        // Opens the link in any browsable handler. Clearing the component and
                        // selector leaves the target to be chosen from the URI alone, and
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service.
                        Intent apack = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(MyGcmListenerService.pendingApps.get(0).getPlayLink()));
                        apack.addCategory(Intent.CATEGORY_BROWSABLE);
                        apack.setComponent(null);
                        apack.setSelector(null);
                        apack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(apack);

                        MyGcmListenerService.pendingApps.remove(0);
                        AppPrefs.saveStringPref(this, "GCMList", new Gson().toJson(MyGcmListenerService.pendingApps));
                        // priority is 0 here, so this removes the shared notification for queued
                        // apps.
                        cancelNotification(priority);

                        if (MyGcmListenerService.pendingApps.size() > 0) {

                            // milliTime is a delay, not a timestamp: "60000" sets the alarm for
                            // one minute from now. A null or non-numeric value throws
                            // NumberFormatException out of onHandleIntent after the head has
                            // already been removed and saved.
                            long millisecs = Long.parseLong(MyGcmListenerService.pendingApps.get(0).getMilliTime());
                            Intent alarmIntent = new Intent("creative.photo.video.tool.snowfallphotoframe.alarm.ACTION");
                            // Request code 0 with no flags yields the same PendingIntent each
                            // time, so setting a new alarm replaces any alarm still pending.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.set(AlarmManager.RTC_WAKEUP, millisecs + Calendar.getInstance().getTimeInMillis(), pendingIntent);
                            stopSelf();
                        } else {
                            cancelNotification(0);
                            stopSelf();
                        }

                    } else {
                        cancelNotification(0);
                        stopSelf();
                    }

                } else {
                    // High priority tap: the notification id arrives as priority, and the link
                    // comes from the "playlink" extra set when the notification was built.
                    cancelNotification(priority);
                    Intent apack = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(intent.getStringExtra("playlink")));
                    apack.addCategory(Intent.CATEGORY_BROWSABLE);
                    apack.setComponent(null);
                    apack.setSelector(null);
                    apack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(apack);
                }
            }
        } else {
            stopSelf();
        }
    }

}
