package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public final void onTokenRefresh() {
        // A refreshed token replaces the one the promo service holds, so it is always sent.
        startService(new Intent(this, RegistrationIntentService.class));
    }

}
