// Stand-in for a Firebase-internal executor holder: one shared background executor, and the single
// daemon threads of the other Firebase stand-ins.
package firebase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private ThreadPools() {
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> daemon(r, "Firebase-Background"));

    /** A single daemon thread named name. */
    public static ExecutorService singleThread(String name) {
        return Executors.newSingleThreadExecutor(r -> daemon(r, name));
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
