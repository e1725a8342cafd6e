// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (the code names it
// com.google.firebase.remoteconfig.internal.a_2): e = the fetched-configs cache, c = the executor.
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

import z9.ConfigContainer;

public class a_2 {

    public static final String SETTING_PREFIX = "remoteconfig.";

    public final ConfigCacheClient e;
    public final Executor c;
    private Date lastFetchTime;

    public a_2(Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.c = executor;
        this.e = fetchedConfigsCache;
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
            return e.put(fetched);
        } catch (Exception ex) {
            return Tasks.forException(ex);
        }
    }
}
