// Stand-in for a Firebase-internal executor holder: the single daemon threads of the other Firebase
// stand-ins.
package firebase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private ThreadPools() {
    }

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
