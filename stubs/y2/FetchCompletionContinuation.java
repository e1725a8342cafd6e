// Stand-in for Firebase Remote Config's activate() continuation (the code names it
// y2.FetchCompletionContinuation): once the fetched and activated caches are read, the fetched
// values become the active ones if they are newer (result true), else nothing changes (false).
package y2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import y9.RemoteConfig;
import z9.ConfigContainer;

public final class FetchCompletionContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {

    private final RemoteConfig remoteConfig;
    private final Task<ConfigContainer> fetchedTask;
    private final Task<ConfigContainer> activeTask;

    public FetchCompletionContinuation(RemoteConfig remoteConfig, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activeTask) {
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
