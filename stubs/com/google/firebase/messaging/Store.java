// Stand-in for Firebase Cloud Messaging's token Store: keeps the current registration token in the
// app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class Store {

    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY = "token";

    final Context context;
    private final SharedPreferences prefs;

    Store(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    synchronized String getToken() {
        return prefs.getString(KEY, null);
    }

    synchronized void saveToken(String token) {
        prefs.edit().putString(KEY, token).commit();
    }
}
