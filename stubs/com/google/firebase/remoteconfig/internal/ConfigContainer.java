// Stand-in for Firebase Remote Config's internal ConfigContainer: one set of config values with the
// time they were fetched (DEFAULT_FETCH_TIME for the app's defaults).
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {

    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    private final JSONObject configs;
    private final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
