package handlers;

import android.util.Log;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.crashlytics.nativesession.DeferredNativeSessionController;
import app.crashlytics.nativesession.NativeSessionApi;

/**
 * Runs when a deferred component is handed in; kind picks the job. Kind 3: the native session
 * component becomes the controller's delegate.
 */
public final class DeferredCallback implements Deferred.DeferredHandler {
    public final Object target;
    public final int kind;

    public DeferredCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handle(Provider provider) {
        switch (kind) {
            default: {
                DeferredNativeSessionController controller = (DeferredNativeSessionController) target;
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.");
                controller.delegateRef.set((NativeSessionApi) provider.get());
                return;
            }
        }
    }
}
