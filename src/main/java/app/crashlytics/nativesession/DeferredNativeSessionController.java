package app.crashlytics.nativesession;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import components.DeferredSubscriber;
import handlers.DeferredCallback;
import settings.NativeSessionSettings;
import inject.DeferredRegistrar;
import util.StringUtils;

public final class DeferredNativeSessionController implements NativeSessionApi {
    public static final NoOpSession noOpSession = new NoOpSession();
    public final AtomicReference<NativeSessionApi> delegateRef = new AtomicReference<>(null);
    public final DeferredRegistrar<NativeSessionApi> sessionProvider;

    public DeferredNativeSessionController(DeferredRegistrar<NativeSessionApi> sessionProvider) {
        this.sessionProvider = sessionProvider;
        DeferredCallback deferredCallback = new DeferredCallback(this, 3);
        ((DeferredSubscriber) sessionProvider).whenAvailable(deferredCallback);
    }

    @Override
    public final boolean isSessionReady() {
        NativeSessionApi session = delegateRef.get();
        return session != null && session.isSessionReady();
    }

    @Override
    public final boolean hasSessionFor(String sessionId) {
        NativeSessionApi session = delegateRef.get();
        return session != null && session.hasSessionFor(sessionId);
    }

    @Override
    public final void openSession(String sessionId, String generator, long startedAt, NativeSessionSettings settings) {
        String message = StringUtils.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        DeferredRegistrar<NativeSessionApi> sessionProvider = this.sessionProvider;
        DeferredOpenSession deferredOpenSession = new DeferredOpenSession(sessionId, generator, startedAt, settings);
        ((DeferredSubscriber) sessionProvider).whenAvailable(deferredOpenSession);
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        NativeSessionApi session = delegateRef.get();
        return session == null ? noOpSession : session.getSession(sessionId);
    }

    public static final class NoOpSession implements NativeSession { }
}
