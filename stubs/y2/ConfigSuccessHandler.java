// Stand-in for Firebase Remote Config's success continuation of fetch() (the code names it
// y2.ConfigSuccessHandler.INSTANCE): a successful fetch completes with no result.
package y2;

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
