package gameui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.zenveza.scannerapp.mathgame.InputMathActivity;

/**
 * Time limit of one typed-answer question. tvProgress counts the seconds down ("20/20" …
 * "0/20"); when they run out, the question counts as wrong, like a wrong answer, and the next
 * one follows.
 */
public final class InputQuestionTimer extends CountDownTimer {
    public static final long SECONDS = 20;
    public final InputMathActivity activity;
    /** The time left at the last tick, from which InputMathActivity.onResume goes on. */
    public long left;

    public InputQuestionTimer(InputMathActivity activity) {
        this(activity, SECONDS * 1000L);
    }

    public InputQuestionTimer(InputMathActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
        this.left = millis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        left = millisUntilFinished;
        activity.progressText.setText((millisUntilFinished + 999) / 1000 + "/" + SECONDS);
    }

    @Override
    public void onFinish() {
        activity.progressText.setText("0/" + SECONDS);
        // onBackPressed calls onFinish() too, right before the screen finishes: posted, the
        // time-out is scored only on a screen that is still showing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                activity.wrongCount++;
                activity.hintCount++;
                activity.showAnswerResult(activity.questionText, false);
                activity.scheduleNextStep();
                activity.checkButton.setEnabled(false);
            }
        });
    }
}
