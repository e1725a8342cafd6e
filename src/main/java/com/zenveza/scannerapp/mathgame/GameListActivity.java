/*
 * Shows the math-game menu and turns each tapped card into one of three things: another screen, a
 * settings dialog, or a generated batch of questions sent to GameActivity. onCreate binds the
 * cards and the header icon to onClick and fills the ad slot, and onClick dispatches on the tapped
 * view. The generators share the public fields: randomizeOperands writes firstOperand and
 * secondOperand, each branch computes result and questionText, and addChoiceQuestion or the loop
 * itself appends to questionList. A copy of questionList is put into the intent, and the list is
 * then cleared. Dialog option listeners are handed this activity together with the buttons of
 * their group.
 */
package com.zenveza.scannerapp.mathgame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import base.BaseActivity;
import app.mathgame.listeners.CancelGameListDialogClick;
import app.mathgame.listeners.DismissAndSelect200Click;
import app.mathgame.listeners.DismissAndSelect300Click;
import app.mathgame.listeners.DismissAndSelect99Click;
import app.mathgame.listeners.DismissGameListDialogClick;
import app.mathgame.listeners.DivisionModeListener;
import app.mathgame.listeners.HardDifficultyListener;
import app.mathgame.listeners.MediumDifficultyListener;
import app.mathgame.listeners.MinusModeListener;
import app.mathgame.listeners.MultiModeListener;
import app.mathgame.listeners.PlusModeListener;
import app.mathgame.listeners.Select1MinuteClick;
import app.mathgame.listeners.Select2MinuteClick;
import app.mathgame.listeners.Select3MinuteClick;
import app.mathgame.listeners.EasyDifficultyListener;
import app.mathgame.listeners.StartGameListClick;
import model.Question;

/**
 * Acts as its own click listener for the menu cards and the header icon, so onClick tells them
 * apart by comparing the clicked view with the stored layout fields.
 */
