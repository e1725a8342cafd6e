package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Appends "8" to the answer field, like InputDigit1Click.
 */
public final class Digit8Listener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "8");
    }

    public Digit8Listener(InputMathActivity activity) {
        this.activity = activity;
    }
}
