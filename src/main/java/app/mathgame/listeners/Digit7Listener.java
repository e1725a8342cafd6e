/*
 * A key of the typed-answer pad: each tap adds "7" after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "7" to the answer field. */
public final class Digit7Listener extends AppendAnswerClick {
    public Digit7Listener(InputMathActivity activity) {
        super(activity, "7");
    }
}
