package app.crashlytics.nativesession;

import settings.NativeSessionSettings;

/** The native (NDK) crash component that DeferredNativeSessionController forwards to. */
public interface NativeSessionApi {
    boolean isSessionReady();

    boolean hasSessionFor(String sessionId);

    void openSession(String sessionId, String generator, long startedAt, NativeSessionSettings settings);

    NativeSession getSession(String sessionId);
}
