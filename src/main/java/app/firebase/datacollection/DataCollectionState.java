/*
 * Decides and persists whether Firebase data collection is enabled by default. The constructor
 * picks the starting value in order: a value stored in shared preferences, then a manifest
 * meta-data flag, then true. setEnabled writes the new value back to preferences. It publishes a
 * DataCollectionDefaultChange event only when the in-memory value actually changes.
 */
package app.firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

public final class DataCollectionState {
    /**
     * Current in-memory flag; it is written in the constructor and under the lock in setEnabled.
     */
    public boolean enabled;
    public final Publisher dataCollectionPublisher;
    public final SharedPreferences preferences;

    public DataCollectionState(Context context, String persistenceKey, Publisher dataCollectionPublisher) {
        SharedPreferences sharedPrefs;
        // The device-protected context lets the preferences be read before the user unlocks the
        // device, and the package lookup below uses the same context.
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);

        // Each persistenceKey gets its own preferences file, so separate instances keep separate
        // flags.
        sharedPrefs = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

        boolean isEnabled;
        this.dataCollectionPublisher = dataCollectionPublisher;
        this.preferences = sharedPrefs;

        // A stored value wins; otherwise the manifest meta-data decides, defaulting to enabled.
        if (sharedPrefs.contains("firebase_data_collection_default_enabled")) {
            // The fallback true is never used here, because the key is already known to exist.
            isEnabled = sharedPrefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                // Starts as true so that a null PackageManager, null ApplicationInfo or missing
                // meta-data key all leave collection enabled.
                isEnabled = true;
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            storageContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            // Bundle.getBoolean yields false if the key holds a non-boolean value.
                            isEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be found, collection is treated as enabled.
                isEnabled = true;
            }
        }

        enabled = isEnabled;
    }

    /** Stores the flag for later starts and tells the subscribers when it changes. */
    public synchronized void setEnabled(boolean enabled) {
        // commit writes synchronously and runs even when the value is unchanged, so the stored
        // flag always matches the last call.
        preferences.edit().putBoolean("firebase_data_collection_default_enabled", enabled).commit();
        // Example: with enabled true, setEnabled(true) only rewrites the preference, while
        // setEnabled(false) updates the field and publishes an event carrying false.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            dataCollectionPublisher.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(enabled)));
        }
    }

}
