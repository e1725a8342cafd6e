/*
 * Enum singleton thread factory; every thread it makes gets the same name,
 * heartbeat-information-executor.
 */
package threading;

import java.util.concurrent.ThreadFactory;

/** Makes the heartbeat executor's worker thread. */
public enum BackgroundThreadFactory implements ThreadFactory {
    INSTANCE;

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
