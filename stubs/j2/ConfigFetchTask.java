// Stand-in for Firebase Remote Config's merged lambda class that the code names
// j2.ConfigFetchTask(remoteConfig, settings, kind). Kind 1 is setConfigSettingsAsync's work:
// the remote config takes the settings.
package j2;

import java.util.concurrent.Callable;

import y9.ConfigSettings;
import y9.RemoteConfig;

public final class ConfigFetchTask implements Callable<Void> {

    private final RemoteConfig remoteConfig;
    private final ConfigSettings settings;
    private final int kind;

    public ConfigFetchTask(RemoteConfig remoteConfig, ConfigSettings settings, int kind) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 1:
                remoteConfig.settings = settings;
                return null;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
