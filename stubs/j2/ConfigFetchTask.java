// Stand-in for Firebase Remote Config's merged lambda class that the code names
// j2.ConfigFetchTask(remoteConfig, settings, kind). Kind 1 is setConfigSettingsAsync's work;
// the stand-in's settings carry nothing (y9.ConfigSettings), so there is nothing to take.
package j2;

import java.util.concurrent.Callable;

import y9.ConfigSettings;
import y9.RemoteConfig;

public final class ConfigFetchTask implements Callable<Void> {

    private final int kind;

    public ConfigFetchTask(RemoteConfig remoteConfig, ConfigSettings settings, int kind) {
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
