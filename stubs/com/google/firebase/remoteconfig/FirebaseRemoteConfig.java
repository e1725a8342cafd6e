// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here), with the fields the
// app reaches: its executor and context, the three config caches (defaults, fetched, activated),
// the fetch handler and getString. A value is the activated one, else the default, else "".
// The fetch (internal.ConfigFetchHandler) reads the values from this machine's
// settings: the Java system properties "remoteconfig.<key>", e.g.
//   -Dremoteconfig.appUrl=http://127.0.0.1:8080/ -Dremoteconfig.appSubUrl=http://127.0.0.1:8080/Formula/
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

import firebase.ThreadPools;

public class FirebaseRemoteConfig {

    public final Context context;
    /** Background executor of the remote config's own work. */
    public final Executor executor = ThreadPools.singleThread("Firebase-RemoteConfig");
    public final ConfigCacheClient defaultsCache = new ConfigCacheClient();
    public final ConfigCacheClient fetchedConfigs = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigs = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor, fetchedConfigs);

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        String value = valueOf(activatedConfigs.getBlocking(), key);
        if (value == null) value = valueOf(defaultsCache.getBlocking(), key);
        return value != null ? value : "";
    }

    private static String valueOf(ConfigContainer container, String key) {
        if (container == null || !container.getConfigs().has(key)) return null;
        return container.getConfigs().optString(key);
    }
}
