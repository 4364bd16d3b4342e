/*
 * Receives push messages that carry a JSON array of promoted apps and turns them into
 * notifications with a custom layout. A "high" priority message gives each app its own
 * notification with a fresh id taken from notificationId. Any other priority appends the apps to
 * the shared static pendingApps queue, saves that queue under "GCMList" and shows only the head of
 * the queue. Tapping a notification starts NotificationService: a nonzero "priority" extra opens
 * that app's link directly, while 0 opens the head of the queue and removes it. Messages with no
 * "priority" key, or with a null or empty "apps" string, are ignored.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public class MyGcmListenerService extends GcmListenerService {

    /**
     * Next id for high priority notifications. It starts at 1 and only grows, so these ids stay
     * apart from the id 0 used for queued apps. It resets to 1 whenever the process is recreated.
     */
    private static int notificationId = 1;
    /**
     * Queue of apps waiting to be shown, shared with NotificationService. That service replaces it
     * with the list stored under "GCMList" and removes the head when the head is opened.
     */
    public static ArrayList<GCMModel> pendingApps = new ArrayList<>();

    /**
     * Fetches and decodes an image over a blocking HTTP connection. It returns null when the URL
     * is malformed, the connection fails or the data cannot be decoded.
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
     * Builds a single notification from the model using the custom layout. The model id serves as
     * the PendingIntent request code, the "priority" extra and the notification id, so a later
     * notification with the same id replaces this one. FLAG_ONE_SHOT lets the tap intent fire only
     * once.
     */
    private void showNotification(GCMModel model) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        remoteViews.setImageViewBitmap(R.id.ivAppImage, downloadBitmap(model.getImageUrl()));
        remoteViews.setTextViewText(R.id.txtAppName, model.getAppName());
        remoteViews.setTextViewText(R.id.txtAppDescription, model.getDescription());
        Intent playIntent = new Intent(this, NotificationService.class);
        playIntent.putExtra("priority", model.getId());
        playIntent.putExtra("playlink", model.getPlayLink());
        PendingIntent pendingPlayIntent = PendingIntent.getService(this, model.getId()
                , playIntent, PendingIntent.FLAG_ONE_SHOT);


        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_bell_1)
                .setContentTitle(getString(R.string.app_name))
                .setSound(notificationSound)
                .setContentIntent(pendingPlayIntent)
                .setOngoing(false).setAutoCancel(true)
                .setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(model.getId(), mBuilder.build());
    }


    @Override
    public final void onMessageReceived(String from, Bundle data) {
        String priority = data.getString("priority");
        if (priority != null) {
            if (priority.equals("high")) {
                // High priority: every app gets its own notification right away
                if (data.getString("apps") != null) {
                    if (!data.getString("apps").equals("")) {
                        // getString throws JSONException when an entry lacks any of the five keys.
                        // The catch then ends the loop: entries before the bad one are already
                        // shown and later ones are dropped.
                        try {
                            JSONArray mJsonArray = new JSONArray(data.getString("apps"));
                            if (mJsonArray.length() > 0) {
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    GCMModel gcmModel = new GCMModel();
                                    gcmModel.setMessage(mJsonArray.getJSONObject(i).getString("message"));

                                    gcmModel.setBannerUrl("http://promo.example/app/images/" +
                                            mJsonArray.getJSONObject(i).getString("banner_url"));
                                    gcmModel.setIconUrl(mJsonArray.getJSONObject(i).getString("icon_url"));
                                    gcmModel.setPlayLink(mJsonArray.getJSONObject(i).getString("play_link"));
                                    gcmModel.setAppName(mJsonArray.getJSONObject(i).getString("app_name"));
                                    gcmModel.setId(notificationId++);
                                    showNotification(gcmModel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Other priorities: apps are queued and only the first one is shown
                if (data.getString("apps") != null) {
                    if (!data.getString("apps").equals("")) {
                        try {
                            JSONArray mJsonArray = new JSONArray(data.getString("apps"));
                            if (mJsonArray.length() > 0) {
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    GCMModel gcmModel = new GCMModel();
                                    gcmModel.setMessage(mJsonArray.getJSONObject(i).getString("message"));

                                    gcmModel.setBannerUrl("http://promo.example/app/images/" +
                                            mJsonArray.getJSONObject(i).getString("banner_url"));
                                    gcmModel.setIconUrl(mJsonArray.getJSONObject(i).getString("icon_url"));
                                    gcmModel.setPlayLink(mJsonArray.getJSONObject(i).getString("play_link"));
                                    gcmModel.setAppName(mJsonArray.getJSONObject(i).getString("app_name"));
                                    // Every app in one message gets the same delay string.
                                    // NotificationService parses it as the milliseconds to wait
                                    // before showing the next queued app.
                                    gcmModel.setMilliTime(data.getString("militime"));
                                    // Id 0 sends a tap down NotificationService's queue path and
                                    // makes every queued app reuse one notification slot.
                                    gcmModel.setId(0);
                                    pendingApps.add(gcmModel);

                                    // The whole queue is rewritten after each append, so
                                    // NotificationService, which reloads from this preference,
                                    // sees each added app.
                                    AppPrefs.saveStringPref(this, "GCMList", new Gson().toJson(pendingApps));

                                    // Only the app that made the queue non-empty is shown. For
                                    // example, three apps arriving on an empty queue give sizes 1,
                                    // 2 and 3, and only the first is notified; if the queue
                                    // already held apps, none is shown.
                                    if (pendingApps.size() == 1)
                                        showNotification(gcmModel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
