// Stand-in for Firebase Remote Config's success continuation of fetch(): a successful fetch
// completes with no result.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

@SuppressWarnings("rawtypes")
public final class ConfigSuccessHandler implements SuccessContinuation {

    public static final ConfigSuccessHandler INSTANCE = new ConfigSuccessHandler();

    private ConfigSuccessHandler() {
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
