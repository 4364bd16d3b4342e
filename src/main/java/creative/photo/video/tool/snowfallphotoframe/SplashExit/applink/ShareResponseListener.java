/*
 * Handles a successful share app-list response. The raw JSON is saved under share_json, and when
 * status is true the data array is parsed and handed to the Context through
 * AppLoadCallback.onAppsLoaded.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.applink;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShareResponseListener implements Response.Listener<JSONObject> {

    private Context context;
    private AppLoader loader;

    ShareResponseListener(AppLoader appLoader, Context context) {
        loader = appLoader;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        try {
            Log.e("reponse v soft", jSONObject.toString());
            if (jSONObject != null) {
                // Saved before status is checked, so the stored copy is whatever the server sent,
                // including failed replies.
                AppPrefs.saveStringPref(context, "share_json", jSONObject.toString());
                // getBoolean throws if status is missing or not a boolean, and the catch reports
                // that as null.
                if (jSONObject.getBoolean("status")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    if (jSONArray != null) {
                        loader.callback = (AppLoadCallback) context;
                        loader.callback.onAppsLoaded(AppLoader.parseAppList(jSONArray));
                        return;
                    }
                    return;
                }
                // A false status yields a null list rather than an empty one, so callers must
                // treat null as no data.
                loader.callback = (AppLoadCallback) context;
                loader.callback.onAppsLoaded(null);
                return;
            }
            loader.callback = (AppLoadCallback) context;
            loader.callback.onAppsLoaded(null);
        } catch (Exception e) {
            // Any parse or cast failure is reported as null, so the caller still gets a callback.
            e.printStackTrace();
            loader.callback = (AppLoadCallback) context;
            loader.callback.onAppsLoaded(null);
        }
    }
}
