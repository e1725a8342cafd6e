package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Hard" in the Single Player dialog: operands up to 500, the workout grid's Hard bound. */
public final class HardDifficultyListener extends SingleChoiceClick {
    public HardDifficultyListener(GameListActivity activity, Button easy, Button medium, Button hard) {
        super(activity, screen -> screen.maxNumber = 500, easy, medium, hard);
    }
}
