package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Appends "0" to the answer field, like InputDigit1Click.
 */
public final class Digit0Listener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "0");
    }

    public Digit0Listener(InputMathActivity activity) {
        this.activity = activity;
    }
}
