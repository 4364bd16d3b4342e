/*
 * Routes a tap on the share screen's back control to ShareActivity.onBackPressed, so it gets the
 * same handling as the system back key.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private ShareActivity activity;

	BackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
