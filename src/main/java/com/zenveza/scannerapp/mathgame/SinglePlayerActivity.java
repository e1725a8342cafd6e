/*
 * Runs a timed multiple-choice round. The questions and the time limit come from the launching
 * intent. Each tap on one of four options is scored, marked green or red and recorded, and half a
 * second later the next question replaces it. loadQuestion, onClick, markOption and
 * scheduleNextQuestion share the counters, questionIndex, correctAnswer and the answers list, and
 * loadQuestion runs first because it fills the options that the taps are checked against.
 * startTimer drives a CountDownTimer that updates the progress text, and onPause and onResume
 * cancel it and rebuild it from remainingMillis. The round ends when the countdown finishes or the
 * questions run out; both paths reach onFinish and showResultDialog, which offers another round or
 * exit.
 */
package com.zenveza.scannerapp.mathgame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import base.BaseActivity;
import util.ViewUtils;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import model.AnswerRecord;
import model.Question;
import util.StringUtils;

/**
 * The activity is its own click listener, so the four options and the back button share one
 * onClick that tells them apart by view id.
 */
public final class SinglePlayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * hintsUsed goes up once per tapped option, right or wrong, and scheduleNextQuestion lights
     * the hint icons from it.
     */
    public int correctCount, wrongCount, hintsUsed;

    public ImageView backButton;

    public TextView correctAnsText;
    /**
     * This starting value is replaced in loadQuestion by the TIME extra, or by 60000 when that
     * extra is absent, before onCreate starts the timer.
     */
    public long timeLimit = 61 * (long) 1000;
    public TextView wrongAnsText;
    public TextView progressText;
    public TextView headerText;

    public boolean paused;
    public CountDownTimer timer;
    /** The time left at the countdown's last tick, from which onResume goes on. */
    public long remainingMillis;
    public TextView questionCountText;

    /**
     * Index of the next question to load; loadQuestion raises it only after a question is fully
     * shown.
     */
    public int questionIndex;

    public TextView questionText;

    public TextView option1;
    public Dialog resultDialog;

    public TextView option2;

    public TextView option3;

    public TextView option4;
    public ArrayList<Question> questionList = new ArrayList<>();
    /**
     * onClick also counts an option as correct when its text matches this operator text, which is
     * "+" as set here.
     */
    public String operator = "+";

    public ImageView hint1;
    /**
     * Set by onFinish and cleared by loadQuestion; onResume reads it so that a finished countdown
     * is not rebuilt.
     */
    public boolean timeUp;
    public ImageView hint2;

    public ImageView hint3;

    public final ArrayList<String> operators = new ArrayList<>();

    /**
     * correctAnswer and currentQuestion are set by loadQuestion and then read by onClick and
     * markOption for the question on screen.
     */
    public String correctAnswer = "";

    public String currentQuestion = "";
    /**
     * onCreate seeds this list with one blank record, so its size runs one ahead of the answers
     * given until Next clears it.
     */
    public final ArrayList<AnswerRecord> answers = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // Cancelling and nulling the timer keeps onFinish from opening the result dialog over a
        // closing screen, and makes the null check in onResume skip the restart.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The four branches follow the same pattern. If correctAnswer is "12" and the tapped
        // option reads "12", correctCount rises by one and the option turns green; any other text
        // (except the operator text) counts as wrong.
        if (view.getId() == option1.getId()) {
            if (ViewUtils.areEqual(this.correctAnswer, this.option1.getText().toString()) || ViewUtils.areEqual(String.valueOf(this.operator), this.option1.getText().toString())) {
                this.correctCount++;
                markOption(this.option1, true);
                scheduleNextQuestion();
            } else {
                this.wrongCount++;
                markOption(this.option1, false);
                scheduleNextQuestion();
            }
            // This increment comes after scheduleNextQuestion, but the posted runnable still sees
            // it because it runs 500 ms later on the same main thread.
            this.hintsUsed++;
        } else if (view.getId() == this.option2.getId()) {
            if (ViewUtils.areEqual(this.correctAnswer, this.option2.getText().toString()) || ViewUtils.areEqual(String.valueOf(this.operator), this.option2.getText().toString())) {
                this.correctCount++;
                markOption(this.option2, true);
                scheduleNextQuestion();
            } else {
                this.wrongCount++;
                markOption(this.option2, false);
                scheduleNextQuestion();
            }
            this.hintsUsed++;
        } else if (view.getId() == this.option3.getId()) {
            if (ViewUtils.areEqual(this.correctAnswer, this.option3.getText().toString()) || ViewUtils.areEqual(String.valueOf(this.operator), this.option3.getText().toString())) {
                this.correctCount++;
                markOption(this.option3, true);
                scheduleNextQuestion();
            } else {
                this.wrongCount++;
                markOption(this.option3, false);
                scheduleNextQuestion();
            }
            this.hintsUsed++;
        } else if (view.getId() == this.option4.getId()) {
            if (ViewUtils.areEqual(this.correctAnswer, this.option4.getText().toString()) || ViewUtils.areEqual(String.valueOf(this.operator), this.option4.getText().toString())) {
                this.correctCount++;
                markOption(this.option4, true);
                scheduleNextQuestion();
            } else {
                this.wrongCount++;
                markOption(this.option4, false);
                scheduleNextQuestion();
            }
            this.hintsUsed++;
        } else if (view.getId() == this.backButton.getId()) {
            // The back button goes through onBackPressed so that the timer is cancelled the same
            // way as with the system back key.
            onBackPressed();
        }
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.hint1 = findViewById(R.id.ivHint1);
        this.hint2 = findViewById(R.id.ivHint2);
        this.hint3 = findViewById(R.id.ivHint3);
        this.backButton = findViewById(R.id.ivLeftHeader);
        findViewById(R.id.scrollView);
        this.correctAnsText = findViewById(R.id.tvCorrectAns);
        this.headerText = findViewById(R.id.tvHeaderText);
        this.option1 = findViewById(R.id.tvOption1);
        this.option2 = findViewById(R.id.tvOption2);
        this.option3 = findViewById(R.id.tvOption3);
        this.option4 = findViewById(R.id.tvOption4);
        this.progressText = findViewById(R.id.tvProgress);
        this.questionText = findViewById(R.id.tvQuestion);
        this.questionCountText = findViewById(R.id.tvQuestionCount);
        this.wrongAnsText = findViewById(R.id.tvWrongAns);
        this.option1.setOnClickListener(this);
        this.option2.setOnClickListener(this);
        this.option3.setOnClickListener(this);
        this.option4.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // With this placeholder, answers.size() starts at 1, so the first markOption shows "2/20".
        // After Next clears the list, the first answer of the new round shows "1/20".
        this.answers.add(new AnswerRecord("", "", ""));
        this.operators.add("+");
        this.operators.add("-");
        this.operators.add("/");
        this.operators.add("*");
        this.questionCountText.setText("Yes");
        // loadQuestion must come before startTimer because it sets timeLimit from the TIME extra,
        // which startTimer reads.
        loadQuestion();
        startTimer();
        // nextInt(3) + 1 yields 1, 2 or 3, and each value picks one of three native ad placement
        // names with about equal chance.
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
        // paused tells startTimer to go on from remainingMillis. It is also set when the countdown
        // has already finished, but timeUp then blocks the restart in onResume.
        if (this.timer != null) {
            this.paused = true;
            this.timer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new countdown goes on from the time left when the screen was paused. timeUp keeps a
        // finished round from starting again.
        if (this.timer != null && this.paused && !this.timeUp) {
            startTimer();
        }
        // paused is cleared only after startTimer has run, because startTimer reads it to choose
        // remainingMillis over the full limit.
        this.paused = false;
    }


    public final void loadQuestion() {
        try {
            // Cleared on every load, including the one made by Next after a finished round, so
            // that onResume may rebuild that round's timer; the onFinish call below sets it back
            // to true.
            this.timeUp = false;
            // The list and the limit are read from the intent again on every call. Options
            // shuffled into a list element therefore persist only as far as getSerializableExtra
            // hands back that same element.
            this.questionList = (ArrayList) getIntent().getSerializableExtra("QUESTION_LIST");
            this.timeLimit = getIntent().getIntExtra("TIME", 60000);
            this.headerText.setText("Single Player");
            // Past the last question the round ends as it does when the time runs out.
            if (this.questionIndex >= this.questionList.size() && this.timer != null) {
                this.timer.cancel();
                this.timer.onFinish();
                return;
            }
            // When the timer is null, for example after onBackPressed, an index past the end is
            // not caught by the check above, so get throws IndexOutOfBoundsException, which is
            // printed below.
            this.questionText.setText(this.questionList.get(this.questionIndex).text);
            this.correctAnswer = this.questionList.get(this.questionIndex).answer;
            this.currentQuestion = this.questionList.get(this.questionIndex).text;
            // Each question needs at least four options; with fewer, the exception is only printed
            // and the previous question stays on screen.
            Collections.shuffle(this.questionList.get(this.questionIndex).options);
            this.option1.setText(this.questionList.get(this.questionIndex).options.get(0));
            this.option2.setText(this.questionList.get(this.questionIndex).options.get(1));
            this.option3.setText(this.questionList.get(this.questionIndex).options.get(2));
            this.option4.setText(this.questionList.get(this.questionIndex).options.get(3));
            // Because the index advances only after all four options are set, a load that throws
            // leaves questionIndex unchanged and the same question is tried on the next call.
            this.questionIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void scheduleNextQuestion() {
        // Disabling the options for the 500 ms delay stops a second tap from scoring again or
        // adding another AnswerRecord for the same question.
        this.option1.setClickable(false);
        this.option2.setClickable(false);
        this.option3.setClickable(false);
        this.option4.setClickable(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                SinglePlayerActivity singlePlayerActivity = SinglePlayerActivity.this;
                singlePlayerActivity.loadQuestion();
                singlePlayerActivity.correctAnsText.setText(StringUtils.builder("Correct Ans : ").append(Integer.valueOf(singlePlayerActivity.correctCount)).toString());
                singlePlayerActivity.wrongAnsText.setText(StringUtils.builder("Wrong Ans : ").append(Integer.valueOf(singlePlayerActivity.wrongCount)).toString());
                // These two calls overwrite the "Correct Ans :" and "Wrong Ans :" texts set just
                // above, so with 3 right answers the view reads "3/20".
                singlePlayerActivity.correctAnsText.setText(StringUtils.builder("").append(Integer.valueOf(singlePlayerActivity.correctCount)).append("/20").toString());
                singlePlayerActivity.wrongAnsText.setText(StringUtils.builder("").append(Integer.valueOf(singlePlayerActivity.wrongCount)).append("/20").toString());
                singlePlayerActivity.option1.setClickable(true);
                singlePlayerActivity.option2.setClickable(true);
                singlePlayerActivity.option3.setClickable(true);
                singlePlayerActivity.option4.setClickable(true);
                // Resets the green or red background and white text that markOption applied, so
                // the next question starts unmarked.
                singlePlayerActivity.option1.setBackgroundResource(R.drawable.rounded_edittext);
                singlePlayerActivity.option1.setTextColor(singlePlayerActivity.getResources().getColor(R.color.black));
                singlePlayerActivity.option2.setBackgroundResource(R.drawable.rounded_edittext);
                singlePlayerActivity.option2.setTextColor(singlePlayerActivity.getResources().getColor(R.color.black));
                singlePlayerActivity.option3.setBackgroundResource(R.drawable.rounded_edittext);
                singlePlayerActivity.option3.setTextColor(singlePlayerActivity.getResources().getColor(R.color.black));
                singlePlayerActivity.option4.setBackgroundResource(R.drawable.rounded_edittext);
                singlePlayerActivity.option4.setTextColor(singlePlayerActivity.getResources().getColor(R.color.black));
                // After 1, 2 or 3 taps that many hint icons turn light. From 4 on the icons stay
                // as they are until Next resets them to ic_hint.
                int hints = singlePlayerActivity.hintsUsed;
                if (hints == 1) {
                    singlePlayerActivity.hint1.setImageResource(R.drawable.ic_hint_light);
                } else if (hints == 2) {
                    singlePlayerActivity.hint1.setImageResource(R.drawable.ic_hint_light);
                    singlePlayerActivity.hint2.setImageResource(R.drawable.ic_hint_light);
                } else if (hints == 3) {
                    singlePlayerActivity.hint1.setImageResource(R.drawable.ic_hint_light);
                    singlePlayerActivity.hint2.setImageResource(R.drawable.ic_hint_light);
                    singlePlayerActivity.hint3.setImageResource(R.drawable.ic_hint_light);
                } else if (hints == 4) {
                    singlePlayerActivity.answers.size();
                }
            }
        }, 500L);
    }

    public final void showResultDialog() {
        try {
            Dialog dialog = this.resultDialog;
            // A dialog is built only when none exists or the last one was dismissed. Calling this
            // twice, such as once from the timer and once from loadQuestion, then does not stack
            // two dialogs.
            if (dialog == null || !dialog.isShowing()) {
                this.resultDialog = new Dialog(this);
                // Not cancelable, so back or a tap outside does not close it; the player must
                // choose Next or Home.
                this.resultDialog.setCancelable(false);
                this.resultDialog.setContentView(R.layout.show_single_player_win_popup);
                ConstraintLayout nextButton = this.resultDialog.findViewById(R.id.clNext);
                ConstraintLayout exitButton = this.resultDialog.findViewById(R.id.clHome);
                TextView correctAnsTextLocal = this.resultDialog.findViewById(R.id.tvCorrectAns);
                TextView wrongAnsTextLocal = this.resultDialog.findViewById(R.id.tvWrongAns);
                wrongAnsTextLocal.setText("Wrong Ans: " + this.wrongCount);
                correctAnsTextLocal.setText("Correct Ans: " + this.correctCount);
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SinglePlayerActivity singlePlayerActivity = SinglePlayerActivity.this;
                        Objects.requireNonNull(singlePlayerActivity);
                        try {
                            singlePlayerActivity.resultDialog.dismiss();
                            // loadQuestion clears timeUp and shows the question at the current
                            // questionIndex, which is not reset, so the new round continues down
                            // the list. startTimer then runs the full timeLimit plus one second,
                            // since paused is false while the activity is in front.
                            singlePlayerActivity.loadQuestion();
                            singlePlayerActivity.startTimer();
                            singlePlayerActivity.hintsUsed = 0;
                            singlePlayerActivity.hint3.setImageResource(R.drawable.ic_hint);
                            singlePlayerActivity.hint2.setImageResource(R.drawable.ic_hint);
                            singlePlayerActivity.hint1.setImageResource(R.drawable.ic_hint);
                            // The list is cleared without the blank seed record, so the count text
                            // reads "0/20" and then counts each answer from 1.
                            singlePlayerActivity.answers.clear();
                            singlePlayerActivity.questionCountText.setText(singlePlayerActivity.answers.size() + "/20");
                            singlePlayerActivity.correctCount = 0;
                            singlePlayerActivity.wrongCount = 0;
                            singlePlayerActivity.correctAnsText.setText("0/20");
                            singlePlayerActivity.wrongAnsText.setText("0/20");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SinglePlayerActivity singlePlayerActivity = SinglePlayerActivity.this;
                        Objects.requireNonNull(singlePlayerActivity);
                        try {
                            singlePlayerActivity.resultDialog.dismiss();
                            singlePlayerActivity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A transparent window background leaves only the layout's own shape visible.
                // setLayout makes the dialog full width with its height wrapping the content.
                Window window = this.resultDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (!this.resultDialog.isShowing()) {
                    this.resultDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    public final void markOption(TextView view, boolean correct) {
        // The colour shows the result only until scheduleNextQuestion restores the default
        // background 500 ms later.
        view.setBackgroundResource(correct ? R.drawable.rounded_green : R.drawable.rounded_red);
        view.setTextColor(getResources().getColor(R.color.white));
        String selected = view.getText().toString();
        this.option1.getText().toString();
        this.option2.getText().toString();
        this.option3.getText().toString();
        this.option4.getText().toString();
        // Each record holds the question text, the expected answer and the tapped text, and the
        // count shown is the list size over a fixed 20.
        this.answers.add(new AnswerRecord(this.currentQuestion, this.correctAnswer, selected));
        this.questionCountText.setText(this.answers.size() + "/20");
    }


    /**
     * Counts down timeLimit plus one second with a tick every second, or after a pause the time
     * that was left. For TIME = 60000 it runs 61000 ms, and the first tick shows about "60/60"
     * instead of "61/60".
     */
    public final void startTimer() {
        try {
            this.timer = new CountDownTimer(this.paused ? this.remainingMillis : this.timeLimit + 1000L, 1000L) {

                @Override
                public final void onFinish() {
                    try {
                        SinglePlayerActivity singlePlayerActivity = SinglePlayerActivity.this;
                        // timeUp stops onResume from rebuilding the countdown. The text is set to
                        // "0/limit", for example "0/60" for TIME = 60000, because the last tick
                        // can report more than zero seconds.
                        singlePlayerActivity.timeUp = true;
                        singlePlayerActivity.progressText.setText("0/" + (SinglePlayerActivity.this.timeLimit / 1000));
                        SinglePlayerActivity.this.showResultDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    try {
                        // A resumed countdown starts again from this last tick value, so the time
                        // between that tick and the pause, under one second, is counted again.
                        SinglePlayerActivity.this.remainingMillis = millisUntilFinished;
                        // Integer division truncates, so 59400 ms left shows as "59/60" with a
                        // 60000 ms limit.
                        int secondsLeft = (int) (millisUntilFinished / 1000);
                        long limitSeconds = SinglePlayerActivity.this.timeLimit / 1000;
                        SinglePlayerActivity.this.progressText.setText(secondsLeft + "/" + limitSeconds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
