package triggers;

import com.zenveza.scannerapp.Apps;

/**
 * FOREGROUND_LISTENER is the AdDismissListener of the app-open ad shown when the process comes to
 * the foreground: the user simply goes on with the screen already open, so it does nothing.
 */
public final class AdShowTrigger implements Apps.AdDismissListener {

    public static final AdShowTrigger FOREGROUND_LISTENER = new AdShowTrigger();

    private AdShowTrigger() {
    }

    @Override
    public void onDismissed() {
    }
}
