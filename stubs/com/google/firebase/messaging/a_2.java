// Stand-in for Firebase Cloud Messaging's token Store (the code names it
// com.google.firebase.messaging.a_2): keeps the current registration token in the app's
// preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY = "token";

    final Context context;
    private final SharedPreferences prefs;

    a_2(Context context) {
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
