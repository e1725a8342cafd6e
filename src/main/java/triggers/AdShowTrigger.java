package triggers;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zenveza.scannerapp.Apps;

/**
 * Merged stateless callbacks, one instance per use. FOREGROUND_LISTENER is the
 * AdDismissListener of the app-open ad shown when the process comes to the foreground: the user
 * simply goes on with the screen already open, so it does nothing. INSTANCE is the success
 * continuation after the remote config defaults are stored: it completes with no result.
 */
@SuppressWarnings("rawtypes")
public final class AdShowTrigger implements Apps.AdDismissListener, SuccessContinuation {

    public static final AdShowTrigger FOREGROUND_LISTENER = new AdShowTrigger();
    public static final AdShowTrigger INSTANCE = new AdShowTrigger();

    private AdShowTrigger() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
