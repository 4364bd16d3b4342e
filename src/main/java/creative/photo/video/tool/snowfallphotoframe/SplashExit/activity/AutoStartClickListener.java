/*
 * Handles the dialog button that sends the user to a device-specific auto-start settings screen,
 * named by the splash activity's autoStartPackage and autoStartActivity fields.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

final class AutoStartClickListener implements View.OnClickListener {
	private SplashActivity activity;
	private Dialog dialog;

	AutoStartClickListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(activity.autoStartPackage, activity.autoStartActivity));
			// Passes this app's package name to the target screen under the extra_pkgname key.
			intent.putExtra("extra_pkgname", activity.getPackageName());
			// Starts the screen only when the package manager resolves the explicit intent, so a
			// component that is not present is skipped quietly.
			if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
				activity.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			Log.e(" ", "Failed to launch AutoStart Screen ", e);
		} catch (Exception e2) {
			Log.e(" ", "Failed to launch AutoStart Screen ", e2);
		} finally {
			// Runs whether or not the launch worked, so the dialog closes and isPermission is
			// recorded as true in every case.
			dialog.dismiss();
			AppPrefs.saveBooleanPref(activity, "isPermission", true);
		}
	}
}
