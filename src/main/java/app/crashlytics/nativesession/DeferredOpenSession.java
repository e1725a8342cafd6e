package app.crashlytics.nativesession;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import settings.NativeSessionSettings;

public final class DeferredOpenSession implements Deferred.DeferredHandler {
    public final String sessionId;
    public final String generator;
    public final long startedAt;
    public final NativeSessionSettings settings;

    public DeferredOpenSession(String sessionId, String generator, long startedAt, NativeSessionSettings settings) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAt = startedAt;
        this.settings = settings;
    }

    @Override
    public final void handle(Provider provider) {
        ((NativeSessionApi) provider.get()).openSession(sessionId, generator, startedAt, settings);
    }
}
