/*
 * Relays a broadcast to the screen that registered this receiver and asks that screen to reload
 * its app list. The context and intent passed to onReceive are not read; only the context given to
 * the constructor matters.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.connectivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.ExitActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.ShareActivity;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.SplashActivity;

public final class FinishActivityReceiver extends WakefulBroadcastReceiver {
    /**
     * Only the one-argument constructor sets this. With the no-argument constructor it stays null,
     * and onReceive then does nothing because null passes no instanceof check.
     */
    private Context activity;

    public FinishActivityReceiver() {

    }

    public FinishActivityReceiver(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (activity instanceof SplashActivity) {

            ((SplashActivity) activity).loadAppList();
        } else if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).loadAppList();
        } else if (activity instanceof ShareActivity) {
            ((ShareActivity) activity).loadAppList();
        }

    }
}
