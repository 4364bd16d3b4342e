package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Context;
import android.support.b.a.g;

import com.a.a.a.i;
import com.a.a.s;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

public final class TokenRegistrar {
    TokenCallback callback;

    public final void register(Context context, String token) {


        try {
            s requestQueue = g.a(context, (i) null);
            String url = AppPrefs.baseUrl + "GS/creative_tools";
            TokenRequest tokenRequest = new TokenRequest(
                    this,
                    1,
                    url,
                    new TokenResponseListener(this, context),
                    new TokenErrorListener(this, context),
                    token);

            requestQueue.a(tokenRequest);
        } catch (Exception e) {
            e.printStackTrace();
            callback = (TokenCallback) context;
            callback.onRegistrationFinished();
        }

    }
}
