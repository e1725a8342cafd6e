package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Division" in the Single Player dialog. */
public final class DivisionModeListener extends OperationModeClick {
    public DivisionModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, "Division", plus, minus, multi, division);
    }
}
