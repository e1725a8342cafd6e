package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Appends "-" to the answer field (typed first for a negative answer such as "-18").
 */
public final class MinusListener implements View.OnClickListener {
    public final InputMathActivity activity;

    @Override
    public final void onClick(View v) {
        String currentPrint = String.valueOf(activity.answerInput.getText());
        activity.answerInput.setText(currentPrint + "-");
    }

    public MinusListener(InputMathActivity activity) {
        this.activity = activity;
    }
}
