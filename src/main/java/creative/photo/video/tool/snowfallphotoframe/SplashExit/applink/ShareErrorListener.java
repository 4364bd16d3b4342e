/*
 * Logs the Volley error message and passes null to the requesting Context, cast to
 * AppLoadCallback, to signal that the share app list could not be loaded.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ShareErrorListener implements Response.ErrorListener {
	private Context context;
	private AppLoader loader;

	ShareErrorListener(AppLoader appLoader, Context context) {
		loader = appLoader;
		this.context = context;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.e("Error", "Error: " + error.getMessage());
		loader.callback = (AppLoadCallback) context;
		loader.callback.onAppsLoaded(null);
	}
}
