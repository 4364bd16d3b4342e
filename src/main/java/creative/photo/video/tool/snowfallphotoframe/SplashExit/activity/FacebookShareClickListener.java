/*
 * Shares the saved picture to the Facebook app by its package name, with a display name passed
 * alongside.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {
    private ShareActivity activity;

    FacebookShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity.shareImage(activity, "com.facebook.katana", "Facebook");
    }
}
