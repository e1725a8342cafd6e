// Stand-in for Firebase Cloud Messaging's NotificationParams: reads the notification part of a
// message bundle, whose keys are "gcm.n.<name>" (or the older "gcm.notification.<name>");
// "gcm.n.e" = "1" marks a message that has one.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {

    private final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = new Bundle(data);
    }

    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }

    public String getString(String name) {
        String value = data.getString("gcm.n." + name);
        return value != null ? value : data.getString("gcm.notification." + name);
    }
}
