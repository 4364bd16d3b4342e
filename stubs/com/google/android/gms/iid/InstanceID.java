package com.google.android.gms.iid;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Google Play services' instance id: the token is made from the package name and
 * the sender id, so it is the same each time for this app.
 */
public class InstanceID {
    private final String packageName;

    private InstanceID(Context context) {
        packageName = context.getPackageName();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String senderId, String scope, android.os.Bundle extras) {
        return UUID.nameUUIDFromBytes((packageName + ":" + senderId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
