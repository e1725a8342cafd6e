/*
 * Checks that the controller stands in for a native crash component handed over later. Calls made
 * before it arrives are held and replayed, and queries answer with defaults until then. Later
 * records every handler given to whenAvailable and feeds each one the value on provide.
 * NativeComponent records each opened session as "id/generator/start" so the replayed arguments
 * can be compared.
 */
package app.crashlytics.nativesession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.inject.Deferred;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

@RunWith(RobolectricTestRunner.class)
public class DeferredNativeSessionControllerTest {

    /** A component that is handed in later, as Firebase's optional providers do. */
    static final class Later<T> implements Deferred<T> {
        final List<DeferredHandler<T>> handlers = new ArrayList<>();

        @Override
        public void whenAvailable(DeferredHandler<T> handler) {
            // Handlers are kept in registration order; one registered after provide is never
            // called.
            handlers.add(handler);
        }

        void provide(T value) {
            for (DeferredHandler<T> handler : handlers) {
                // Each handler gets a provider that returns the same value.
                handler.handle(() -> value);
            }
        }
    }

    static final class NativeComponent implements NativeSessionApi {
        final List<String> opened = new ArrayList<>();
        /**
         * A single session returned for every id, so assertSame can tell it apart from the
         * controller's no-op session.
         */
        final NativeSession session = new NativeSession() { };

        public boolean isSessionReady() { return true; }
        /**
         * Looks up the joined string, which is why the test asks for "s1/gen/42" rather than "s1".
         */
        public boolean hasSessionFor(String sessionId) { return opened.contains(sessionId); }
        public void openSession(String sessionId, String generator, long startedAt, StaticSessionData settings) {
            opened.add(sessionId + "/" + generator + "/" + startedAt);
        }
        public NativeSession getSession(String sessionId) { return session; }
    }

    @Test
    public void queuesOpenSessionUntilTheNativeComponentArrives() {
        Later<NativeSessionApi> later = new Later<>();
        DeferredNativeSessionController proxy = new DeferredNativeSessionController(later);
        proxy.openSession("s1", "gen", 42L, new StaticSessionData());
        assertFalse(proxy.isSessionReady());
        assertFalse(proxy.hasSessionFor("s1/gen/42"));
        // Until the component arrives, getSession returns the shared noOpSession.
        assertSame(DeferredNativeSessionController.noOpSession, proxy.getSession("s1"));

        NativeComponent component = new NativeComponent();
        // provide calls the controller's handler synchronously, which replays the held open with
        // its original arguments.
        later.provide(component);
        assertEquals(List.of("s1/gen/42"), component.opened);
        assertTrue(proxy.isSessionReady());
        assertTrue(proxy.hasSessionFor("s1/gen/42"));
        assertSame(component.session, proxy.getSession("s1"));
    }
}
