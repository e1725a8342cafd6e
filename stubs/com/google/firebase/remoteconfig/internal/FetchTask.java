// Stand-in for Firebase Remote Config's fetch continuation (in ConfigFetchHandler.fetch): once
// the fetched-configs cache is read, fetch unless the cached fetch is younger than the interval.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class FetchTask implements Continuation<ConfigContainer, Task<ConfigContainer>> {

    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public FetchTask(ConfigFetchHandler fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cachedFetch) {
        return fetchHandler.fetchIfCacheExpiredAndNotThrottled(cachedFetch, minimumFetchIntervalInSeconds);
    }
}
