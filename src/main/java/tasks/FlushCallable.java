package tasks;

import java.util.concurrent.Callable;

import app.heartbeat.HeartBeatController;

/**
 * Background jobs of the heartbeat controller; kind picks the job. Kind 1 (flushHeartBeats)
 * empties the heartbeat store.
 */
public final class FlushCallable implements Callable<Void> {
    public final Object target;
    public final int kind;

    public FlushCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Void call() {
        switch (kind) {
            default: {
                HeartBeatController controller = (HeartBeatController) target;
                // The controller's lock keeps a beat from being recorded while the store is emptied.
                synchronized (controller) {
                    controller.heartBeatStore.get().prune();
                }
                return null;
            }
        }
    }
}
