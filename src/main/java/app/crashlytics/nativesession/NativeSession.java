package app.crashlytics.nativesession;

/** The files of one native session, as the native component hands them out. */
public interface NativeSession {
}
