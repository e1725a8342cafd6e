// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (and its Builder). The
// stand-in's fetch keeps no timeout, and the fetch interval is the one the app hands to
// y2.FetchTask, so the settings carry nothing.
package y9;

public class ConfigSettings {

    public ConfigSettings(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
