/*
 * Queues one form POST of the device token to the server's registration endpoint.
 * TokenResponseListener or TokenErrorListener then handles the outcome.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

public final class TokenRegistrar {
    /**
     * Set by whichever listener or catch block ends the attempt, from the context passed to
     * register. That context must implement TokenCallback, or the cast throws ClassCastException.
     */
    TokenCallback callback;

    public final void register(Context context, String token) {


        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = AppPrefs.baseUrl + "GS/creative_tools";
            TokenRequest tokenRequest = new TokenRequest(
                    this,
                    Request.Method.POST,
                    url,
                    new TokenResponseListener(this, context),
                    new TokenErrorListener(this, context),
                    token);

            requestQueue.add(tokenRequest);
        } catch (Exception e) {
            e.printStackTrace();
            callback = (TokenCallback) context;
            callback.onRegistrationFinished();
        }

    }
}
