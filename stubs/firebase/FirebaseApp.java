// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): Apps calls initializeApp,
// CarmeraActivity getInstance().get(Class) and MyFirebaseService getInstance(). The real one, on the
// class path, finds no Google project configured here (no default options), so its getInstance()
// fails. This stand-in is the default app of this process and holds the one component the code
// asks for, the remote config component.
package firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {

    private static FirebaseApp instance;

    public final Context context;
    private RemoteConfigComponent remoteConfigComponent;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** FirebaseApp.initializeApp(Context): makes (or, for a new Application, remakes) the default app. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** FirebaseApp.getInstance(): the default app; initializeApp must have run. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initializeApp(Context) first.");
        }
        return instance;
    }

    /** FirebaseApp.get(Class): the app's component of that type. */
    public synchronized <T> T get(Class<T> type) {
        if (type == RemoteConfigComponent.class) {
            if (remoteConfigComponent == null) {
                // no A/B testing here: the component is built from the context alone
                remoteConfigComponent = new RemoteConfigComponent(context, null);
            }
            return type.cast(remoteConfigComponent);
        }
        throw new IllegalArgumentException("No component of type " + type.getName());
    }
}
