package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.content.Intent;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;

public class MyInstanceIDListenerService extends com.google.android.gms.iid.b {

    @Override
    public final void a() {
        if (!AppPrefs.getBooleanPref(this, "token"))
            startService(new Intent(this, RegistrationIntentService.class));
    }

}
