package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Appends "." to the answer field, like InputDigit1Click.
 */
public final class DotListener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + ".");
    }

    public DotListener(InputMathActivity activity) {
        this.activity = activity;
    }
}
