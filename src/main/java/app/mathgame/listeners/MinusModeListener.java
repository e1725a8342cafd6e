/*
 * The Minus button sets operationMode to "Minus", then leaves only the tapped button selected
 * among the four operation buttons.
 */
package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Minus" in the Single Player dialog. */
public final class MinusModeListener extends SingleChoiceClick {
    public MinusModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, screen -> screen.operationMode = "Minus", plus, minus, multi, division);
    }
}
