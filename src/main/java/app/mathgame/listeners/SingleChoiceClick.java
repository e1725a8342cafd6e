package app.mathgame.listeners;

import android.view.View;
import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

import java.util.function.Consumer;

/**
 * A choice of the Single Player dialog (an operation, or a difficulty): makes the choice on the
 * screen that StartGameListClick reads, then selects only v among the buttons of its row (as
 * EasyDifficultyListener).
 */
public class SingleChoiceClick implements View.OnClickListener {
    public final GameListActivity activity;
    private final Consumer<GameListActivity> choice;
    private final Button[] buttons;

    SingleChoiceClick(GameListActivity activity, Consumer<GameListActivity> choice, Button... buttons) {
        this.activity = activity;
        this.choice = choice;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(View v) {
        choice.accept(activity);
        for (Button button : buttons) {
            button.setSelected(false);
        }
        v.setSelected(true);
    }
}
