/*
 * The Plus button sets operationMode to "Plus", then leaves only the tapped button selected among
 * the four operation buttons.
 */
package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Plus" in the Single Player dialog. */
public final class PlusModeListener extends SingleChoiceClick {
    public PlusModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, screen -> screen.operationMode = "Plus", plus, minus, multi, division);
    }
}
