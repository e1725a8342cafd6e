// Stand-in for Firebase Cloud Messaging's merged lambda class (target, source, kind). Kind 11 is
// getToken()'s fetch on the init executor: the current token of the FirebaseMessaging target, or
// the failure, into source.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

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
