// Stand-in for Firebase Cloud Messaging's merged lambda class that the code names
// tasks.DispatchRunnable(target, source, kind). Kind 11 is getToken()'s fetch on the init
// executor: the current token of the FirebaseMessaging target, or the failure, into source.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class DispatchRunnable implements Runnable {

    private final Object target;
    private final TaskCompletionSource source;
    private final int kind;

    public DispatchRunnable(Object target, TaskCompletionSource source, int kind) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                try {
                    source.setResult(((FirebaseMessaging) target).blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
