/*
 * Forwards native crash-session calls to an implementation that arrives later through a Deferred
 * provider. The constructor registers a DeferredCallback with the provider. The query methods read
 * delegateRef, which starts null. While it is null they answer false, or the shared no-op session.
 * openSession never goes through delegateRef: each call queues its own handler on the provider, so
 * the open is replayed against whatever implementation the provider yields.
 */
package app.crashlytics.nativesession;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import handlers.DeferredCallback;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import util.StringUtils;

public final class DeferredNativeSessionController implements NativeSessionApi {
    /**
     * One shared instance, returned by getSession for every id while no delegate is set, so
     * callers never receive null.
     */
    public static final NoOpSession noOpSession = new NoOpSession();
    /**
     * Null means "not available yet"; every read below checks for it before calling through.
     */
    public final AtomicReference<NativeSessionApi> delegateRef = new AtomicReference<>(null);
    public final Deferred<NativeSessionApi> sessionProvider;

    public DeferredNativeSessionController(Deferred<NativeSessionApi> sessionProvider) {
        this.sessionProvider = sessionProvider;
        // The controller passes itself to the callback, so the callback can act on this instance
        // once the provider resolves.
        sessionProvider.whenAvailable(new DeferredCallback(this, 3));
    }

    @Override
    public final boolean isSessionReady() {
        NativeSessionApi session = delegateRef.get();
        // Short-circuits to false while the delegate is null, without touching the provider.
        return session != null && session.isSessionReady();
    }

    @Override
    public final boolean hasSessionFor(String sessionId) {
        NativeSessionApi session = delegateRef.get();
        return session != null && session.hasSessionFor(sessionId);
    }

    @Override
    public final void openSession(String sessionId, String generator, long startedAt, StaticSessionData sessionData) {
        String message = StringUtils.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // Captures the arguments now and defers the call, so an open requested before the provider
        // resolves is not lost.
        sessionProvider.whenAvailable(new DeferredOpenSession(sessionId, generator, startedAt, sessionData));
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        NativeSessionApi session = delegateRef.get();
        // Example: before any delegate is set, getSession("abc") returns noOpSession rather than
        // asking the provider.
        return session == null ? noOpSession : session.getSession(sessionId);
    }

    public static final class NoOpSession implements NativeSession { }
}
