/*
 * Holds the arguments of one openSession call so they can be replayed later. When the Deferred
 * invokes handle, the provider's value is cast to NativeSessionApi and opened with the stored
 * values.
 */
package app.crashlytics.nativesession;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class DeferredOpenSession implements Deferred.DeferredHandler {
    public final String sessionId;
    public final String generator;
    public final long startedAt;
    public final StaticSessionData sessionData;

    public DeferredOpenSession(String sessionId, String generator, long startedAt, StaticSessionData sessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAt = startedAt;
        this.sessionData = sessionData;
    }

    /**
     * The provider's value must be a NativeSessionApi, or the cast throws ClassCastException.
     */
    @Override
    public final void handle(Provider provider) {
        ((NativeSessionApi) provider.get()).openSession(sessionId, generator, startedAt, sessionData);
    }
}
