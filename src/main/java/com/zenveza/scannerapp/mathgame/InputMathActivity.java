/*
 * Runs a typed-answer math round of 20 questions. onCreate wires the keypad buttons to listeners
 * that edit answerInput, then shows the first question with its own countdown timer. The check
 * button compares the typed text with the expected answer and records the result. It then
 * schedules the next step 500 ms later, which shows another question or, once 20 answers exist,
 * hands every record and count to GameResultActivity. The timer is cancelled on pause and rebuilt
 * on resume from its remaining time, and back drops both the timer and any pending step.
 */
package com.zenveza.scannerapp.mathgame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Collections;

import base.BaseActivity;
import model.AnswerRecord;
import model.Question;
import app.mathgame.listeners.DeleteListener;
import app.mathgame.listeners.Digit0Listener;
import app.mathgame.listeners.Digit6Listener;
import app.mathgame.listeners.Digit7Listener;
import app.mathgame.listeners.Digit8Listener;
import app.mathgame.listeners.Digit9Listener;
import app.mathgame.listeners.DotListener;
import app.mathgame.listeners.InputDigit1Click;
import app.mathgame.listeners.InputDigit2Click;
import app.mathgame.listeners.InputDigit3Click;
import app.mathgame.listeners.InputDigit4Click;
import app.mathgame.listeners.InputDigit5Click;
import gameui.InputQuestionTimer;
import app.mathgame.listeners.MinusListener;
import app.ads.StatusBarHelper;
import util.StringUtils;

public final class InputMathActivity extends BaseActivity implements View.OnClickListener {
    public int hintCount;
    /**
     * Index of the next question to show; showNextQuestion reads it and then increments it.
     */
    public int questionIndex;
    public ArrayList<Question> questionList = new ArrayList<>();
    public int rightCount;
    public InputQuestionTimer questionTimer;
    /**
     * Each wrong answer raises this and hintCount together, so hintCount also counts wrong
     * answers.
     */
    public int wrongCount;
    public String headerText = "";
    public final ArrayList<String> operators = new ArrayList<>();
    /**
     * Starts with one blank record, so its size is always one more than the number of answers; the
     * round ends when it reaches 21.
     */
    public final ArrayList<AnswerRecord> resultList = new ArrayList<>();
    public String currentOperator = "+";
    public String correctAnswer = "";
    public String currentQuestionText = "";
    /**
     * Set only when onPause cancels a live timer, so onResume restarts just a timer that was
     * really running.
     */
    public boolean timerPaused;
    /** Runs the step that follows an answer, 500 ms later; back removes a step still pending. */
    public final Handler stepHandler = new Handler(Looper.getMainLooper());
    public TextView headerTextView,progressText,questionText,questionCountText,minusButton,answerInput,wrongAnsText,correctAnsText;
    public ImageView deleteButton,checkButton,hint1Image,hint2Image,hint3Image,backImage;
    public Button dotButton,numberButton0,numberButton1,numberButton2,numberButton3,numberButton4,numberButton5,numberButton6,numberButton7,numberButton8,numberButton9;

