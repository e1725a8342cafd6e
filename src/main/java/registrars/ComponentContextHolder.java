package registrars;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;

/**
 * Holds a context, a deferred provider of the AnalyticsConnector, and a raw HashMap cache that starts empty.
 */
public final class ComponentContextHolder {
    public final Context context;
    public final Provider<AnalyticsConnector> provider;
    public final HashMap cache = new HashMap();

    public ComponentContextHolder(Context context, Provider<AnalyticsConnector> deferredProvider) {
        this.context = context;
        this.provider = deferredProvider;
    }
}