public final class GameListActivity
        extends BaseActivity
        implements View.OnClickListener {

    /**
     * Scratch values for the question being built, overwritten on every generated question, so
     * they only carry meaning during a generation loop.
     */
    public double result;
    public double firstOperand;
    public double secondOperand;
    /**
     * Holds the most recently built dialog, and onClick checks it so that a tap while it is still
     * showing does not build a second one.
     */
    public Dialog popupDialog;
    public ConstraintLayout allWorkoutLayout;
    public ConstraintLayout concentrateLayout;
    public ConstraintLayout inputMathLayout;
    public ConstraintLayout singlePlayerLayout;
    public ConstraintLayout trueFalseLayout;
    public ConstraintLayout whatSignLayout;
    public ConstraintLayout workOutLayout;
    public ImageView leftHeaderIcon;
    public TextView headerText;

    /**
     * Sign options for the What's Sign game, cleared and refilled on every pass of that loop
     * before a sign is picked from it.
     */
    public final ArrayList<String> operators = new ArrayList<>();
    public String currentOperator = "+";
    /**
     * Accumulates generated questions. Each branch that opens GameActivity sends a copy and then
     * clears it, so the list is empty between games.
     */
    public ArrayList<Question> questionList = new ArrayList<>();
    public String questionText = "";
    /**
     * Reused list: randomizeOperands fills it with six comparison symbols, and
     * buildComparisonQuestions then replaces them with True and False as the answer options.
     */
    public final ArrayList<String> comparisonOperators = new ArrayList<>();
    public String resultText = "";
    /**
     * Answer options for one multiple-choice question, rebuilt from empty by every
     * addChoiceQuestion call.
     */
    public final ArrayList<String> choices = new ArrayList<>();
    /**
     * These defaults match the buttons preselected when the single-player dialog opens: Plus, Easy
     * and one minute, which is 60000 ms.
     */
    public String operationMode = "Plus";
    public int maxNumber = 50;
    public int timeLimitMillis = 60000;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, since every lookup searches
        // this content view.
        setContentView(R.layout.activity_game_list);

        StatusBarHelper.setup(findViewById(R.id.statusbar));

        allWorkoutLayout = findViewById(R.id.clAllWorkout);
        concentrateLayout = findViewById(R.id.clConcentrate);
        inputMathLayout = findViewById(R.id.clInputMath);
        singlePlayerLayout = findViewById(R.id.clSinglePlayer);
        trueFalseLayout = findViewById(R.id.clTrueFalse);
        whatSignLayout = findViewById(R.id.clWhatSign);
        workOutLayout = findViewById(R.id.clWorkOut);
        LinearLayout adContainer = findViewById(R.id.lv_nativeads);
        leftHeaderIcon = findViewById(R.id.ivLeftHeader);
        headerText = findViewById(R.id.tvHeaderText);
        workOutLayout.setOnClickListener(this);
        concentrateLayout.setOnClickListener(this);
        inputMathLayout.setOnClickListener(this);
        singlePlayerLayout.setOnClickListener(this);
        whatSignLayout.setOnClickListener(this);
        trueFalseLayout.setOnClickListener(this);
        allWorkoutLayout.setOnClickListener(this);
        leftHeaderIcon.setOnClickListener(this);
        headerText.setText(R.string.math_game);


        // nextInt(3) yields 0 to 2, so adType is 1, 2 or 3 with equal chance, and the final else
        // covers 3.
        int adType = new Random().nextInt(3) + 1;
        if (adType == 1) {
            AdManager.showNativeAd(this, adContainer, "native_ad_banner");
        } else if (adType == 2) {
            AdManager.showNativeAd(this, adContainer, "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, adContainer, "native_ad_mediam_custom");
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity with a stored field, and a view that
        // matches none of them does nothing.
        if(v == workOutLayout) {
            // Workout and Input Math both open WorkOutActivity through an interstitial and differ
            // only in the FROM_WHERE extra, Game versus InputMath.
            AdManager.showInterstitial(this, new Intent(getApplicationContext(), WorkOutActivity.class).putExtra("FROM_WHERE", "Game"));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if(v == concentrateLayout) {
            AdManager.showInterstitial(this, new Intent(getApplicationContext(), ConcentrateActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if(v == inputMathLayout) {
            AdManager.showInterstitial(this, new Intent(getApplicationContext(), WorkOutActivity.class).putExtra("FROM_WHERE", "InputMath"));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        else if (v == singlePlayerLayout) {
            // A new dialog is built only when none exists or the previous one is no longer
            // showing, so repeated taps do not stack dialogs.
            if (popupDialog == null || !popupDialog.isShowing()) {
                popupDialog = new Dialog(this);
                popupDialog.setContentView(R.layout.show_single_player_popup);
                Button tv1Min = popupDialog.findViewById(R.id.tv1Min);
                Button tv2Min = popupDialog.findViewById(R.id.tv2Min);
                Button tv3Min = popupDialog.findViewById(R.id.tv3Min);
                Button tvEasy = popupDialog.findViewById(R.id.tvEasy);
                Button tvMedium = popupDialog.findViewById(R.id.tvMedium);
                Button tvHard = popupDialog.findViewById(R.id.tvHard);
                Button tvPlus = popupDialog.findViewById(R.id.tvPlus);
                Button tvMinus = popupDialog.findViewById(R.id.tvMinus);
                Button tvMulti = popupDialog.findViewById(R.id.tvMulti);
                Button tvDivision = popupDialog.findViewById(R.id.tvDivision);
                TextView dialogTvOption = popupDialog.findViewById(R.id.tvOption);
                dialogTvOption.setText("Single Player");
                Button btnSave = popupDialog.findViewById(R.id.btnSave);
                // Preselects one minute, Easy and Plus, the same choices the field defaults hold.
                tv1Min.setSelected(true);
                tvEasy.setSelected(true);
                tvPlus.setSelected(true);
                ImageView closeButton = popupDialog.findViewById(R.id.ivCloseDialog);
                // The window is adjusted after show(): it is anchored to the bottom of the screen,
                // spans the full width and has a transparent background.
                popupDialog.show();
                Window dialogWindow = popupDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                closeButton.setOnClickListener(new DismissGameListDialogClick(this));
                // Each option listener receives this activity plus every button of its own group,
                // time, difficulty or operation.
                tv1Min.setOnClickListener(new Select1MinuteClick(this, tv1Min, tv2Min, tv3Min));
                tv2Min.setOnClickListener(new Select2MinuteClick(this, tv1Min, tv2Min, tv3Min));
                tv3Min.setOnClickListener(new Select3MinuteClick(this, tv1Min, tv2Min, tv3Min));
                tvEasy.setOnClickListener(new EasyDifficultyListener(this, tvEasy, tvMedium, tvHard));
                tvMedium.setOnClickListener(new MediumDifficultyListener(this, tvEasy, tvMedium, tvHard));
                tvHard.setOnClickListener(new HardDifficultyListener(this, tvEasy, tvMedium, tvHard));
                tvPlus.setOnClickListener(new PlusModeListener(this, tvPlus, tvMinus, tvMulti, tvDivision));
                tvMinus.setOnClickListener(new MinusModeListener(this, tvPlus, tvMinus, tvMulti, tvDivision));
                tvMulti.setOnClickListener(new MultiModeListener(this, tvPlus, tvMinus, tvMulti, tvDivision));
                tvDivision.setOnClickListener(new DivisionModeListener(this, tvPlus, tvMinus, tvMulti, tvDivision));
                // The save button starts the game through StartGameListClick rather than through
                // code in this class.
                btnSave.setOnClickListener(new StartGameListClick(this));
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (v == whatSignLayout) {
            // Loops until 20 questions are collected. Skipped rounds are simply drawn again, so
            // the number of passes varies.
            while (true) {
                operators.clear();
                operators.add("+");
                operators.add("-");
                operators.add("/");
                operators.add("*");
                // firstOperand runs from 1 to 30 and secondOperand from 1 to 50, so neither is
                // zero and the division branch never divides by zero.
                firstOperand = new Random().nextInt(30) + 1;
                secondOperand = new Random().nextInt(50) + 1;
                // The sign is drawn from the freshly refilled list, and indexes 0 to 3 cover all
                // four signs.
                String sign = operators.get(new Random().nextInt(4));
                if (sign.equals("+")) {
                    // secondOperand is the left side of the shown equation. For example,
                    // secondOperand 40, firstOperand 8 and '-' give a result of 32.
                    result = secondOperand + firstOperand;
                    currentOperator = "+";
                } else if (sign.equals("-")) {
                    result = secondOperand - firstOperand;
                    currentOperator = "-";
                } else if (sign.equals("*")) {
                    result = secondOperand * firstOperand;
                    currentOperator = "*";
                } else if (sign.equals("/") && ((int) firstOperand) != 0 && ((int) secondOperand) != 0) {
                    result = secondOperand / firstOperand;
                    questionText = ((int) secondOperand) + " ? " + ((int) firstOperand) + " = " + result;
                    currentOperator = "/";
                }
                String displayText = String.valueOf(result).equals(".0") ? ((int) secondOperand) + " ? " + ((int) firstOperand) + " = " + ((int) result) : ((int) secondOperand) + " ? " + ((int) firstOperand) + " = " + String.format("%.2f", result);
                // Operands equal to 1 make the sign ambiguous, so those rounds are skipped
                if (((int) firstOperand) != 1 && ((int) secondOperand) != 1) {
                    this.questionText = displayText;
                    // Each question offers all four signs as options and stores the sign actually
                    // used as its answer.
                    Question question = new Question(null, null, null, 7, null);
                    question.options.addAll(operators);
                    question.text = questionText;
                    question.answer = currentOperator;
                    questionList.add(question);
                }
                // A separate list goes into the intent, so clearing questionList afterwards leaves
                // the sent questions intact, and return ends the loop.
                if (questionList.size() >= 20) {
                    ArrayList<Question> sentQuestions = new ArrayList<>();
                    sentQuestions.addAll(questionList);
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.putExtra("QUESTION_LIST", sentQuestions);
                    intent.putExtra("HEADER_TEXT", "What's Sign?");
                    AdManager.showInterstitial(this, intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    questionList.clear();
                    return;
                }
            }
        }
        else if (v == trueFalseLayout) {
            // Uses the same reuse guard as the single-player dialog.
            if (popupDialog == null || !popupDialog.isShowing()) {
                popupDialog = new Dialog(this);
                // Not cancelable, so the back key and taps outside the dialog do not dismiss it.
                popupDialog.setCancelable(false);
                popupDialog.setContentView(R.layout.show_difficulty_popup);
                RelativeLayout clEasy = (RelativeLayout) popupDialog.findViewById(R.id.clEasy);
                RelativeLayout clMedium = (RelativeLayout) popupDialog.findViewById(R.id.clMedium);
                RelativeLayout clHard = (RelativeLayout) popupDialog.findViewById(R.id.clHard);
                ImageView closeButton = (ImageView) popupDialog.findViewById(R.id.ivCloseDialog);
                popupDialog.show();
                Window dialogWindow = popupDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each difficulty row has its own listener class, and the close icon uses
                // CancelGameListDialogClick instead of the single-player dialog's
                // DismissGameListDialogClick.
                closeButton.setOnClickListener(new CancelGameListDialogClick(this));
                clEasy.setOnClickListener(new DismissAndSelect99Click(this));
                clMedium.setOnClickListener(new DismissAndSelect200Click(this));
                clHard.setOnClickListener(new DismissAndSelect300Click(this));
            }
        }
        else if (v == allWorkoutLayout) {
            // Five questions per operation in turn: Plus, Minus, Multi, Division, then again
            String mode = "Plus";
            // operation is reset to -1 at the end of each pass and set from mode at the start of
            // the next one.
            int operation = -1;
            int count = 0;
            // total counts passes, not added questions. addChoiceQuestion skips zero and
            // fractional answers, so many division passes and some subtraction passes add nothing,
            // and fewer than 100 questions may be sent.
            int total = 0;
            while (true) {
                // Both operands are drawn from 1 to 99 on every pass.
                randomizeOperands(99);
                switch (mode) {
                    case "Plus":
                        operation = 0;
                        break;
                    case "Minus":
                        operation = 1;
                        break;
                    case "Multi":
                        operation = 2;
                        break;
                    case "Division":
                        operation = 3;
                        break;
                    default:
                        break;
                }
                // count moves mode on after five passes of the same operation. Over 100 passes
                // this gives 20 blocks of five, so each of the four operations gets 25 passes.
                if (operation == 0) {
                    result = firstOperand + secondOperand;
                    questionText = (int) firstOperand + " + " + (int) secondOperand + " = ?";
                    addChoiceQuestion(result, questionText);
                    count++;
                    if (count == 5) {
                        mode = "Minus";
                        count = 0;
                    }
                } else if (operation == 1) {
                    // Subtraction can give a negative answer, such as 12 - 40 = -28, which
                    // addChoiceQuestion keeps. Equal operands give 0, which is skipped.
                    result = firstOperand - secondOperand;
                    questionText = (int) firstOperand + " - " + (int) secondOperand + " = ?";
                    addChoiceQuestion(result, questionText);
                    count++;
                    if (count == 5) {
                        mode = "Multi";
                        count = 0;
                    }
                } else if (operation == 2) {
                    result = firstOperand * secondOperand;
                    questionText = (int) firstOperand + " x " + (int) secondOperand + " = ?";
                    addChoiceQuestion(result, questionText);
                    count++;
                    if (count == 5) {
                        mode = "Division";
                        count = 0;
                    }
                } else if (operation == 3) {
                    // Only exact quotients become questions: 48 / 6 = 8 is kept, while 7 / 2 = 3.5
                    // is dropped by addChoiceQuestion.
                    result = firstOperand / secondOperand;
                    questionText = (int) firstOperand + " / " + (int) secondOperand + " = ?";
                    addChoiceQuestion(result, questionText);
                    count++;
                    if (count == 5) {
                        mode = "Plus";
                        count = 0;
                    }
                }
                total++;
                if (total >= 100) {
                    // Shuffling mixes the operation blocks before the copy is sent with the header
                    // All Workout.
                    Collections.shuffle(questionList);
                    ArrayList<Question> sentQuestions = new ArrayList<>();
                    sentQuestions.addAll(questionList);
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.putExtra("QUESTION_LIST", sentQuestions);
                    intent.putExtra("HEADER_TEXT", "All Workout");
                    AdManager.showInterstitial(this, intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    questionList.clear();
                    return;
                }
                operation = -1;
            }
        }
        else if (v == leftHeaderIcon) {
            // The header's left icon behaves like the back key.
            onBackPressed();
        }
    }

    /**
     * Refills comparisonOperators with six symbols and draws both operands uniformly from 1 to
     * maxValue inclusive. maxValue must be at least 1, because Random.nextInt rejects a bound that
     * is not positive.
     */
    public final void randomizeOperands(int maxValue) {
        comparisonOperators.clear();
        comparisonOperators.add(">");
        comparisonOperators.add("<");
        comparisonOperators.add("=");
        comparisonOperators.add("!=");
        comparisonOperators.add("<=");
        comparisonOperators.add(">=");
        firstOperand = new Random().nextInt(maxValue) + 1;
        secondOperand = new Random().nextInt(maxValue) + 1;
        new Random().nextInt(maxValue);
    }

    /**
     * Builds 200 true/false comparison questions with operands from 1 to maxValue. It shuffles
     * them, opens GameActivity with the header True False and then clears questionList.
     */
    public final void buildComparisonQuestions(int maxValue) {
        int comparison;
        int built = 0;
        while (true) {
            randomizeOperands(maxValue);
            // The symbol has to be picked here, before the list is overwritten with True and False
            // further down. The next randomizeOperands call restores the six symbols.
            String symbol = comparisonOperators.get(new Random().nextInt(6));
            StringBuilder sb = new StringBuilder();
            // Switches on the string's hash code. For one character that is its character code (60
            // for <, 61 for =, 62 for >), and for two characters it is first * 31 + second, so <=
            // gives 60 * 31 + 61 = 1921. The equals checks confirm each match and map the symbols
            // to 0 through 5.
            switch (symbol.hashCode()) {
                case 60:
                    comparison = symbol.equals("<") ? 0 : -1;
                    break;
                case 61:
                    comparison = symbol.equals("=") ? 1 : -1;
                    break;
                case 62:
                    comparison = symbol.equals(">") ? 2 : -1;
                    break;
                case 1084:
                    comparison = symbol.equals("!=") ? 5 : -1;
                    break;
                case 1921:
                    comparison = symbol.equals("<=") ? 3 : -1;
                    break;
                case 1983:
                    comparison = symbol.equals(">=") ? 4 : -1;
                    break;
                default:
                    comparison = -1;
                    break;
            }

            // resultText is True when the shown statement holds. For 12 < 30 the test 12 >= 30 is
            // false, so the answer is True.
            if (comparison == 0) {
                resultText = firstOperand >= secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" < ");
            } else if (comparison == 1) {
                resultText = firstOperand != secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" = ");
            } else if (comparison == 2) {
                resultText = firstOperand <= secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" > ");
            } else if (comparison == 3) {
                resultText = firstOperand > secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" <= ");
            } else if (comparison == 4) {
                resultText = firstOperand < secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" >= ");
            } else if (comparison == 5) {
                resultText = firstOperand == secondOperand ? "False" : "True";
                sb.append((int) firstOperand);
                sb.append(" != ");
            }

            // The second operand completes the statement, for example 45 >= 45, whose answer is
            // True.
            sb.append((int) secondOperand);
            questionText = sb.toString();

            String answer = resultText;
            // comparisonOperators is repurposed here as the option list, so later code in this
            // pass must not expect symbols in it.
            comparisonOperators.clear();
            comparisonOperators.add("True");
            comparisonOperators.add("False");

            // Options are True then False in that fixed order, and the answer is the string held
            // in resultText.
            Question question = new Question(null, null, null, 7, null);
            question.options.addAll(comparisonOperators);
            question.text = questionText;
            question.answer = answer;

            questionList.add(question);

            built++;
            // Every pass adds exactly one question, so the loop ends with 200 new questions.
            if (built >= 200) {
                break;
            }
        }
        // Shuffle first and then copy into the intent, so the clear at the end does not empty the
        // list that was sent.
        Collections.shuffle(questionList);
        ArrayList<Question> sentQuestions = new ArrayList<>();
        sentQuestions.addAll(questionList);
        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
        intent.putExtra("QUESTION_LIST", sentQuestions);
        intent.putExtra("HEADER_TEXT", "True False");
        AdManager.showInterstitial(this, intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        questionList.clear();
    }


    /**
     * Adds a four-choice question with the given answer and text. Zero and fractional answers are
     * skipped. This overwrites resultText and choices.
     */
    public final void addChoiceQuestion(double answer, String text) {
        // choices is cleared even when the answer is skipped, so it never carries options over
        // from an earlier call.
        choices.clear();
        // resultText is set before the skip checks, so even a skipped answer updates it: 12 gives
        // 12, and 2.5 gives 2.50.
        if (Math.floor(answer) == answer) {
            resultText = String.valueOf((int) answer);
        } else {
            resultText = String.format("%.2f",answer);
        }
        String answerText = resultText;
        // Only whole, non-zero answers become questions
        if (answer == 0.0d) {
            return;
        }
        if (answer != Math.floor(answer)) {
            return;
        }
        // The correct answer is added as the first choice, so the loop below only needs to add
        // three wrong ones.
        Question question = new Question(null, null, null, 7, null);
        ArrayList<String> options = question.options;
        choices.add(answerText);
        // Wrong choices are distinct values between answer - 10 and answer + 9
        while (choices.size() < 4) {
            try {
                // The early returns above leave answerText as an integer string such as "12" or
                // "-5", so parseInt here does not throw.
                if (Double.parseDouble(answerText) != 0.0d && Double.parseDouble(answerText) == Math.floor(Double.parseDouble(answerText))) {
                    // The bound (a + 10) - (a - 10) always equals 20, so offset runs from 0 to 19.
                    // For an answer of 12, the candidates are 2 to 21, and the contains check
                    // rejects 12 itself and any repeats.
                    int offset = new Random().nextInt((Integer.parseInt(answerText) + 10) - (Integer.parseInt(answerText) - 10));
                    Integer candidate = Integer.parseInt(answerText) - 10 + offset;
                    if (!choices.contains(candidate.toString())) {
                        choices.add(candidate.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shuffling puts the correct answer at a random position among the four options.
        Collections.shuffle(choices);
        options.addAll(choices);
        question.text = text;
        // The answer is stored as text that matches one of the entries in options exactly.
        question.answer = answerText;
        questionList.add(question);
    }
}
