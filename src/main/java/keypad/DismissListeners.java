/*
 * Dismisses whatever dialog NumberPadDialog's static field holds when the pad's close icon is
 * tapped.
 */
package keypad;

import android.view.View;

import com.zenveza.scannerapp.LearnMaths.Adepter.NumberPadDialog;

public final class DismissListeners {
    /** The number pad's close icon. */
    public static final View.OnClickListener closeListener = view -> NumberPadDialog.dialog.dismiss();
}
