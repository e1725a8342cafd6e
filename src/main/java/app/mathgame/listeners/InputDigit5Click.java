/*
 * Keypad handler that appends the digit 5 to the text of the activity's answer field by replacing
 * the whole text, so "12" becomes "125".
 */
package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

public final class InputDigit5Click implements View.OnClickListener{
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "5");
    }

    public InputDigit5Click(InputMathActivity activity) {
        this.activity = activity;
    }
}
