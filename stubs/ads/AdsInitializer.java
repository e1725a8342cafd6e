// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which the code calls
// under three names: ads.AdsInitializer (Apps: initializeApp), m8.AdsInitializer (CarmeraActivity:
// getInstance().get(Class)) and core.AdsInitializer (MyFirebaseService: getInstance()). No Google
// project is configured here, so the app is the default app of this process and holds the one
// component the code asks for, the remote config component.
package ads;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class AdsInitializer {

    private static AdsInitializer instance;

    public final Context context;
    private RemoteConfigComponent remoteConfigComponent;

    private AdsInitializer(Context context) {
        this.context = context;
    }

    /** FirebaseApp.initializeApp(Context): makes (or, for a new Application, remakes) the default app. */
    public static synchronized AdsInitializer initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AdsInitializer(app);
        }
        return instance;
    }

    /** FirebaseApp.getInstance(): the default app; initializeApp must have run. */
    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initialize(Context) first.");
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
