/*
 * Fetches app lists from the remote service with Volley and turns the JSON data array into AppList
 * objects. loadApps and loadAppsWithFlag build the URL from AppPrefs.baseUrl, the path and
 * AppPrefs.apiVersion. They then hand the response to listener classes, which cast the Context to
 * AppLoadCallback and report the result. The Context passed in must therefore implement
 * AppLoadCallback.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppLoader {

	/**
	 * Filled by casting the request's Context just before each result is delivered.
	 */
	AppLoadCallback callback;

	/**
	 * Each element must have application_name, application_link, icon_link and banner strings. If
	 * any is missing, or an element is not an object, the whole result is null rather than a
	 * partial list. An empty array gives an empty list.
	 */
	public static ArrayList<AppList> parseAppList(JSONArray jSONArray) {
		ArrayList<AppList> arrayList = new ArrayList<>();
		try {
			for (int i = 0; i < jSONArray.length(); i++) {
				AppList appList = new AppList();
				appList.setAppName(jSONArray.getJSONObject(i).getString("application_name"));
				appList.setAppLink(jSONArray.getJSONObject(i).getString("application_link"));
				appList.setIconLink(jSONArray.getJSONObject(i).getString("icon_link"));
				appList.setBanner(jSONArray.getJSONObject(i).getString("banner"));
				arrayList.add(appList);
			}
			return arrayList;
		} catch (Exception unused) {
			return null;
		}
	}

	public final void loadApps(Context context, String path) {
		try {
			RequestQueue queue = Volley.newRequestQueue(context);
			// Example: the path apps gives baseUrl + "apps/32" while apiVersion is 32. The request
			// is asynchronous, and results arrive later through ShareResponseListener or
			// ShareErrorListener.
			queue.add(new JsonObjectRequest(Request.Method.GET, AppPrefs.baseUrl + path + "/" + AppPrefs.apiVersion, new JSONObject(), new ShareResponseListener(this, context), new ShareErrorListener(this, context)));
		} catch (Exception e) {
			e.printStackTrace();
			// Only failures while building or queueing the request land here, and they are
			// reported at once as a null list.
			callback = (AppLoadCallback) context;
			callback.onAppsLoaded(null);
		}
	}

	public final void loadAppsWithFlag(Context context, String path, boolean isExit) {
		try {
			RequestQueue queue = Volley.newRequestQueue(context);
			// isExit travels with both listeners so the callback can tell exit results from splash
			// results.
			queue.add(new JsonObjectRequest(Request.Method.GET, AppPrefs.baseUrl + path + "/" + AppPrefs.apiVersion, new JSONObject(), new ExitResponseListener(this, isExit, context), new ExitErrorListener(this, context, isExit)));
		} catch (Exception e) {
			e.printStackTrace();
			callback = (AppLoadCallback) context;
			callback.onAppsLoadedWithFlag(null, isExit);
		}
	}
}
