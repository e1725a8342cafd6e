// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (and its Builder). The
// stand-in's fetch keeps no timeout, and the fetch interval is the one the app hands to
// internal.FetchTask, so the settings carry nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public FirebaseRemoteConfigSettings(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
