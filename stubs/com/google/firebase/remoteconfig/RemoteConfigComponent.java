// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served
// here): the component that RemoteConfigRegistrar builds, holding what it was built from, and
// handing out the default ("firebase") remote config (y9.RemoteConfig; CarmeraActivity reaches it
// through FirebaseApp.get, i.e. ads.AdsInitializer.get).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;

import y9.RemoteConfig;

public class RemoteConfigComponent {
    public final Context context;
    public final FirebaseABTesting abTesting;

    public RemoteConfigComponent(Context context, FirebaseABTesting abTesting) {
        this.context = context;
        this.abTesting = abTesting;
    }

    private RemoteConfig remoteConfig;

    public synchronized RemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig(context);
        }
        return remoteConfig;
    }
}
