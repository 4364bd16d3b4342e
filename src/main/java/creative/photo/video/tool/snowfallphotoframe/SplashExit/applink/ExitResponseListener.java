/*
 * Handles a successful exit or splash app-list response. It stores the raw JSON in preferences and
 * copies the privacy and ac links into AppPrefs. It then parses the data array and passes it, with
 * isExit, to the Context as AppLoadCallback.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExitResponseListener implements Response.Listener<JSONObject> {

	private Context context;
	private boolean isExit;
	private AppLoader loader;

	ExitResponseListener(AppLoader appLoader, boolean isExit, Context context) {
		loader = appLoader;
		this.isExit = isExit;
		this.context = context;
	}

	@Override
	public final void onResponse(JSONObject jSONObject) {
		try {
			Log.e("reponse1", jSONObject.toString());
			if (jSONObject != null) {
				// The raw response is saved under exit_json or splash_json according to isExit,
				// before status is checked, so even a reply with a false status is kept.
				if (isExit) {
					AppPrefs.saveStringPref(context, "exit_json", jSONObject.toString());
				} else {
					AppPrefs.saveStringPref(context, "splash_json", jSONObject.toString());
				}
				if (jSONObject.getBoolean("status")) {
					// privacy_link and ac_link are required when status is true. A missing one
					// throws and falls to the catch, which reports null.
					AppPrefs.privacyLink = jSONObject.getString("privacy_link");
					AppPrefs.acLink = jSONObject.getString("ac_link");
					JSONArray jSONArray = jSONObject.getJSONArray("data");
					if (jSONArray != null) {
						loader.callback = (AppLoadCallback) context;
						// parseAppList may itself return null if an entry is malformed.
						loader.callback.onAppsLoadedWithFlag(AppLoader.parseAppList(jSONArray), isExit);
						return;
					}
					return;
				}
				// A false status is reported as a null list.
				loader.callback = (AppLoadCallback) context;
				loader.callback.onAppsLoadedWithFlag(null, isExit);
				return;
			}
			loader.callback = (AppLoadCallback) context;
			loader.callback.onAppsLoadedWithFlag(null, isExit);
		} catch (Exception e) {
			e.printStackTrace();
			loader.callback = (AppLoadCallback) context;
			loader.callback.onAppsLoadedWithFlag(null, isExit);
		}
	}
}
