package tasks;

import com.zenveza.scannerapp.SplashActivity;

/**
 * Delayed work of the app's screens, one branch per kind. Kind 16: the static splash of a later
 * start has been shown long enough; open the next screen and close the splash.
 */
public final class DelayedStartTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedStartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                SplashActivity splash = (SplashActivity) target;
                try {
                    splash.startActivity(splash.nextIntent);
                    splash.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
