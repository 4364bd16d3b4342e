/*
 * Handles the server's reply to the token upload. The reply is logged; if it is a JSON body with
 * "status" true, the "token" flag is saved and registration ends through the callback.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import org.json.JSONObject;

final class TokenResponseListener implements Response.Listener<String> {

    private Context context;
    private TokenRegistrar registrar;

    TokenResponseListener(TokenRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public final void onResponse(String response) {
        JSONObject jsonObject;
        try {
            Log.e("token", "  " + response);

            // A null reply also ends registration. A reply whose "status" is false makes no
            // callback. A reply that is not JSON or lacks "status" throws JSONException, and the
            // catch turns that into the same callback.
            if (response != null) {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    AppPrefs.saveBooleanPref(context, "token", true);
                    registrar.callback = (TokenCallback) context;
                    registrar.callback.onRegistrationFinished();
                }
            } else {
                registrar.callback = (TokenCallback) context;
                registrar.callback.onRegistrationFinished();
            }

        } catch (Exception e) {
            e.printStackTrace();
            registrar.callback = (TokenCallback) context;
            registrar.callback.onRegistrationFinished();
        }
    }
}
