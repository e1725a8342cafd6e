/*
 * The Multi button sets operationMode to "Multi", then leaves only the tapped button selected
 * among the four operation buttons.
 */
package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Multi" in the Single Player dialog. */
public final class MultiModeListener extends SingleChoiceClick {
    public MultiModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, screen -> screen.operationMode = "Multi", plus, minus, multi, division);
    }
}
