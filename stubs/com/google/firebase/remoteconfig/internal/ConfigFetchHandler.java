// Stand-in for Firebase Remote Config's internal ConfigFetchHandler.
// There is no Remote Config server here: a fetch reads the values from this machine's settings,
// the Java system properties "remoteconfig.<key>" (e.g. -Dremoteconfig.appUrl=http://127.0.0.1:8080/),
// and fails, as without a network, when none is set. Within the minimum fetch interval after a
// fetch, the fetched values are kept and nothing is read.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetchHandler {

    public static final String SETTING_PREFIX = "remoteconfig.";

    public final ConfigCacheClient fetchedConfigsCache;
    public final Executor executor;
    private Date lastFetchTime;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
    }

    public synchronized Task<ConfigContainer> fetchIfCacheExpiredAndNotThrottled(Task<ConfigContainer> cachedFetch,
                                                                                 long minimumFetchIntervalInSeconds) {
        Date now = new Date();
        if (lastFetchTime != null && now.getTime() - lastFetchTime.getTime() < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cachedFetch.isSuccessful() ? cachedFetch.getResult() : null);
        }
        Map<String, String> values = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(SETTING_PREFIX) && name.length() > SETTING_PREFIX.length()) {
                values.put(name.substring(SETTING_PREFIX.length()), System.getProperty(name));
            }
        }
        if (values.isEmpty()) {
            return Tasks.forException(new IOException("No remote config server: no setting " + SETTING_PREFIX + "<key> is set"));
        }
        try {
            ConfigContainer fetched = new ConfigContainer(new JSONObject(values), now, new JSONArray(), new JSONObject());
            lastFetchTime = now;
            return fetchedConfigsCache.put(fetched);
        } catch (Exception ex) {
            return Tasks.forException(ex);
        }
    }
}
