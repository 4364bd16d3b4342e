/*
 * Shares the saved picture to the Instagram app by its package name, passing its display name with
 * it.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class InstagramShareClickListener implements View.OnClickListener {
    private ShareActivity activity;

    InstagramShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity.shareImage(activity, "com.instagram.android", "Instagram");
    }
}
