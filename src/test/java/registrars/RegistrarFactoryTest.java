/*
 * Builds a Firebase ComponentRuntime that holds the Robolectric application Context plus two
 * components whose factories are RegistrarFactory.ABT_TESTING and RegistrarFactory.REMOTE_CONFIG.
 * It then checks that each factory gets its dependencies from that container: AbtComponent yields
 * an entry for "frc", and RemoteConfigComponent holds the same Context and that same entry.
 */
package registrars;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrarFactoryTest {

    @Test
    public void eachFactoryBuildsItsComponentFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as the runtime's executor runs its queued work on the calling thread.
        ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.builder(AbtComponent.class)
                        .add(Dependency.required(Context.class))
                        .add(Dependency.optionalProvider(AnalyticsConnector.class))
                        .factory(RegistrarFactory.ABT_TESTING).build())
                .addComponent(Component.builder(RemoteConfigComponent.class)
                        .add(Dependency.required(Context.class))
                        .add(Dependency.required(AbtComponent.class))
                        .factory(RegistrarFactory.REMOTE_CONFIG).build())
                .build();

        AbtComponent abt = container.get(AbtComponent.class);
        assertNotNull(abt.get("frc"));
        // Components are single instances within the runtime, so the RemoteConfigComponent was
        // built from the same AbtComponent fetched above.
        RemoteConfigComponent remoteConfig = container.get(RemoteConfigComponent.class);
        assertSame(context, remoteConfig.context);
        assertSame(abt.get("frc"), remoteConfig.abTesting);
    }
}
