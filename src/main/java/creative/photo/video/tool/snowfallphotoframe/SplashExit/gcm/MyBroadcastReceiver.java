/*
 * Turns any broadcast it receives into a start of NotificationService with isSend set to true,
 * which makes that service show the first queued app. Neither constructor keeps its argument.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {

    public MyBroadcastReceiver() {
    }

    public MyBroadcastReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context.getApplicationContext(), NotificationService.class);
        serviceIntent.putExtra("isSend", true);
        context.startService(serviceIntent);
    }
}
