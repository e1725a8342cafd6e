/*
 * Runs a twenty-question multiple-choice quiz from a question list passed in the intent, then
 * hands the answers to GameResultActivity. showNextQuestion fills the question and option views,
 * starts a fresh QuestionTimer and advances questionIndex; a tap on an option is scored in
 * onClick, stored by recordAnswer and followed by scheduleNextQuestion, which stops the timer,
 * locks the options and posts a DelayedAction 500 ms later. results begins with a blank
 * placeholder, so its size doubles as the current question number, and reaching 21 entries sends
 * everything to openResults. onPause and onResume swap the timer for one covering the remaining
 * time.
 */
package com.zenveza.scannerapp.mathgame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import app.mathgame.listeners.QuestionTimer;

import callbacks.DelayedAction;

import model.AnswerRecord;
import model.Question;

import base.BaseActivity;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class GameActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView correctCountView;
    public TextView headerView;
    public ImageView hint1View;
    public ImageView hint2View;
    public ImageView hint3View;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;
    public TextView progressView;
    public TextView questionCountView;
    public TextView questionView;
    public TextView wrongCountView;
    /**
     * showNextQuestion copies these from the current question, and recordAnswer writes both into
     * each AnswerRecord.
     */
    public String correctAnswer = "";
    public String questionText = "";
    /**
     * Filled from the QUESTION_LIST extra and read at questionIndex, which showNextQuestion
     * advances after each question it handles.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    public final ArrayList<String> operators = new ArrayList<>();
    /**
     * Starts with a blank record added in onCreate, then gains one record per answer; it is passed
     * on as RESULT_LIST with the placeholder still at index 0.
     */
    public final ArrayList<AnswerRecord> results = new ArrayList<>();
    public String headerText = "";
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Incremented on every option tap, right or wrong, and passed on as HINT_COUNT.
     */
    public int hintCount = 0;
    public String operatorSymbol = "";
    public int questionIndex = 0;
    /**
     * The countdown for the current question; it is replaced for each question and on resume, and
     * openResults sets it to null.
     */
    public QuestionTimer questionTimer = null;
    /**
     * Set only when onPause cancels an existing timer, so onResume restarts only a timer that was
     * actually interrupted.
     */
    public boolean timerPaused = false;
    /** Runs the step that follows an answer, 500 ms later; back removes a step still pending. */
    public final Handler stepHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onBackPressed() {
        // super runs first; pending steps are then removed so no queued DelayedAction runs for a
        // screen already left, and the timer is stopped.
        super.onBackPressed();
        this.stepHandler.removeCallbacksAndMessages(null);
        CountDownTimer countDownTimer = this.questionTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // The four option branches are identical apart from the view: score the tap, record it,
        // schedule the next step, then count it in hintCount. wrongCount is raised after
        // scheduling; the order does not matter because the next step runs 500 ms later on the
        // same main thread.
        if (view.getId() == this.option1View.getId()) {
            // An option also counts as correct when its text equals operatorSymbol, which stays
            // empty in this class.
            if (this.correctAnswer.equals(this.option1View.getText().toString()) || String.valueOf(this.operatorSymbol).equals(this.option1View.getText().toString())) {
                this.correctCount++;
                recordAnswer(this.option1View, true);
                scheduleNextQuestion();
            } else {
                recordAnswer(this.option1View, false);
                scheduleNextQuestion();
                this.wrongCount++;
            }
            this.hintCount++;
            return;
        }
        if (view.getId() == this.option2View.getId()) {
            if (this.correctAnswer.equals(this.option2View.getText().toString()) || String.valueOf(this.operatorSymbol).equals(this.option2View.getText().toString())) {
                this.correctCount++;
                recordAnswer(this.option2View, true);
                scheduleNextQuestion();
            } else {
                recordAnswer(this.option2View, false);
                scheduleNextQuestion();
                this.wrongCount++;
            }
            this.hintCount++;
            return;
        }
        if (view.getId() == this.option3View.getId()) {
            if (this.correctAnswer.equals(this.option3View.getText().toString()) || String.valueOf(this.operatorSymbol).equals(this.option3View.getText().toString())) {
                this.correctCount++;
                recordAnswer(this.option3View, true);
                scheduleNextQuestion();
            } else {
                recordAnswer(this.option3View, false);
                scheduleNextQuestion();
                this.wrongCount++;
            }
            this.hintCount++;
            return;
        }
        if (view.getId() == this.option4View.getId()) {
            if (this.correctAnswer.equals(this.option4View.getText().toString()) || String.valueOf(this.operatorSymbol).equals(this.option4View.getText().toString())) {
                this.correctCount++;
                recordAnswer(this.option4View, true);
                scheduleNextQuestion();
            } else {
                recordAnswer(this.option4View, false);
                scheduleNextQuestion();
                this.wrongCount++;
            }
            this.hintCount++;
            return;
        }
        if (view == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.hint1View = (ImageView) findViewById(R.id.ivHint1);
        this.hint2View = (ImageView) findViewById(R.id.ivHint2);
        this.hint3View = (ImageView) findViewById(R.id.ivHint3);
        this.backButton = (ImageView) findViewById(R.id.ivLeftHeader);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.correctCountView = (TextView) findViewById(R.id.tvCorrectAns);
        this.headerView = (TextView) findViewById(R.id.tvHeaderText);
        this.option1View = (TextView) findViewById(R.id.tvOption1);
        this.option2View = (TextView) findViewById(R.id.tvOption2);
        this.option3View = (TextView) findViewById(R.id.tvOption3);
        this.option4View = (TextView) findViewById(R.id.tvOption4);
        this.progressView = (TextView) findViewById(R.id.tvProgress);
        this.questionView = (TextView) findViewById(R.id.tvQuestion);
        this.questionCountView = (TextView) findViewById(R.id.tvQuestionCount);
        this.wrongCountView = (TextView) findViewById(R.id.tvWrongAns);
        // The blank record makes results.size() start at 1, so the first question shows "1/20" and
        // showNextQuestion stops once 20 real answers bring the size to 21.
        this.results.add(new AnswerRecord("", "", ""));
        this.operators.add("+");
        this.operators.add("-");
        this.operators.add("/");
        this.operators.add("*");
        this.option1View.setOnClickListener(this);
        this.option2View.setOnClickListener(this);
        this.option3View.setOnClickListener(this);
        this.option4View.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // The intent must carry QUESTION_LIST and HEADER_TEXT: a missing header makes equals below
        // throw, and a missing list makes the lookups in showNextQuestion fail inside its catch.
        this.questions = (ArrayList) getIntent().getSerializableExtra("QUESTION_LIST");
        this.headerText = getIntent().getStringExtra("HEADER_TEXT");
        this.headerView.setText(this.headerText);
        // The "True False" header switches to a two-option layout; showNextQuestion hides options
        // 3 and 4 again for every question.
        if (this.headerText.equals("True False")) {
            this.option3View.setVisibility(View.GONE);
            this.option4View.setVisibility(View.GONE);
        }
        showNextQuestion();
        // nextInt(3) + 1 yields 1, 2 or 3, picking one of three ad layout names with equal odds.
        int nextInt = new Random().nextInt(3) + 1;
        if (nextInt == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (nextInt == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.questionTimer != null) {
            this.timerPaused = true;
            // CountDownTimer cannot pause, so it is cancelled here. onResume then starts a new
            // one for the time this one had left.
            this.questionTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CountDownTimer countDownTimer = this.questionTimer;
        // Nothing is restored when no timer exists or it was not interrupted by onPause.
        if (countDownTimer == null || !this.timerPaused) {
            return;
        }
        try {
            // The replacement is built from the cancelled timer's left value, so the countdown
            // continues instead of starting over; timerPaused is cleared only after start
            // succeeds.
            this.questionTimer = new QuestionTimer(this, this.questionTimer.left);
            this.questionTimer.start();
            this.timerPaused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openResults() {
        try {
            Intent intent = new Intent(getApplicationContext(), GameResultActivity.class);
            // The results keep the placeholder at index 0, and the questions carry the option
            // order set by the shuffles in showNextQuestion.
            intent.putExtra("RESULT_LIST", this.results);
            intent.putExtra("QUESTION_LIST", this.questions);
            intent.putExtra("HINT_COUNT", this.hintCount);
            intent.putExtra("RIGHT_ANS", this.correctCount);
            intent.putExtra("WRONG_ANS", this.wrongCount);
            intent.putExtra("HEADER_TEXT", this.headerText);
            intent.putExtra("FROM_WHERE", "Game");
            startActivity(intent);
            finish();
            // The timer is cancelled and set to null after finish, so no countdown keeps running
            // for the closed screen and onResume finds nothing to restart.
            CountDownTimer countDownTimer = this.questionTimer;
            if (countDownTimer != null) {
                try {
                    countDownTimer.cancel();
                    this.questionTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNextQuestion() {
        try {
            // 21 entries means the placeholder plus 20 answers, so the quiz ends here instead of
            // showing another question.
            if (this.results.size() == 21) {
                try {
                    openResults();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // A question with no options leaves the previous question and options on screen, but
            // the counters, the timer and the index below still advance.
            if (this.questions.get(this.questionIndex).options.size() > 0) {
                try {
                    this.questionView.setText(this.questions.get(this.questionIndex).text);
                    this.correctAnswer = this.questions.get(this.questionIndex).answer;
                    this.questionText = this.questions.get(this.questionIndex).text;
                    // The shuffle reorders the question's own options list in place, so that order
                    // is what later travels on as QUESTION_LIST.
                    Collections.shuffle(this.questions.get(this.questionIndex).options);
                    if (this.headerText.equals("True False")) {
                        // True False reads only options 0 and 1; the other layout needs at least
                        // four options, and a shorter list throws inside this catch after some
                        // views were already set.
                        this.option1View.setText(this.questions.get(this.questionIndex).options.get(0));
                        this.option2View.setText(this.questions.get(this.questionIndex).options.get(1));
                        this.option3View.setVisibility(View.GONE);
                        this.option4View.setVisibility(View.GONE);
                    } else {
                        this.option1View.setText(this.questions.get(this.questionIndex).options.get(0));
                        this.option2View.setText(this.questions.get(this.questionIndex).options.get(1));
                        this.option3View.setText(this.questions.get(this.questionIndex).options.get(2));
                        this.option4View.setText(this.questions.get(this.questionIndex).options.get(3));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // results.size() here is the number of the question being shown, e.g. after 4 answers
            // the size is 5 and the view reads "5/20".
            this.questionCountView.setText(this.results.size() + "/20");
            this.correctCountView.setText(this.correctCount + "/20");
            this.wrongCountView.setText(this.wrongCount + "/20");
            // Options locked by scheduleNextQuestion are unlocked and lose the green or red
            // marking that recordAnswer gave the chosen one.
            this.option1View.setClickable(true);
            this.option2View.setClickable(true);
            this.option3View.setClickable(true);
            this.option4View.setClickable(true);
            this.option1View.setBackgroundResource(R.drawable.rounded_option);
            this.option1View.setTextColor(getResources().getColor(R.color.root_tab_unselecter_color));
            this.option2View.setBackgroundResource(R.drawable.rounded_option);
            this.option2View.setTextColor(getResources().getColor(R.color.root_tab_unselecter_color));
            this.option3View.setBackgroundResource(R.drawable.rounded_option);
            this.option3View.setTextColor(getResources().getColor(R.color.root_tab_unselecter_color));
            this.option4View.setBackgroundResource(R.drawable.rounded_option);
            this.option4View.setTextColor(getResources().getColor(R.color.root_tab_unselecter_color));
            try {
                // A new QuestionTimer is made for every question and kept in questionTimer so
                // pause, back and scheduleNextQuestion can cancel it.
                QuestionTimer questionTimer = new QuestionTimer(this);
                this.questionTimer = questionTimer;
                try {
                    questionTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An index past the end of the list makes get throw on the next call, which lands in
            // the outer catch and leaves the screen unchanged.
            this.questionIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleNextQuestion() {
        CountDownTimer countDownTimer = this.questionTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Locking every option during the 500 ms delay keeps a second tap from recording another
        // answer for the same question.
        this.option1View.setClickable(false);
        this.option2View.setClickable(false);
        this.option3View.setClickable(false);
        this.option4View.setClickable(false);
        // Posted on stepHandler rather than a new Handler so onBackPressed can remove it if the
        // screen is left first.
        stepHandler.postDelayed(new DelayedAction(this, 22), 500L);
    }

    @SuppressLint("SetTextI18n")
    public final void recordAnswer(TextView textView, boolean correct) {
        // The chosen option turns green or red, and the stored record holds the question text, the
        // expected answer and the chosen text, in that order.
        int background = correct ? R.drawable.rounded_green : R.drawable.rounded_red;
        try {
            textView.setBackgroundResource(background);
            textView.setTextColor(getResources().getColor(R.color.white));
            String chosen = textView.getText().toString();
            this.option1View.getText().toString();
            this.option2View.getText().toString();
            this.option3View.getText().toString();
            this.option4View.getText().toString();
            this.results.add(new AnswerRecord(this.questionText, this.correctAnswer, chosen));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
