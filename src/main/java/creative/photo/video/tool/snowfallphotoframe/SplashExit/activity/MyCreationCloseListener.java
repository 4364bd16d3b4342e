/*
 * Click listener that closes the MyCreationActivity it was given by calling finish on it. It holds
 * only that reference.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class MyCreationCloseListener implements View.OnClickListener {
    private MyCreationActivity activity;

    MyCreationCloseListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
