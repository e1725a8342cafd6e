// Stand-in for Firebase Remote Config's merged lambda class (remoteConfig, settings, kind). Kind 1
// is setConfigSettingsAsync's work; the stand-in's settings carry nothing
// (FirebaseRemoteConfigSettings), so there is nothing to take.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class ConfigSettingsTask implements Callable<Void> {

    private final int kind;

    public ConfigSettingsTask(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings, int kind) {
        this.kind = kind;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 1:
                return null;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
