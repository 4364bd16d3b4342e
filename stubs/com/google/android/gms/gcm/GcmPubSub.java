package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' topic subscriptions. There is no push server here, so a
 * subscription is accepted and kept nowhere.
 */
public class GcmPubSub {
    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String token, String topic, Bundle extras) {
    }
}
