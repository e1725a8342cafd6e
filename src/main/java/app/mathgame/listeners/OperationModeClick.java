package app.mathgame.listeners;

import android.view.View;
import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/**
 * An operation of the Single Player dialog: sets the mode StartGameListClick builds questions for
 * ("Plus", "Minus", "Multi", "Division"); all four buttons are cleared, then only v is selected.
 */
public class OperationModeClick implements View.OnClickListener {
    public final GameListActivity activity;
    public final String mode;
    public final Button[] buttons;

    public OperationModeClick(GameListActivity activity, String mode, Button... buttons) {
        this.activity = activity;
        this.mode = mode;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(View v) {
        activity.operationMode = mode;
        for (Button button : buttons) {
            button.setSelected(false);
        }
        v.setSelected(true);
    }
}
