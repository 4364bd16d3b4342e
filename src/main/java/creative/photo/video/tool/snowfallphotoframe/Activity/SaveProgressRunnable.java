/*
 * Drives itself through the handler: each run shows the activity's shared counter, then either
 * raises it and reposts itself, or finishes.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.activity.ShareActivity;

/**
 * Counts the save dialog from 0 to 100 %, one step each 20 ms. At 100 it closes the dialog, shows
 * the Facebook interstitial and opens ShareActivity for request 101.
 */
final class SaveProgressRunnable implements Runnable {
    private PhotoEditActivity activity;
    private Handler handler;
    private TextView textView;
    private ProgressBar progressBar;
    private Dialog dialog;

    SaveProgressRunnable(PhotoEditActivity activity, Handler handler, TextView textView, ProgressBar progressBar, Dialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.textView = textView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        progressBar.setProgress(activity.counter);
        textView.setText(activity.counter + " %");
        // From 0 this makes 101 runs, about two seconds at 20 ms; the counter lives on the
        // activity, so if it is still 100 from an earlier save, the first run finishes at once.
        if (activity.counter < 100) {
            activity.counter++;
            // Reposting this same object keeps a single chain; the delay is a minimum, so the real
            // pace can be slower.
            handler.postDelayed(this, 20);
        } else {
            dialog.dismiss();
            activity.showFacebookInterstitial();
            activity.startActivityForResult(new Intent(activity, ShareActivity.class), 101);
        }
    }
}
