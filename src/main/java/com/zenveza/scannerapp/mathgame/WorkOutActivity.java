/*
 * Shows a three-column grid of arithmetic question kinds and, for a chosen kind, builds 21
 * distinct multiple-choice questions and hands them to the next screen. onCreate fills
 * workoutTypes with eleven kinds, or fifteen when FROM_WHERE is "Game", and gives that same list
 * to WorkOutAdapter, so a grid position and the type index given to generateQuestions name the
 * same entry. generateQuestions draws random operands into shared fields and passes each answer
 * and question text to addQuestion. addQuestion drops duplicates and adds three wrong choices to
 * each question. The finished list is copied into an Intent for GameActivity or InputMathActivity,
 * and the working list is cleared for the next call.
 */
package com.zenveza.scannerapp.mathgame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import base.BaseActivity;
import callbacks.ScreenItemClickListener;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import model.Question;
import util.LabelMatcher;
import app.mathgame.listeners.QuestionType;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class WorkOutActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public RecyclerView workOutList;
    public TextView headerText;
    public Dialog difficultyDialog;

    /**
     * Operator symbols are looked up by position. Indices 0 and 1 give "+" and "-", which the ±
     * kinds draw with nextInt(2). Indices 2 and 3 give "/" and "*", which A_MULTI_DIVISION_B draws
     * with nextInt(2) + 2. Changing the order in onCreate changes which symbols those draws can
     * return.
     */
    public final ArrayList<String> operators = new ArrayList<>();

    /**
     * Scratch list of the four answer strings for the question being built. addQuestion clears it
     * and then copies it into the new Question's options, so its contents matter only during one
     * call.
     */
    public final ArrayList<String> choices = new ArrayList<>();
    /**
     * Working state overwritten on every generation pass: the operands, the computed result, the
     * question text (formula) and the kind's pattern (questionTemplate). Because these are fields,
     * the values from the last pass remain after generateQuestions returns, and questionTemplate
     * from that pass becomes the HEADER_TEXT extra.
     */
    public double operandA;
    public double operandB;
    public double operandC;
    public double result;
    /**
     * Display form of the latest correct answer, set in addQuestion. It is used as the first
     * choice and as the number that wrong choices are parsed from.
     */
    public String answerText = "";
    /**
     * Questions gathered by the current generateQuestions call. That call empties the list at its
     * end, so a new call starts with no questions.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    public String formula = "";
    public String questionTemplate = "";
    /**
     * Taken from the FROM_WHERE extra. "Game" adds the division kinds and sends results to
     * GameActivity; any other value sends them to InputMathActivity.
     */
    public String fromWhere = "";

    public ArrayList<QuestionType> workoutTypes = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);

        StatusBarHelper.setup(findViewById(R.id.statusbar));

        // getStringExtra returns null when FROM_WHERE is absent, and equals is called on this
        // value below, so the starting intent must carry the extra.
        fromWhere = getIntent().getStringExtra("FROM_WHERE");
        this.backButton = (ImageView) this.findViewById(R.id.ivLeftHeader);
        this.workOutList = (RecyclerView) this.findViewById(R.id.rvWorkOut);
        this.headerText = (TextView) this.findViewById(R.id.tvHeaderText);

        // This order is both the grid order and the index space for generateQuestions's type
        // argument. Inserting or moving an entry shifts every later index.
        workoutTypes = new ArrayList<>();
        workoutTypes.add(QuestionType.A_PLUS_B);
        workoutTypes.add(QuestionType.A_MINUS_B);
        workoutTypes.add(QuestionType.A_PLUS_MINUS_B);
        workoutTypes.add(QuestionType.A_PLUS_MINUS_QUESTION);
        workoutTypes.add(QuestionType.A_PLUS_B_PLUS_C);
        workoutTypes.add(QuestionType.A_PLUS_MINUS_B_PLUS_MINUS_QUESTION);
        workoutTypes.add(QuestionType.A_MULTI_B);
        workoutTypes.add(QuestionType.A_MULTI_QUESTION);
        workoutTypes.add(QuestionType.A_PLUS_MINUS_B_PERCENTAGE);
        workoutTypes.add(QuestionType.A_SQUARE_B);
        workoutTypes.add(QuestionType.A_MULTI_B_PLUS_MINUS_C);

        // Division kinds appear only in the "Game" flow and come after the eleven common kinds, at
        // indices 11 to 14.
        if (fromWhere.equals("Game")) {
            headerText.setText(R.string.workout);
            workoutTypes.add(QuestionType.A_DIVISION_B);
            workoutTypes.add(QuestionType.A_DIVISION_QUESTION);
            workoutTypes.add(QuestionType.A_MULTI_DIVISION_B);
            workoutTypes.add(QuestionType.A_DIVISION_B_PLUS_MINUS_C);
        } else {
            headerText.setText(R.string.input_math);
        }

        operators.add("+");
        operators.add("-");
        operators.add("/");
        operators.add("*");


        // The adapter's constructor takes a WorkOutAdapter.OnItemClickListener, so the
        // ScreenItemClickListener passed here must implement that interface.
        workOutList.setLayoutManager(new GridLayoutManager(this, 3));
        WorkOutAdapter adapter = new WorkOutAdapter(
                this.getApplicationContext(),
                workoutTypes,
                new ScreenItemClickListener(this, 12)
        );
        workOutList.setAdapter(adapter);

        backButton.setOnClickListener(this);

        // Pick one of three native ad layouts at random
        int adType = new Random().nextInt(3) + 1;
        if (adType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
        } else if (adType == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }

    /**
     * Adds one question with text key and correct answer answer. Nothing changes when key is null
     * or empty, or when a question with the same text already exists, ignoring case.
     * generateQuestions relies on this so that only distinct questions count toward its total. The
     * correct answer is always placed first among four distinct choice strings.
     */
    public final void addQuestion(double answer, String key) {
        if (key == null || key.isEmpty()) {
            return;
        }
        boolean isDuplicate = false;
        // Linear scan over the questions gathered so far. At most 20 exist when the call comes
        // from generateQuestions.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).text.equalsIgnoreCase(key)) {
                isDuplicate = true;
                break;
            }
        }
        if (!isDuplicate) {
            String correctText;
            choices.clear();
            // Whole answers are shown without decimals and others with two, always with a point
            // as the keypad types it. For example, 7.0 becomes "7" and 2.5 becomes "2.50".
            if (Math.floor(answer) == answer) {
                answerText = String.valueOf((int) answer);
            } else {
                answerText = String.format(Locale.US, "%.2f", answer);
            }
            correctText = answerText;
            // The text and answer fields are assigned after construction, and options is filled
            // from the scratch list below.
            Question questionItem = new Question(null, null, null, 7, null);
            // This local choices is the Question's options list and shadows the field.
            // this.choices below refers to the scratch list.
            ArrayList<String> choices = questionItem.options;
            this.choices.clear();
            Random random = new Random();
            this.choices.add(correctText);
            // Fill up with distinct wrong choices near the correct answer
            while (this.choices.size() < 4) {
                Object anotherAnswer;
                if (Math.floor(answer) == answer) {
                    // For whole answers the bound is (c + 10) - (c - 10) = 20, so nextInt gives
                    // 0..19 and the offset yields c - 10 to c + 9. With c = 7 that range is -3 to
                    // 16. A draw equal to c or to an earlier pick fails the contains check and is
                    // drawn again. parseInt works because whole answers were formatted without a
                    // decimal point.
                    anotherAnswer = new Random().nextInt((Integer.parseInt(correctText) + 10) - (Integer.parseInt(correctText) - 10)) + (Integer.parseInt(correctText) - 10);
                } else {
                    // For fractional answers the draw is c - 10 plus 20 times a value in [0, 1),
                    // so it runs from c - 10 to just below c + 10. It is formatted with two
                    // decimals like the correct answer, so contains compares like with like. With
                    // c = 2.50 and a draw of 0.25 the choice is "-2.50".
                    anotherAnswer = String.format(Locale.US, "%.2f", (Double.parseDouble(correctText) - 10) + (((Double.parseDouble(correctText) + 10) - (Double.parseDouble(correctText) - 10)) * random.nextDouble()));
                }
                if (!this.choices.contains(anotherAnswer.toString())) {
                    this.choices.add(anotherAnswer.toString());
                }
            }
            // Copies the four strings into the Question, so clearing the scratch list in a later
            // call leaves them in place.
            choices.addAll(this.choices);
            questionItem.text = key;
            questionItem.answer = correctText;
            questions.add(questionItem);
        }
    }

    /**
     * type indexes workoutTypes and must be below its size. maxOperand is the upper operand bound
     * and must be at least 1, because nextInt throws IllegalArgumentException otherwise.
     */
    public final void generateQuestions(int type, int maxOperand) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        // Keep generating until more than 20 distinct questions exist
        do {
            // Operands are whole numbers from 1 to maxOperand, so the (int) casts in the formulas
            // below only drop the ".0".
            operandA = 1.0d + new Random().nextInt(maxOperand);
            operandB = 1.0d + new Random().nextInt(maxOperand);
            operandC = 1.0d + new Random().nextInt(maxOperand);

            QuestionType qt = workoutTypes.get(type);
            // Every path below calls addQuestion once, and a duplicate adds nothing, so each pass
            // grows questions by zero or one. The loop therefore ends only once the kind and
            // maxOperand allow at least 21 distinct question texts.
            switch (qt) {
                case A_PLUS_B:
                    questionTemplate = "a + b = ?";
                    result = operandA + operandB;
                    formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" + "), (int) operandB, " = ?");
                    addQuestion(result, formula);
                    break;
                case A_MINUS_B:
                    questionTemplate = "a - b = ?";
                    result = operandA - operandB;
                    formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" - "), (int) operandB, " = ?");
                    addQuestion(result, formula);
                    break;
                case A_PLUS_MINUS_B:
                    questionTemplate = "a ± b = ?";
                    // nextInt(2) selects index 0 or 1, so only "+" or "-" can be drawn, and each
                    // inner case sets both result and formula before addQuestion.
                    String operator1 = operators.get(new Random().nextInt(2));
                    switch (operator1) {
                        case "+":
                            result = operandA + operandB;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" + "), (int) operandB, " = ?");
                            break;
                        case "-":
                            result = operandA - operandB;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" - "), (int) operandB, " = ?");
                            break;
                    }
                    addQuestion(result, formula);
                    break;
                case A_PLUS_MINUS_QUESTION:
                    questionTemplate = "a ± ? = c";
                    String operator2 = operators.get(new Random().nextInt(2));
                    // The blank stands for the second operand, so operandB is the answer and the
                    // shown right side is the computed result. With a = 3 and b = 4, "+" gives "3
                    // + ? = 7" and "-" gives "3 - ? = -1", each with answer 4.
                    switch (operator2) {
                        case "+":
                            result = operandA + operandB;
                            sb = new StringBuilder();
                            sb.append((int) operandA);
                            sb.append(" + ? = ");
                            sb.append((int) result);
                            formula = sb.toString();
                            addQuestion(operandB, formula);
                            break;
                        case "-":
                            result = operandA - operandB;
                            sb = new StringBuilder();
                            sb.append((int) operandA);
                            sb.append(" - ? = ");
                            sb.append((int) result);
                            formula = sb.toString();
                            addQuestion(operandB, formula);
                            break;
                    }
                    break;
                case A_PLUS_B_PLUS_C:
                    questionTemplate = "a + b + c = ?";
                    result = operandA + operandB + operandC;
                    formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" + ").append((int) operandB).append(" + "), (int) operandC, " = ?");
                    addQuestion(result, formula);
                    break;
                case A_PLUS_MINUS_B_PLUS_MINUS_QUESTION:
                    questionTemplate = "a ± b ± ? = c";
                    // Two independent draws choose the first and second operators. The two paths
                    // whose second operator is "-" build their text and break inside. The two
                    // paths whose second operator is "+" only start sb2 with "a + " or "a - ",
                    // then continue to the shared tail. For a = 5, b = 2, c = 4 with "-" then "+",
                    // the result is 7, the text is "5 - 2 + ? = 7" and the answer is 4.
                    if (operators.get(new Random().nextInt(2)).equals("+")) {
                        if (!operators.get(new Random().nextInt(2)).equals("+")) {
                            result = (operandA + operandB) - operandC;
                            sb2 = new StringBuilder();
                            sb2.append((int) operandA);
                            sb2.append(" + ");
                            sb2.append((int) operandB);
                            sb2.append(" - ? = ");
                            sb2.append((int) result);
                            formula = sb2.toString();
                            addQuestion(operandC, formula);
                            // This break leaves the whole outer switch, so the shared tail below
                            // is skipped.
                            break;
                        }
                        result = operandA + operandB + operandC;
                        sb2 = new StringBuilder();
                        sb2.append((int) operandA);
                        sb2.append(" + ");
                    } else {
                        if (operators.get(new Random().nextInt(2)).equals("+")) {
                            result = (operandA - operandB) + operandC;
                            sb2 = new StringBuilder();
                            sb2.append((int) operandA);
                            sb2.append(" - ");
                        } else {
                            result = (operandA - operandB) - operandC;
                            sb2 = new StringBuilder();
                            sb2.append((int) operandA);
                            sb2.append(" - ");
                            sb2.append((int) operandB);
                            sb2.append(" - ? = ");
                            sb2.append((int) result);
                            formula = sb2.toString();
                            addQuestion(operandC, formula);
                            break;
                        }
                    }
                    // Shared tail for the two endings with "+ ?". sb2 already holds a and its
                    // operator, and here b, the blank and the result are appended.
                    sb2.append((int) operandB);
                    sb2.append(" + ? = ");
                    sb2.append((int) result);
                    formula = sb2.toString();
                    addQuestion(operandC, formula);
                    break;
                case A_MULTI_B:
                    questionTemplate = "a * b";
                    result = operandA * operandB;
                    formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" x "), (int) operandB, " = ?");
                    addQuestion(result, formula);
                    break;
                case A_MULTI_QUESTION:
                    questionTemplate = "a * ? = c";
                    // With a = 3 and b = 4 the text is "3 x ? = 12" and the answer is 4.
                    result = operandA * operandB;
                    formula = ((int) operandA) + " x ? = " + ((int) result);
                    addQuestion(operandB, formula);
                    break;
                case A_DIVISION_B:
                    questionTemplate = "a / b = ?";
                    // Double division can give a fraction, which addQuestion shows with two
                    // decimals. For example, 7 / 2 has the answer "3.50", while 6 / 3 has the
                    // answer "2".
                    result = operandA / operandB;
                    formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" / "), (int) operandB, " = ?");
                    addQuestion(result, formula);
                    break;
                case A_DIVISION_QUESTION:
                    questionTemplate = "a / ? = c";
                    result = operandA / operandB;
                    // result is concatenated as a double, so 7 / 2 shows "7 / ? = 3.5" and 6 / 3
                    // shows "6 / ? = 2.0". The answer is operandB, a whole number.
                    formula = ((int) operandA) + " / ? = " + result;
                    addQuestion(operandB, formula);
                    break;
                case A_MULTI_DIVISION_B:
                    questionTemplate = "a * /  b = c";
                    // The + 2 offset selects index 2 or 3, so only "/" or "*" can be drawn here.
                    String operator3 = operators.get(new Random().nextInt(2) + 2);
                    switch (operator3) {
                        case "*":
                            result = operandA * operandB;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" x "), (int) operandB, " = ?");
                            break;
                        case "/":
                            result = operandA / operandB;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" / "), (int) operandB, " = ?");
                            break;
                    }
                    addQuestion(result, formula);
                    break;
                case A_PLUS_MINUS_B_PERCENTAGE:
                    questionTemplate = "a ± b % = c";
                    String operator4 = operators.get(new Random().nextInt(2));
                    switch (operator4) {
                        case "+":
                            // b is taken as a percentage of a. With a = 50 and b = 10, "+" gives
                            // 55 and "-" gives 45. With a = 7 and b = 10, "+" gives 7.7, which is
                            // shown as "7.70".
                            result = operandA + operandA * operandB / 100.0d;
                            sb3 = new StringBuilder();
                            sb3.append((int) operandA);
                            sb3.append(" + ");
                            formula = LabelMatcher.build(sb3, (int) operandB, "% = ?");
                            addQuestion(result, formula);
                            break;
                        case "-":
                            result = operandA - operandA * operandB / 100.0d;
                            sb3 = new StringBuilder();
                            sb3.append((int) operandA);
                            sb3.append(" - ");
                            formula = LabelMatcher.build(sb3, (int) operandB, "% = ?");
                            addQuestion(result, formula);
                            break;
                    }
                    break;
                case A_SQUARE_B:
                    questionTemplate = "a ^ 2 = ?";
                    // Only operandA is used, so at most maxOperand distinct questions exist. The loop
                    // below needs 21, so maxOperand must be at least 21 for this type.
                    result = operandA * operandA;
                    formula = LabelMatcher.build(new StringBuilder(), (int) operandA, " ^ 2 = ?");
                    addQuestion(result, formula);
                    break;

                case A_MULTI_B_PLUS_MINUS_C:
                    questionTemplate = "a * b ± c = ?";
                    String operator5 = operators.get(new Random().nextInt(2));
                    switch (operator5) {
                        case "+":
                            // Multiplication is applied first, both in result and in the shown
                            // text. With a = 3, b = 4, c = 5, "+" gives 17 and "-" gives 7.
                            result = (operandA * operandB) + operandC;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" * ").append((int) operandB).append(" + "), (int) operandC, " = ?");
                            break;
                        case "-":
                            result = (operandA * operandB) - operandC;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" * ").append((int) operandB).append(" - "), (int) operandC, " = ?");

                            break;
                    }
                    addQuestion(result, formula);
                    break;

                case A_DIVISION_B_PLUS_MINUS_C:
                    questionTemplate = "a / b ± c = ?";
                    String operator6 = operators.get(new Random().nextInt(2));
                    switch (operator6) {
                        case "+":
                            // a / b is double division, so a = 7, b = 2, c = 1 with "+" gives 4.5,
                            // shown as "4.50".
                            result = (operandA / operandB) + operandC;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" / ").append((int) operandB).append(" + "), (int) operandC, " = ?");
                            break;
                        case "-":
                            result = (operandA / operandB) - operandC;
                            formula = LabelMatcher.build(new StringBuilder().append((int) operandA).append(" / ").append((int) operandB).append(" - "), (int) operandC, " = ?");
                            break;
                    }
                    addQuestion(result, formula);
                    break;


            }
        } while (questions.size() <= 20);

        // The questions are copied into a separate list first, so clearing questions at the end
        // leaves the list held by the intent unchanged.
        ArrayList data = new ArrayList();
        data.addAll(questions);
        Intent intent;
        if (fromWhere.equals("Game")) {
            intent = new Intent(this.getApplicationContext(), GameActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), InputMathActivity.class);
        }
        // A raw ArrayList is Serializable, so this call resolves to the Serializable overload of
        // putExtra.
        intent.putExtra("QUESTION_LIST", data);
        // The header uses the pattern set on the last pass; every pass of one call sets the same
        // pattern.
        intent.putExtra("HEADER_TEXT", questionTemplate);

        // Only a maxOperand of exactly 300 goes through AdManager.showInterstitial, which receives
        // the intent. Every other value starts the activity directly.
        if (maxOperand == 300) {
            AdManager.showInterstitial(this, intent);
        } else {
            WorkOutActivity.this.startActivity(intent);
        }
        WorkOutActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Without this clear, a later call would start with 21 old entries, run the loop body
        // once, add at most one question and send the old set again.
        questions.clear();
    }
}
