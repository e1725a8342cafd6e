/*
 * Keypad handler that appends the digit 3 to the text of the activity's answer field by replacing
 * the whole text, so "12" becomes "123".
 */
package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

public final class InputDigit3Click implements View.OnClickListener{
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "3");
    }

        public InputDigit3Click(InputMathActivity activity) {
        this.activity = activity;
    }
}
