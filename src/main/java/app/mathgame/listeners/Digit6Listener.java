/*
 * A key of the typed-answer pad: each tap adds "6" after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "6" to the answer field. */
public final class Digit6Listener extends AppendAnswerClick {
    public Digit6Listener(InputMathActivity activity) {
        super(activity, "6");
    }
}
