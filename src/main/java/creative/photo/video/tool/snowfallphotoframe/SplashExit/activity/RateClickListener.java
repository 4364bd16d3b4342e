package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class RateClickListener implements View.OnClickListener {
	private ShareActivity activity;
	private Dialog dialog;

	RateClickListener(ShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception unused) {
			Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		} finally {
			// Placed in finally so the dialog closes both after a launch and after a failure.
			dialog.dismiss();
		}
	}
}
