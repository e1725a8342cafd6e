/*
 * A key of the typed-answer pad: each tap adds "0" after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "0" to the answer field. */
public final class Digit0Listener extends AppendAnswerClick {
    public Digit0Listener(InputMathActivity activity) {
        super(activity, "0");
    }
}
