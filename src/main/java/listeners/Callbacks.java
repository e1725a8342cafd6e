package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;

/** Shared completion listeners. */
public final class Callbacks {
    private Callbacks() {
    }

    /** Logs the current push token once it is fetched, or why it could not be. */
    public static final OnCompleteListener<String> TOKEN_LISTENER = task -> {
        if (task.isSuccessful()) {
            Log.d("MyFirebaseService", "FCM token: " + task.getResult());
        } else {
            Log.w("MyFirebaseService", "Fetching the FCM token failed", task.getException());
        }
    };
}
