package app.mathgame.listeners;

import android.os.CountDownTimer;

import com.zenveza.scannerapp.mathgame.GameActivity;

import model.AnswerRecord;

/**
 * Time limit of one quiz question. tvProgress counts the seconds down ("10/10" … "0/10"); when
 * they run out, the question counts as wrong with no answer given and the next one follows.
 */
public final class QuestionTimer extends CountDownTimer {
    public static final long SECONDS = 10;
    public final GameActivity activity;
    /** The time left at the last tick, from which GameActivity.onResume goes on. */
    public long left;

    public QuestionTimer(GameActivity activity) {
        this(activity, SECONDS * 1000L);
    }

    public QuestionTimer(GameActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
        this.left = millis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        left = millisUntilFinished;
        activity.progressView.setText((millisUntilFinished + 999) / 1000 + "/" + SECONDS);
    }

    @Override
    public void onFinish() {
        // A timer still counting when the screen is left scores nothing.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setText("0/" + SECONDS);
        activity.wrongCount++;
        activity.results.add(new AnswerRecord(activity.questionText, activity.correctAnswer, ""));
        activity.scheduleNextQuestion();
    }
}
