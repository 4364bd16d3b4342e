package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import com.a.a.a.n;
import com.a.a.u;
import com.a.a.v;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

import java.util.HashMap;
import java.util.Map;

final class TokenRequest extends n {

    private String deviceToken;

    TokenRequest(TokenRegistrar registrar, int post, String url,
                 v responseListener,
                 u errorListener, String token) {
        super(1, url, responseListener, errorListener);
        this.deviceToken = token;
    }

    /**
     * Key-value pairs sent with the request: app id and device token.
     */
    @Override
    protected final Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", AppPrefs.apiVersion);
        params.put("device_token", this.deviceToken);
        return params;
    }
}
