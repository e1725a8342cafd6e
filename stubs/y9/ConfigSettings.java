// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (and its Builder), with the
// library's default fetch timeout and minimum fetch interval.
package y9;

public class ConfigSettings {

    final long fetchTimeoutInSeconds;
    final long minimumFetchIntervalInSeconds;

    public ConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        long fetchTimeoutInSeconds = 60;
        long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder() {
        }
    }
}
