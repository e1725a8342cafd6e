package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * A key of the typed-answer pad that appends its character to the answer field, like
 * InputDigit1Click.
 */
public class AppendAnswerClick implements View.OnClickListener {
    public final InputMathActivity activity;
    private final String key;

    AppendAnswerClick(InputMathActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + key);
    }
}
