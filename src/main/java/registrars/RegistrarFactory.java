package registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import s8.d_2;
import s8.f_2;

/**
 * One class serves both registrars. The type value picks which static a(container) factory runs.
 */
public final class RegistrarFactory implements f_2 {
    public static final RegistrarFactory ABT_TESTING = new RegistrarFactory(0);
    public static final RegistrarFactory REMOTE_CONFIG = new RegistrarFactory(1);
    public final int type;

    public RegistrarFactory(int i) {
        this.type = i;
    }

    @Override // s8.f_2
    public final Object a(d_2 container) {
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(container);
            // Any type other than 0 falls through to the remote config registrar.
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }
}
