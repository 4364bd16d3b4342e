/*
 * Obtains an instance-ID token for the app's sender id, sends it to the registration server
 * through TokenRegistrar and subscribes it to each topic in topics. The "sentTokenToServer"
 * preference is set to true once these calls return without an exception, which is before the
 * server replies, and to false otherwise. The registrar's listeners call onRegistrationFinished,
 * which stops the service.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import creative.photo.video.tool.snowfallphotoframe.R;

public class RegistrationIntentService extends IntentService implements TokenCallback {
    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    public final void onRegistrationFinished() {
        stopSelf();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceId = InstanceID.getInstance(this);
            String token = instanceId.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            TokenRegistrar tokenRegistrar = new TokenRegistrar();
            // The service must be passed as the context, because the registrar and its listeners
            // cast that context to TokenCallback.
            tokenRegistrar.register(RegistrationIntentService.this, token);

            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            for (String topic : topics) {
                pubSub.subscribe(token, "/topics/" + topic, null);
            }
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {

            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();

        }

    }

}
