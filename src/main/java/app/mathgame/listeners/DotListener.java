/*
 * A key of the typed-answer pad: each tap adds "." after the answer field's current text.
 */
package app.mathgame.listeners;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/** Appends "." to the answer field. */
public final class DotListener extends AppendAnswerClick {
    public DotListener(InputMathActivity activity) {
        super(activity, ".");
    }
}
