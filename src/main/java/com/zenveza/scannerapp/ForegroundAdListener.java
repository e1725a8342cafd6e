package com.zenveza.scannerapp;

/**
 * FOREGROUND_LISTENER is the AdDismissListener of the app-open ad shown when the process comes to
 * the foreground: the user simply goes on with the screen already open, so it does nothing.
 */
public final class ForegroundAdListener implements Apps.AdDismissListener {

    public static final ForegroundAdListener FOREGROUND_LISTENER = new ForegroundAdListener();

    private ForegroundAdListener() {
    }

    @Override
    public void onDismissed() {
    }
}
