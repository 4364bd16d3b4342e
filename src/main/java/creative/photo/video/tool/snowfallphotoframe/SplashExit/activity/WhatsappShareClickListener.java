/*
 * Shares the saved picture to the WhatsApp app by its package name, with a display name passed
 * alongside.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class WhatsappShareClickListener implements View.OnClickListener {
    private ShareActivity activity;

    WhatsappShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity.shareImage(activity, "com.whatsapp", "WhatsApp");
    }
}
