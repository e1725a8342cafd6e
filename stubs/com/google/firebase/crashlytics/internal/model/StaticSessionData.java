// Stand-in for Firebase Crashlytics' StaticSessionData (the app and device data that a native
// session is opened with). Crashlytics itself is not in the build; the native-session proxy only
// hands this object on.
package com.google.firebase.crashlytics.internal.model;

public final class StaticSessionData {
}
