/*
 * Records a heartbeat when the store reports one due, and turns stored heartbeats into a
 * compressed header string. Recording runs on the caller's thread under the controller's lock.
 * Header building and flushing run as tasks on a single background thread and do nothing when no
 * network is available. HeartBeatPayloadTask locks the same controller, so recording and payload
 * building do not overlap.
 */
package app.heartbeat;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import util.NetworkUtils;

import tasks.FlushCallable;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;

import threading.BackgroundThreadFactory;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class HeartBeatController implements HeartBeatHeaderProvider, HeartBeatRecorder {
  public final Provider<HeartBeatStore> heartBeatStore;
  public final Provider<UserAgentPublisher> userAgentProvider;

  public final Context context;
  public final Executor executor;
  public final Set<HeartBeatConsumer> components;

  public static final BackgroundThreadFactory threadFactory =
      BackgroundThreadFactory.INSTANCE;

  public HeartBeatController(
      Context context,
      String persistenceKey,
      Set<HeartBeatConsumer> components,
      Provider<UserAgentPublisher> userAgentProvider) {
    // Each get() builds a new HeartBeatStore from context and persistenceKey.
    Provider<HeartBeatStore> storageProvider = () -> new HeartBeatStore(context, persistenceKey);
    // With no core threads, a maximum of one and an unbounded queue, tasks run one at a time on a
    // single worker from BackgroundThreadFactory. That worker ends after 30 seconds idle.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            threadFactory);
    heartBeatStore = storageProvider;
    this.components = components;
    this.executor = executor;
    this.userAgentProvider = userAgentProvider;
    this.context = context;
  }

  @Override
  public Task<String> getHeartBeatHeader() {
    // Without network the task completes at once with an empty string, and the store is not read.
    if (NetworkUtils.isNetworkAvailable(context)) {
      return Tasks.call(executor, new HeartBeatPayloadTask(this));
    }
    return Tasks.forResult("");
  }

  /**
   * Returns 3 after writing the formatted current date both as last-used-date and under the
   * current user agent. Returns 1 when no heartbeat is due.
   */
  @Override
  public synchronized int recordHeartBeat() {
    int status;
    long currentTimeMillis = System.currentTimeMillis();

    HeartBeatStore store = heartBeatStore.get();

    boolean isHeartBeatDue;
    synchronized (store) {
      isHeartBeatDue = store.isHeartBeatDue(currentTimeMillis);
    }

    if (isHeartBeatDue) {
      synchronized (store) {
        String date = store.formatDate(System.currentTimeMillis());
        store.preferences.edit().putString("last-used-date", date).commit();
        store.saveDate(userAgentProvider.get().getUserAgent(), date);
      }
      status = 3;
    } else {
      status = 1;
    }

    return status;
  }

  public Task<Void> flushHeartBeats() {
    // No consumers or no network both yield a completed task with a null result, and no flush is
    // queued.
    if (components.size() <= 0) {
      return Tasks.forResult(null);
    }
    if (NetworkUtils.isNetworkAvailable(context)) {
      return Tasks.call(executor, new FlushCallable(this, 1));
    }
    return Tasks.forResult(null);
  }
}
