package app.firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import compat.Colors;
import events.DataCollectionPublisher;

public final class DataCollectionState {
    public boolean enabled;
    public final DataCollectionPublisher dataCollectionPublisher;

    public DataCollectionState(Context context, String persistenceKey, DataCollectionPublisher dataCollectionPublisher) {
        SharedPreferences sharedPrefs;
        Object object = Colors.lock;
        Context applicationContext = Colors.ApplicationContextProvider.get(context);

        sharedPrefs = applicationContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);

        boolean isEnabled;
        this.dataCollectionPublisher = dataCollectionPublisher;

        // A stored value wins; otherwise the manifest meta-data decides, defaulting to enabled.
        if (sharedPrefs.contains("firebase_data_collection_default_enabled")) {
            isEnabled = sharedPrefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                isEnabled = true;
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            isEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                isEnabled = true;
            }
        }

        enabled = isEnabled;
    }

}
