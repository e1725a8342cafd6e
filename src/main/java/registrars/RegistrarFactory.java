/*
 * Supplies Firebase component factories for A/B testing and Remote Config through a single class,
 * where the type field picks which registrar is used.
 */
package registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * One class serves both registrars. The type value picks which registrar's factory runs.
 */
public final class RegistrarFactory implements ComponentFactory {
    /**
     * Type 0 builds a new AbtRegistrar on every create call and takes the factory of its first
     * listed component.
     */
    public static final RegistrarFactory ABT_TESTING = new RegistrarFactory(0);
    public static final RegistrarFactory REMOTE_CONFIG = new RegistrarFactory(1);
    public final int type;

    public RegistrarFactory(int type) {
        this.type = type;
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                return new AbtRegistrar().getComponents().get(0).getFactory().create(container);
            // Every type other than 0, not only 1, falls through to the Remote Config component.
            default:
                return RemoteConfigRegistrar.getRemoteConfigComponent(container);
        }
    }
}
