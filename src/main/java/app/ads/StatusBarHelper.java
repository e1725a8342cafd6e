package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsControllerCompat;

/** Fits the screens' status-bar spacer (R.id.statusbar) under a transparent status bar. */
public class StatusBarHelper {

    /** Dark status-bar icons over the app's light screens. */
    public static void apply(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /** Gives the spacer view the height of the status bar. */
    public static void setup(View statusBar) {
        int id = statusBar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = id > 0 ? statusBar.getResources().getDimensionPixelSize(id) : 0;
        statusBar.setLayoutParams(params);
    }
}
