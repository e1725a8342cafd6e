package app.mathgame.listeners;

import android.view.View;
import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/**
 * A difficulty of the Single Player dialog: the largest operand StartGameListClick draws
 * (maxNumber); the three buttons are cleared, then only v is selected (as Select50QuestionsClick).
 */
public class DifficultyClick implements View.OnClickListener {
    public final GameListActivity activity;
    public final int maxNumber;
    public final Button[] buttons;

    public DifficultyClick(GameListActivity activity, int maxNumber, Button... buttons) {
        this.activity = activity;
        this.maxNumber = maxNumber;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(View v) {
        activity.maxNumber = maxNumber;
        for (Button button : buttons) {
            button.setSelected(false);
        }
        v.setSelected(true);
    }
}
