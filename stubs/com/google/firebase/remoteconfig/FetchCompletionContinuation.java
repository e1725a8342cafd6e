// Stand-in for Firebase Remote Config's activate() continuation: once the fetched and activated
// caches are read, the fetched values become the active ones if they are newer (result true),
// else nothing changes (false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class FetchCompletionContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {

    private final FirebaseRemoteConfig remoteConfig;
    private final Task<ConfigContainer> fetchedTask;
    private final Task<ConfigContainer> activeTask;

    public FetchCompletionContinuation(FirebaseRemoteConfig remoteConfig, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activeTask) {
        this.remoteConfig = remoteConfig;
        this.fetchedTask = fetchedTask;
        this.activeTask = activeTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> unused) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer fetched = fetchedTask.getResult();
        ConfigContainer active = activeTask.isSuccessful() ? activeTask.getResult() : null;
        if (active != null && !fetched.getFetchTime().after(active.getFetchTime())) {
            return Tasks.forResult(false);
        }
        return remoteConfig.activatedConfigs.put(fetched).continueWith(remoteConfig.executor, put -> {
            if (!put.isSuccessful()) return false;
            remoteConfig.fetchedConfigs.clear();
            return true;
        });
    }
}
