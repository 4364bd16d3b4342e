package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' topic subscriptions. There is no push server here, so a
 * subscription is accepted and kept nowhere.
 */
public class b {
    public static b a(Context context) {
        return new b();
    }

    public void a(String token, String topic, Bundle extras) {
    }
}
