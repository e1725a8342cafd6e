// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served
// here): the component that RemoteConfigRegistrar builds, holding what it was built from, and
// handing out the default ("firebase") remote config (FirebaseRemoteConfig; CarmeraActivity reaches
// it through FirebaseApp.get).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;

public class RemoteConfigComponent {
    public final Context context;
    public final FirebaseABTesting abTesting;

    public RemoteConfigComponent(Context context, FirebaseABTesting abTesting) {
        this.context = context;
        this.abTesting = abTesting;
    }

    private FirebaseRemoteConfig remoteConfig;

    public synchronized FirebaseRemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new FirebaseRemoteConfig(context);
        }
        return remoteConfig;
    }
}
