package app.mathgame.listeners;

import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

/** "Medium" in the Single Player dialog: operands up to 300, the workout grid's Medium bound. */
public final class MediumDifficultyListener extends SingleChoiceClick {
    public MediumDifficultyListener(GameListActivity activity, Button easy, Button medium, Button hard) {
        super(activity, screen -> screen.maxNumber = 300, easy, medium, hard);
    }
}
