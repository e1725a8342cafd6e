// Stand-in for Firebase Remote Config's fetch continuation (the code names it y2.FetchTask): once
// the fetched-configs cache is read, fetch unless the cached fetch is younger than the interval.
package y2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.a_2;

import z9.ConfigContainer;

public final class FetchTask implements Continuation<ConfigContainer, Task<ConfigContainer>> {

    private final a_2 fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public FetchTask(a_2 fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cachedFetch) {
        return fetchHandler.fetchIfCacheExpiredAndNotThrottled(cachedFetch, minimumFetchIntervalInSeconds);
    }
}
