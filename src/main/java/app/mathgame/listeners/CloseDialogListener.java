package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

/**
 * Close button of the daily-workout reminder, which opens when the results screen is left: the
 * reminder is declined, so the popup closes and the screen is left without saving anything.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final GameResultActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resultDialog.dismiss();
        activity.finish();
    }

    public CloseDialogListener(GameResultActivity activity) {
        this.activity = activity;
    }
}
