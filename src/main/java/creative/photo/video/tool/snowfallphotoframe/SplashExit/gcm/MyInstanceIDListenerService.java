package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Intent;

public class MyInstanceIDListenerService extends com.google.android.gms.iid.b {

    @Override
    public final void a() {
        // A refreshed token replaces the one the promo service holds, so it is always sent.
        startService(new Intent(this, RegistrationIntentService.class));
    }

}
