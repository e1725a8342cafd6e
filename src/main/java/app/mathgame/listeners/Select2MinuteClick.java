/*
 * Click handler for a group of time-limit buttons: it sets the activity's timeLimitMillis to
 * 120000 (2 × 60 × 1000 ms) and marks the clicked view as selected after clearing the three given
 * buttons.
 */
package app.mathgame.listeners;

import android.view.View;
import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

public final class Select2MinuteClick implements View.OnClickListener{
    public final GameListActivity activity;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    @Override
    public final void onClick(View v) {
        activity.timeLimitMillis = 120000;
        firstButton.setSelected(false);
        secondButton.setSelected(false);
        thirdButton.setSelected(false);
        // Deselecting all three before selecting v matters when v is one of them; in the reverse
        // order nothing would end up selected.
        v.setSelected(true);
    }

    public Select2MinuteClick(GameListActivity mActivity, Button firstButton, Button secondButton, Button thirdButton) {
        activity = mActivity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
