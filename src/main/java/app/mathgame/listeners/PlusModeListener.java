package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Plus" in the Single Player dialog. */
public final class PlusModeListener extends OperationModeClick {
    public PlusModeListener(GameListActivity activity, Button plus, Button minus, Button multi, Button division) {
        super(activity, "Plus", plus, minus, multi, division);
    }
}