    @Override
    public final void onBackPressed() {
        // The timer is nulled, so a later onResume cannot restart it.
        InputQuestionTimer timer = this.questionTimer;
        if (timer != null) {
            timer.onFinish();
            this.questionTimer = null;
        }
        // Removes a queued next step, so no question or result screen opens after the user has
        // left.
        this.stepHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == this.checkButton) {
            // An empty input is ignored, and the check button stays enabled.
            if (this.answerInput.getText().length() > 0) {
                // Comparison is exact string equality, so typing "4.0" for an expected "4" counts
                // as wrong.
                if (!this.correctAnswer.equals(this.answerInput.getText().toString()) && !String.valueOf(this.currentOperator).equals(this.answerInput.getText().toString())) {
                    this.wrongCount++;
                    this.hintCount++;
                    showAnswerResult(this.questionText, false);
                    scheduleNextStep();
                    // Disabled so a second tap during the 500 ms delay cannot record the same
                    // question twice; showNextQuestion enables it again.
                    this.checkButton.setEnabled(false);
                    return;
                }
                this.rightCount++;
                showAnswerResult(this.questionText, true);
                scheduleNextStep();
                this.checkButton.setEnabled(false);
            }
        } else if(view == this.backImage) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_input_math);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        headerTextView = findViewById(R.id.tvHeaderText);
        progressText = findViewById(R.id.tvProgress);
        questionText = findViewById(R.id.tvQuestion);
        questionCountText = findViewById(R.id.tvQuestionCount);
        wrongAnsText = findViewById(R.id.tvWrongAns);
        numberButton0 = findViewById(R.id.bt_number_0);
        numberButton1 = findViewById(R.id.bt_number_1);
        numberButton2 = findViewById(R.id.bt_number_2);
        numberButton3 = findViewById(R.id.bt_number_3);
        numberButton4 = findViewById(R.id.bt_number_4);
        numberButton5 = findViewById(R.id.bt_number_5);
        numberButton6 = findViewById(R.id.bt_number_6);
        numberButton7 = findViewById(R.id.bt_number_7);
        numberButton8 = findViewById(R.id.bt_number_8);
        numberButton9 = findViewById(R.id.bt_number_9);
        deleteButton = findViewById(R.id.bt_number_delete);
        dotButton = findViewById(R.id.bt_number_dot);
        minusButton = findViewById(R.id.btnMinus);
        answerInput = findViewById(R.id.etUserNumber);
        checkButton = findViewById(R.id.ivCheck);
        hint1Image = findViewById(R.id.ivHint1);
        hint2Image = findViewById(R.id.ivHint2);
        hint3Image = findViewById(R.id.ivHint3);
        backImage = findViewById(R.id.ivLeftHeader);
        correctAnsText = findViewById(R.id.tvCorrectAns);
        // Placeholder that GameResultActivity relies on: it subtracts one from the list size and
        // treats a size of 1 as no answers.
        this.resultList.add(new AnswerRecord("", "", ""));
        this.operators.add("+");
        this.operators.add("-");
        this.operators.add("/");
        this.operators.add("*");
        backImage.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        // The list must hold at least 20 questions, because 20 are shown before the result screen
        // opens.
        questionList = (ArrayList) getIntent().getSerializableExtra("QUESTION_LIST");
        headerText = getIntent().getStringExtra("HEADER_TEXT");
        numberButton0.setOnClickListener(new Digit0Listener(this));
        numberButton1.setOnClickListener(new InputDigit1Click(this));
        numberButton2.setOnClickListener(new InputDigit2Click(this));
        numberButton3.setOnClickListener(new InputDigit3Click(this));
        numberButton4.setOnClickListener(new InputDigit4Click(this));
        numberButton5.setOnClickListener(new InputDigit5Click(this));
        numberButton6.setOnClickListener(new Digit6Listener(this));
        numberButton7.setOnClickListener(new Digit7Listener(this));
        numberButton8.setOnClickListener(new Digit8Listener(this));
        numberButton9.setOnClickListener(new Digit9Listener(this));
        minusButton.setOnClickListener(new MinusListener(this));
        dotButton.setOnClickListener(new DotListener(this));
        deleteButton.setOnClickListener(new DeleteListener(this));
        // Must run after the views and questionList are set, since it reads both.
        showNextQuestion();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a live timer is paused; after back or openResultScreen the field is null or the
        // activity is finishing.
        if (this.questionTimer != null) {
            this.timerPaused = true;
            this.questionTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.questionTimer != null && this.timerPaused) {
            // A new timer goes on from the time the paused one had left.
            this.questionTimer = new InputQuestionTimer(this, this.questionTimer.left);
            this.questionTimer.start();
            this.timerPaused = false;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showAnswerResult(TextView view, boolean isCorrect) {
        // Colors the question text to show right or wrong until the next question resets it to
        // black.
        view.setTextColor(getResources().getColor(isCorrect ? R.color.appcenter : R.color.photomath_red));
        // Stores the question text, the expected answer and exactly what was typed, for the result
        // list.
        this.resultList.add(new AnswerRecord(currentQuestionText, correctAnswer, answerInput.getText().toString()));
        questionCountText.setText(this.resultList.size() + "/20");
    }

    /**
     * Extra keys match what GameResultActivity reads. "InputMath" as FROM_WHERE makes retry there
     * do nothing and lets the reward popup appear after 20 answers.
     */
    public final void openResultScreen() {
        Intent intent = new Intent(getApplicationContext(), GameResultActivity.class);
        intent.putExtra("RESULT_LIST", this.resultList);
        intent.putExtra("QUESTION_LIST", this.questionList);
        intent.putExtra("HINT_COUNT", this.hintCount);
        intent.putExtra("RIGHT_ANS", this.rightCount);
        intent.putExtra("WRONG_ANS", wrongCount);
        intent.putExtra("HEADER_TEXT", headerText);
        intent.putExtra("FROM_WHERE", "InputMath");
        startActivity(intent);
        // Cancelled so the countdown does not keep running for a finishing activity.
        if (this.questionTimer != null) {
            this.questionTimer.cancel();
        }
        finish();
    }

    @SuppressLint("SetTextI18n")
    public final void showNextQuestion() {
        headerTextView.setText(headerText);
        // Fails if questionIndex has run past the end of the list.
        questionText.setText(questionList.get(questionIndex).text);

        correctAnswer = questionList.get(questionIndex).answer;
        currentQuestionText = questionList.get(questionIndex).text;
        questionText.setTextColor(getResources().getColor(R.color.black));
        answerInput.setText("");

        // Shuffle options
        Collections.shuffle(questionList.get(questionIndex).options);

        // Start timer
        questionTimer = new InputQuestionTimer(this);
        questionTimer.start();
        checkButton.setEnabled(true);

        // Incremented last, so the fields above all describe the question now on screen.
        questionIndex++;
    }

    /**
     * Schedules the next step
     */
    public final void scheduleNextStep() {
        // Stops the countdown, so it cannot fire during the 500 ms pause before the next step.
        if (questionTimer != null) {
            questionTimer.cancel();
        }

        stepHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Below 21 records, fewer than 20 answers exist, so another question follows. For
                // example, the 20th answer makes the size 21, so the result screen opens instead.
                if (resultList.size() < 21) {
                    showNextQuestion();
                    correctAnsText.setText(StringUtils.builder("").append(rightCount).append("/20").toString());
                    wrongAnsText.setText(StringUtils.builder("").append(wrongCount).append("/20").toString());
                    // Bulbs are only ever turned on, never reset. Counts above 3 match no branch
                    // and leave all three lit from before.
                    if (hintCount == 1) {
                        hint1Image.setImageResource(R.drawable.ic_hint_light);
                    } else if (hintCount == 2) {
                        hint1Image.setImageResource(R.drawable.ic_hint_light);
                        hint2Image.setImageResource(R.drawable.ic_hint_light);
                    } else if (hintCount == 3) {
                        hint1Image.setImageResource(R.drawable.ic_hint_light);
                        hint2Image.setImageResource(R.drawable.ic_hint_light);
                        hint3Image.setImageResource(R.drawable.ic_hint_light);
                    }
                } else {
                    openResultScreen();
                }
            }
        }, 500);
    }
}
