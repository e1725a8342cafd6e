package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Removes the last character of the answer field; an empty field stays empty.
 */
public final class DeleteListener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        if (!currentPrint.isEmpty()) {
            activity.answerInput.setText(currentPrint.substring(0, currentPrint.length() - 1));
        }
    }

    public DeleteListener(InputMathActivity activity) {
        this.activity = activity;
    }
}
