package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Context;

import com.a.a.aa;
import com.a.a.u;

final class TokenErrorListener implements u {

    private Context context;
    private TokenRegistrar registrar;

    TokenErrorListener(TokenRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public final void a(aa volleyError) {
        registrar.callback = (TokenCallback) context;
        registrar.callback.onRegistrationFinished();
    }
}
