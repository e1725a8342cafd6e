// Stand-in for Firebase's FirebaseInstanceIdInternal (the legacy instance-id service that
// FirebaseMessaging asks for the token when one is installed; none is installed here).
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstanceIdInternal {
    Task<String> getTokenTask();
}
