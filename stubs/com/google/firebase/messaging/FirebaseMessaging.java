// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (no FCM server here), with the members
// MyFirebaseService reaches: the shared token store, the instance-id service (iid; none here, so
// the token is fetched on the init executor through DispatchRunnable, as the real getToken()
// does without one). The current token is the last one handed to the service
// (NEW_TOKEN); with none yet, a random registration token is made once and kept.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

import firebase.FirebaseApp;
import firebase.ThreadPools;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

public class FirebaseMessaging {

    /** The token store, made on first use. */
    public static Store store;

    private static FirebaseMessaging instance;

    public final Context context;
    /** The instance-id service; there is none here. */
    public final FirebaseInstanceIdInternal iid = null;
    /** Executor for token fetches. */
    public final Executor initExecutor = ThreadPools.singleThread("Firebase-Messaging-Init");

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null || instance.context != app.context) {
            instance = new FirebaseMessaging(app.context);
        }
        return instance;
    }

    static synchronized Store getStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (store == null || store.context != app) {
            store = new Store(app);
        }
        return store;
    }

    /** The current registration token (blocking; runs on initExecutor). */
    public String blockingGetToken() {
        Store store = getStore(context);
        synchronized (store) {
            String token = store.getToken();
            if (token == null) {
                token = UUID.randomUUID().toString();
                store.saveToken(token);
            }
            return token;
        }
    }
}
