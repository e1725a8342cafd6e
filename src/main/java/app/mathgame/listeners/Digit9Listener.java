package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Appends "9" to the answer field, like InputDigit1Click.
 */
public final class Digit9Listener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "9");
    }

    public Digit9Listener(InputMathActivity activity) {
        this.activity = activity;
    }
}
