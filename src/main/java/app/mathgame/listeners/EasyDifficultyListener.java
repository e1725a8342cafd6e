/*
 * Click handler for a group of difficulty buttons: it sets the activity's maxNumber to 50 and
 * marks the clicked view as selected after clearing the three given buttons.
 */
package app.mathgame.listeners;

import android.view.View;
import android.widget.Button;

import com.zenveza.scannerapp.mathgame.GameListActivity;

public final class EasyDifficultyListener implements View.OnClickListener{
    public final GameListActivity activity;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    @Override
    public final void onClick(View v) {
        activity.maxNumber = 50;
        firstButton.setSelected(false);
        secondButton.setSelected(false);
        thirdButton.setSelected(false);
        // Deselecting all three before selecting v matters when v is one of them; in the reverse
        // order v would end up deselected and nothing would be selected.
        v.setSelected(true);
    }

    public EasyDifficultyListener(GameListActivity mActivity, Button firstButton, Button secondButton, Button thirdButton) {
        activity = mActivity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
