/*
 * Volley error handler for the token request. Any network or server error ends the attempt by
 * casting the stored context to TokenCallback and notifying it, without saving the "token"
 * preference.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TokenErrorListener implements Response.ErrorListener {

    private Context context;
    private TokenRegistrar registrar;

    TokenErrorListener(TokenRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        registrar.callback = (TokenCallback) context;
        registrar.callback.onRegistrationFinished();
    }
}
