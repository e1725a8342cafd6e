/*
 * Keypad handler that appends the digit 2 to the text of the activity's answer field by replacing
 * the whole text, so "12" becomes "122".
 */
package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

public final class InputDigit2Click implements View.OnClickListener{
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "2");
    }

    public InputDigit2Click(InputMathActivity activity) {
        this.activity = activity;
    }
}
