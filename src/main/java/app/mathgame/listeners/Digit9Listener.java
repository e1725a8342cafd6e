/*
 * A key of the typed-answer pad: each tap adds "9" after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "9" to the answer field. */
public final class Digit9Listener extends AppendAnswerClick {
    public Digit9Listener(InputMathActivity activity) {
        super(activity, "9");
    }
}
