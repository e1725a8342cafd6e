/*
 * The Division button sets the screen's operationMode to "Division", then leaves only the tapped
 * button selected among the four operation buttons.
 */
package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Division" in the Single Player dialog. */
public final class DivisionModeListener extends SingleChoiceClick {
    public DivisionModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, screen -> screen.operationMode = "Division", plus, minus, multi, division);
    }
}
