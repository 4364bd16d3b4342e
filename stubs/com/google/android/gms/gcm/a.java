package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Google Play services' push message listener service: each start hands the
 * message's extras to a(Bundle), then the service stops.
 */
public abstract class a extends Service {
    public abstract void a(Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
