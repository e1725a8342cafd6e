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

    public QuestionTimer(GameActivity activity) {
        super(SECONDS * 1000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressView.setText((millisUntilFinished + 999) / 1000 + "/" + SECONDS);
    }

    @Override
    public void onFinish() {
        // A question shown by the delayed step after back was pressed times out on a left screen.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setText("0/" + SECONDS);
        activity.wrongCount++;
        activity.results.add(new AnswerRecord(activity.questionText, activity.correctAnswer, ""));
        activity.scheduleNextQuestion();
    }
}
