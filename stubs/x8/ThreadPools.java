// Stand-in for a Firebase-internal executor holder (the code names it x8.ThreadPools): one shared
// background executor.
package x8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private ThreadPools() {
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Firebase-Background");
        t.setDaemon(true);
        return t;
    });
}
