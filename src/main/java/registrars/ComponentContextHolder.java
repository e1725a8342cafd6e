package registrars;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds a context, a deferred provider of q8.a_2, and a raw HashMap cache that starts empty.
 */
public final class ComponentContextHolder {
    public final Context context;
    public final p9.b_2<q8.a_2> provider;
    public final HashMap cache = new HashMap();

    public ComponentContextHolder(Context context, p9.b_2<q8.a_2> deferredProvider) {
        this.context = context;
        this.provider = deferredProvider;
    }
}
