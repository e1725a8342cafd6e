/*
 * A key of the typed-answer pad: each tap adds "8" after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "8" to the answer field. */
public final class Digit8Listener extends AppendAnswerClick {
    public Digit8Listener(InputMathActivity activity) {
        super(activity, "8");
    }
}
