package app.crashlytics.nativesession;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/** The native (NDK) crash component that DeferredNativeSessionController forwards to. */
public interface NativeSessionApi {
    boolean isSessionReady();

    boolean hasSessionFor(String sessionId);

    void openSession(String sessionId, String generator, long startedAt, StaticSessionData sessionData);

    NativeSession getSession(String sessionId);
}
