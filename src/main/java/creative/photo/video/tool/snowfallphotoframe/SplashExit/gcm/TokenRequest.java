/*
 * Volley string request that posts the device token as form fields. StringRequest encodes the map
 * returned by getParams as the request body.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.util.HashMap;
import java.util.Map;

final class TokenRequest extends StringRequest {

    private String deviceToken;

    TokenRequest(TokenRegistrar registrar, int post, String url,
                 Response.Listener<String> responseListener,
                 Response.ErrorListener errorListener, String token) {
        super(Request.Method.POST, url, responseListener, errorListener);
        // Kept until Volley calls getParams while building the body, which happens after the
        // request has been queued.
        this.deviceToken = token;
    }

    /**
     * Key-value pairs sent with the request: app id and device token.
     */
    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", AppPrefs.apiVersion);
        params.put("device_token", this.deviceToken);
        return params;
    }
}
