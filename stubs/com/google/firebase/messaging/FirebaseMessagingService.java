// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no push server and no Google
// Play services here). Whoever plays the push server hands the service an intent, as the
// messaging client does on a device:
//   action "com.google.firebase.MESSAGING_EVENT", extras = the message's fields ("from",
//     "gcm.n.e"="1", "gcm.n.title", "gcm.n.body" for the notification part, any other string =
//     a data entry, e.g. "picture") -> onMessageReceived(RemoteMessage);
//   action "com.google.firebase.messaging.NEW_TOKEN", extra "token" -> the token becomes the
//     current one (FirebaseMessaging's store) and onNewToken(token) is called.
// Like the real service it calls these on a background thread, one intent at a time.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;

import firebase.ThreadPools;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    private final ExecutorService executor = ThreadPools.singleThread("Firebase-Messaging-Intent-Handle");

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;
        if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            FirebaseMessaging.getStore(this).saveToken(token);
            onNewToken(token);
        }
    }

    /** Called for each message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
