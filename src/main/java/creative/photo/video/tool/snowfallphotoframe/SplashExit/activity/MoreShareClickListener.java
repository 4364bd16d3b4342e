package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

/**
 * Offers the saved picture to every app that takes it, through a chooser.
 */
final class MoreShareClickListener implements View.OnClickListener {
    private ShareActivity activity;

    MoreShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity.shareImage(activity, null, null);
    }
}
