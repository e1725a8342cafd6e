// Stand-in for Firebase Cloud Messaging's RemoteMessage, with the fields MyFirebaseService reads
// and fills: the raw message bundle, the notification part (parsed on first access by the caller)
// and the data entries (collected by the caller).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

public final class RemoteMessage {

    public final Bundle bundle;
    public Notification notification;
    public SimpleArrayMap<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** RemoteMessage.Notification: the title and body of the notification part. */
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            this.title = params.getString("title");
            this.body = params.getString("body");
        }
    }
}
