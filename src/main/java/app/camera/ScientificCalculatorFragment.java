/*
 * Runs a landscape scientific calculator: each key press edits an expression string in inputField,
 * while displayField shows the current operand, a result or a message. onCreateView binds every
 * key to the single onClick dispatcher, which picks a branch by view id and returns after it. The
 * branches share mutable state across presses: lastText tracks the trailing operand or result,
 * needsReset marks a finished value that the next digit replaces, the operator flags make the next
 * digit start a fresh operand, pendingReplace asks evaluateExpression to close open brackets, and
 * expressionHistory records text typed after the latest "(". Operator keys run evaluateExpression
 * on the input before appending their symbol, so a running result replaces the typed expression,
 * while the trig keys evaluate the whole input at once through NumberParser. Memory keys keep
 * their value as text through SharedPrefsHelper.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.ads.SharedPrefsHelper;
import app.ads.StatusBarHelper;
import base.BaseFragment;
import com.zenveza.scannerapp.R;
import androidx.core.view.WindowInsetsControllerCompat;
import digits.FactorialDigits;
import com.fathzer.soft.javaluator.AbstractEvaluator;
import net.objecthunter.exp4j.ExpressionBuilder;
import parser.NumberParser;

/**
 * Serves as the click listener for every key and the delete area, and as a touch listener whose
 * onTouch turns a press-down into a click.
 */
public class ScientificCalculatorFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The inflated landscape layout; onCreateView builds it once and returns it, and every view
     * lookup goes through it.
     */
    public View rootView;
    /**
     * Caption handles for the keys whose text changes. Each labelX is looked up with the same id
     * as the matching btnX, so both fields refer to one view and setting a label caption relabels
     * that key. degreeLabel shows the active angle unit.
     */
    public TextView degreeLabel, labelPowerTen, labelLog, labelSin, labelSinh, labelCos, labelCosh, labelTan, labelTanh, labelRad;
    /**
     * Clickable area used as backspace; onClick handles its id by dropping the last input
     * character.
     */
    public LinearLayout deleteLayout;

    /**
     * One field per key. Every one of them is bound to its layout id in onCreateView and given
     * this fragment as its click listener.
     */
    public Button btnClear, btnSeven, btnFour, btnOne, btnZero, btnPercent, btnEight, btnFive, btnTwo, btnDot, btnDivide, btnNine, btnSix, btnThree, btnPlusMinus, btnMultiply, btnMinus, btnPlus, btnEquals, btnSecond, btnSquare, btnOpenBracket, btnCloseBracket, btnCube, btnPowerY, btnEPower, btnPowerTen, btnReciprocal, btnSqrt, btnLn, btnLog, btnCubeRoot, btnYRoot, btnSin, btnSinh, btnCos, btnCosh, btnTan, btnTanh, btnRad, btnRandom, btnPi, btnE, btnFactorial, btnMPlus, btnMMinus, btnMClear, btnMRecall, btnExp;
    /**
     * normalMode is true while the primary functions are active; the 2nd key sets it false, which
     * makes the trig keys call the inverse methods, 10^x insert a power of 2 and log insert the
     * base-2 log. pendingReplace is set by keys that open a bracket or start a power; the next
     * evaluateExpression run appends the missing ")" characters and clears it.
     */
    public Boolean normalMode = true, pendingReplace = false;

    /**
     * The input's Editable as captured right before an evaluateExpression call; evaluateExpression
     * reads it through String.valueOf, so each caller in onClick assigns it first.
     */
    public Editable lastInput;
    /**
     * dotCount is used only inside appendDecimalPoint. The ")" key recounts the bracket counters.
     */
    public int dotCount = 0, openBrackets = 0, closedBrackets = 0;
    /**
     * inputField holds the whole expression that gets evaluated; displayField shows the current
     * operand, a result, an error text, or "Start" after clear.
     */
    public EditText inputField, displayField;
    /**
     * Text of the trailing operand, or of the last result. Digit keys extend it, a digit typed
     * after an operator key first empties it, and toggleSign and appendDecimalPoint rely on it
     * matching the end of the input, e.g. "12+34" with lastText "34".
     */
    public String lastText = "";
    /**
     * Set by "=" and read by evaluateExpression's catch: a failed evaluation after "=" shows
     * "Syntax Error" and clears the flag, any other failure just blanks the display.
     */
    public boolean resultShown = false;
    /**
     * Sign state for toggleSign, starting true: true means the next ± press inserts a minus before
     * lastText, false means a minus was inserted and the next press removes it.
     */
    public Boolean negated;
    /**
     * Only the divide key reads this; when true it also appends the "/" to lastText.
     */
    public Boolean allowExpression = false;
    /**
     * memoryOperand is the input parsed by M+ or M-. memory is reloaded from SharedPrefsHelper
     * before each memory operation and written back as its Double text. lastResult holds the
     * latest computed value; it stays null until a first computation, and the places that
     * concatenate it then produce the text "null".
     */
    public Double memoryOperand, memory = 0.0, lastResult;
    /**
     * Operator flags set by the operator keys, and plusOp also by EE and ʸ√x; when the next digit,
     * e or π key sees any of them set, it empties lastText so a new operand starts and clears them
     * all. needsReset marks input that holds a finished value: digit keys then start over, while
     * operator and power keys continue from lastText.
     */
    public Boolean divideOp = false, needsReset = false, minusOp = false, percentOp = false, multiplyOp = false, plusOp = false, powerOp = false;

    /**
     * Angle unit for the trig methods, either "DEG" or "Rad"; they compare it to "DEG" ignoring
     * case and treat anything else as radians. Being static, it is shared by every instance of
     * this fragment in the process.
     */
    public static String angleUnit = "DEG";
    /**
     * degreeMode mirrors angleUnit for the unit toggle. randomShown is set by Rand and makes
     * appendDecimalPoint clear needsReset instead of wiping the input.
     */
    public Boolean degreeMode = true, randomShown = false;
    /**
     * True from a "(" press until the next ")" press; while set, the digit, dot, operator,
     * constant, EE and ʸ√x keys also append their text to expressionHistory.
     */
    public Boolean recordingExpr = false;
    /**
     * Toggle state of the 2nd key: true while the primary captions are showing, so the next press
     * switches to the inverse set.
     */
    public Boolean secondFlag = true;
    /**
     * Text typed since the latest "(", e.g. "3+4" after "(3+4". The factorial key uses it after
     * ")" both as its operand and as the text to replace in the input; "=", clear and a bracketed
     * factorial empty it.
     */
    public String expressionHistory = "";

    /**
     * Starts the sign toggle in its add-minus state; every other field keeps its declared initial
     * value or the Java default.
     */
    public ScientificCalculatorFragment() {
        negated = true;
    }

    /**
     * Inflates the layout, binds every key to this fragment and prepares the two text fields. All
     * key behaviour lives in onClick; the only order that matters here is that each view is looked
     * up before its listener or caption is set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both the window and its decor view are needed to build the insets controller below.
        Window window = requireActivity().getWindow();

        View decorView = requireActivity().getWindow().getDecorView();
        // Light status bar appearance
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to container itself.
        rootView = inflater.inflate(R.layout.activity_scientific_calculator_lanscape, container, false);
        StatusBarHelper.setup(rootView.findViewById(R.id.statusbar));
        // The returned activity is not used; the call throws IllegalStateException if the fragment
        // is not attached at this point.
        requireActivity();

        btnClear = rootView.findViewById(R.id.btn_clear);

        btnSeven = rootView.findViewById(R.id.btn_seven);
        btnFour = rootView.findViewById(R.id.btn_four);
        btnOne = rootView.findViewById(R.id.btn_one);
        btnZero = rootView.findViewById(R.id.btn_zero);
        btnPercent = rootView.findViewById(R.id.btn_percent);
        btnEight = rootView.findViewById(R.id.btn_eight);
        btnFive = rootView.findViewById(R.id.btn_five);
        btnTwo = rootView.findViewById(R.id.btn_two);
        btnDot = rootView.findViewById(R.id.btn_dot);
        btnDivide = rootView.findViewById(R.id.btn_divide);
        btnNine = rootView.findViewById(R.id.btn_nine);
        btnSix = rootView.findViewById(R.id.btn_six);
        btnThree = rootView.findViewById(R.id.btn_three);
        btnPlusMinus = rootView.findViewById(R.id.btn_plus_minus);
        btnMultiply = rootView.findViewById(R.id.btn_multiply);
        btnMinus = rootView.findViewById(R.id.btn_minus);
        btnPlus = rootView.findViewById(R.id.btn_plus);
        btnEquals = rootView.findViewById(R.id.btn_equals);

        // et_main holds the expression typed so far and tv_Display the secondary line; both are
        // EditTexts, so the handlers read and edit them as Editable text.
        inputField = rootView.findViewById(R.id.et_main);
        displayField = rootView.findViewById(R.id.tv_Display);

        degreeLabel = rootView.findViewById(R.id.tv_degree);

        deleteLayout = rootView.findViewById(R.id.ll_delete);

        LinearLayout calcLayout = rootView.findViewById(R.id.ll_calc);
        LinearLayout backLayout = rootView.findViewById(R.id.ll_back);
        RelativeLayout calcRootLayout = rootView.findViewById(R.id.rl_calc_layout);

        btnSecond = rootView.findViewById(R.id.btn_2nd);

        btnLog = rootView.findViewById(R.id.btn_log10);

        btnSin = rootView.findViewById(R.id.btn_sin);

        btnSinh = rootView.findViewById(R.id.btn_sinh);

        btnCos = rootView.findViewById(R.id.btn_cos);

        btnCosh = rootView.findViewById(R.id.btn_cosh);

        btnTan = rootView.findViewById(R.id.btn_tan);

        btnTanh = rootView.findViewById(R.id.btn_tanh);

        btnSquare = rootView.findViewById(R.id.btn_x_square);
        btnCube = rootView.findViewById(R.id.btn_x_cube);

        btnPowerY = rootView.findViewById(R.id.btn_x_raised_to_y);

        btnOpenBracket = rootView.findViewById(R.id.btn_bracket_left);

        btnCloseBracket = rootView.findViewById(R.id.btn_bracket_right);

        btnEPower = rootView.findViewById(R.id.btn_e_raised_to_x);

        btnPowerTen = rootView.findViewById(R.id.btn_10_raised_to_x);

        btnReciprocal = rootView.findViewById(R.id.btn_one_by_x);

        btnSqrt = rootView.findViewById(R.id.btn_under_root_x);

        btnLn = rootView.findViewById(R.id.btn_ln);

        btnCubeRoot = rootView.findViewById(R.id.btn_3_under_root_x);

        btnYRoot = rootView.findViewById(R.id.btn_y_under_root_x);

        btnRad = rootView.findViewById(R.id.btn_rad);

        btnRandom = rootView.findViewById(R.id.btn_Rand);

        btnPi = rootView.findViewById(R.id.btn_pi);

        btnE = rootView.findViewById(R.id.btn_e);

        btnFactorial = rootView.findViewById(R.id.btn_x_exclamation);

        btnMPlus = rootView.findViewById(R.id.btn_mplus);

        btnMMinus = rootView.findViewById(R.id.btn_m_minus);

        btnMClear = rootView.findViewById(R.id.btn_mc);

        btnMRecall = rootView.findViewById(R.id.btn_mr);

        btnExp = rootView.findViewById(R.id.btn_EE);


        // These lookups reuse the button ids, so each label is the same view object as its button;
        // the 2nd key and the unit toggle change key captions through them.
        labelPowerTen = rootView.findViewById(R.id.btn_10_raised_to_x);
        labelLog = rootView.findViewById(R.id.btn_log10);
        labelSin = rootView.findViewById(R.id.btn_sin);
        labelSinh = rootView.findViewById(R.id.btn_sinh);
        labelCos = rootView.findViewById(R.id.btn_cos);
        labelCosh = rootView.findViewById(R.id.btn_cosh);
        labelTan = rootView.findViewById(R.id.btn_tan);
        labelTanh = rootView.findViewById(R.id.btn_tanh);
        labelRad = rootView.findViewById(R.id.btn_rad);


        // setting event Listeners to all buttons
        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);

        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnMultiply.setOnClickListener(this);
        btnDivide.setOnClickListener(this);
        btnPercent.setOnClickListener(this);

        btnClear.setOnClickListener(this);
        btnEquals.setOnClickListener(this);
        // The delete area is a LinearLayout rather than a Button, but it shares the same click
        // handler.
        deleteLayout.setOnClickListener(this);

        btnPlusMinus.setOnClickListener(this);
        btnDot.setOnClickListener(this);

        btnSecond.setOnClickListener(this);
        btnSquare.setOnClickListener(this);
        btnOpenBracket.setOnClickListener(this);
        btnCloseBracket.setOnClickListener(this);
        btnCube.setOnClickListener(this);
        btnPowerY.setOnClickListener(this);
        btnEPower.setOnClickListener(this);
        btnPowerTen.setOnClickListener(this);
        btnReciprocal.setOnClickListener(this);
        btnSqrt.setOnClickListener(this);
        btnLn.setOnClickListener(this);
        btnLog.setOnClickListener(this);
        btnCubeRoot.setOnClickListener(this);
        btnYRoot.setOnClickListener(this);

        btnSin.setOnClickListener(this);
        btnSinh.setOnClickListener(this);
        btnCos.setOnClickListener(this);
        btnCosh.setOnClickListener(this);
        btnTan.setOnClickListener(this);
        btnTanh.setOnClickListener(this);
        btnRad.setOnClickListener(this);

        btnRandom.setOnClickListener(this);
        btnPi.setOnClickListener(this);
        btnE.setOnClickListener(this);
        btnFactorial.setOnClickListener(this);

        btnMPlus.setOnClickListener(this);
        btnMMinus.setOnClickListener(this);
        btnMClear.setOnClickListener(this);
        btnMRecall.setOnClickListener(this);
        btnExp.setOnClickListener(this);

        // The log key caption needs a subscript, so it is built from HTML markup; the 2nd key
        // swaps it for a base-2 form the same way.
        labelLog.setText(Html.fromHtml("log<sub>10</sub>"));

        // Single-line mode keeps long expressions on one scrolling line instead of wrapping.
        inputField.setSingleLine();
        displayField.setSingleLine();

        // Both fields get a CursorEndWatcher built with this fragment, so it receives the
        // text-change callbacks of every setText and append the handlers make.
        inputField.addTextChangedListener(new CursorEndWatcher(this));
        displayField.addTextChangedListener(new CursorEndWatcher(this));

        return rootView;
    }

    /**
     * Inverse cosine of the whole input, used by the cos key in 2nd mode. NumberParser evaluates
     * the entire text, so "1/2" works like "0.5"; in degree mode the radian result is converted,
     * giving about 60 for 0.5. Inputs outside -1..1 make Math.acos return NaN, which is then shown
     * as "NaN".
     */
    public final void applyArccos() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, acos;
            try {
                input = new NumberParser().evaluate(inputText);
                if (angleUnit.equalsIgnoreCase("DEG")) {
                    acos = Math.toDegrees(Math.acos(input));
                } else
                    acos = Math.acos(input);
                // The raw Double text goes to the input, lastText and display without the 8-digit
                // rounding evaluateExpression applies, so 1 shows as "1.0". The cos key has
                // already set needsReset, so the next digit replaces this value.
                lastResult = acos;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                // A parse failure is only printed; input, display and lastResult stay as they
                // were, though needsReset is already true.
                ex.printStackTrace();
            }
        } else {
            // Empty input: nothing is evaluated and only the toast appears.
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cosine of the whole input, used by the cos key in normal mode. In degree mode the input is
     * converted to radians first.
     */
    public final void applyCos() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, cos;
            try {
                input = new NumberParser().evaluate(inputText);
                if (!angleUnit.equalsIgnoreCase("DEG")) {
                    cos = Math.cos(input);
                } else {
                    // Exact values for 90, 180 and 360 degrees, because
                    // Math.cos(Math.toRadians(90)) yields about 6.1E-17 rather than 0. Only these
                    // exact inputs are caught; 270 or -90 still go through the conversion.
                    if (input == 90) {
                        cos = 0;
                    } else if (input == 180) {
                        cos = -1;
                    } else if (input == 360)
                        cos = 1;
                    else
                        cos = Math.cos(Math.toRadians(input));
                }
                // Stored and shown the same way as in applyArccos, as plain Double text: 60
                // degrees gives "0.5000000000000001".
                lastResult = cos;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inverse hyperbolic cosine from the identity ln(x + sqrt(x*x - 1)); the angle unit does not
     * apply. For x = 2 this gives ln(3.732...) ≈ 1.317, for x = 1 it gives 0.0, and for x below 1
     * the square root is NaN and so is the result.
     */
    public final void applyAcosh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, acosh;
            try {
                input = new NumberParser().evaluate(inputText);
                acosh = Math.log(input + Math.sqrt(input * input - 1));
                lastResult = acosh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hyperbolic cosine of the whole input with Math.cosh; the angle unit does not apply, so 0
     * gives "1.0" in either mode.
     */
    public final void applyCosh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, cosh;
            try {
                input = new NumberParser().evaluate(inputText);
                cosh = Math.cosh(input);
                lastResult = cosh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Single dispatcher for every key: it compares the clicked view's id against each key id in
     * turn, runs that key's branch and returns. Each branch has its own try/catch that prints or
     * ignores the exception and leaves the fields as they are at that point, so a failing key
     * affects later presses only through state it already changed.
     */
    @Override
    public final void onClick(View v) {

        // The outer try is a last guard around the whole chain; operator holds the symbol an
        // operator branch appends.
        try {
            String operator;


            // 10^x key, or 2^x in 2nd mode. It appends a power prefix to the input and "10^" or
            // "2^" to lastText. After a digit a "*" goes in first, so "5" becomes "5*10^"; after
            // anything else, including an operator, the prefix is appended directly, so "5+"
            // becomes "5+10^".
            if (v.getId() == R.id.btn_10_raised_to_x) {
                try {
                    // After a finished result the input is reset to lastText, the shown value, so
                    // the power multiplies that value.
                    if (needsReset) {
                        inputField.setText("" + lastText);
                        needsReset = false;
                    }
                    if (inputField.length() > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        if ((c >= '0') && (c <= '9')) {
                            displayField.setText(lastText);
                            // When the input is longer than two characters and its second-to-last
                            // character is '^', nothing is appended: "2^3" stays as it is. Inputs
                            // of up to two characters skip this test.
                            if (inputField.length() > 2) {
                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    if (normalMode) {
                                        pendingReplace = true;
                                        lastInput = inputField.getText();
                                        inputField.append("*10^");
                                        lastText = lastText + "10^";
                                    } else {
                                        pendingReplace = true;
                                        lastInput = inputField.getText();
                                        inputField.append("*2^");
                                        lastText = lastText + "2^";
                                    }
                                }
                            } else {
                                if (normalMode) {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("*10^");
                                    lastText = lastText + "10^";
                                } else {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("*2^");
                                    lastText = lastText + "2^";
                                }
                            }
                        } else {
                            displayField.setText(lastText);
                            if (inputField.length() > 2) {
                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    if (normalMode) {
                                        pendingReplace = true;
                                        lastInput = inputField.getText();
                                        inputField.append("10^");
                                        lastText = lastText + "10^";
                                    } else {
                                        lastInput = inputField.getText();
                                        inputField.append("2^");
                                        lastText = lastText + "2^";
                                    }
                                }
                            } else {
                                if (normalMode) {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("10^");
                                    lastText = lastText + "10^";
                                } else {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("2^");
                                    lastText = lastText + "2^";
                                }
                            }
                        }
                    } else {
                        // Empty input: the prefix starts the expression, e.g. "10^" awaiting its
                        // exponent.
                        if (normalMode) {
                            pendingReplace = true;
                            lastInput = inputField.getText();
                            inputField.append("10^");
                            lastText = lastText + "10^";
                        } else {
                            pendingReplace = true;
                            lastInput = inputField.getText();
                            inputField.append("2^");
                            lastText = lastText + "2^";
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // 2nd key. It flips normalMode and secondFlag together and swaps the key captions
            // between the primary and inverse sets; only captions and the mode change, and the
            // input is not touched.
            if (v.getId() == R.id.btn_2nd) {
                try {
                    if (secondFlag) {
                        normalMode = false;
                        labelPowerTen.setText("2"+"\u02E3");
                        labelLog.setText(Html.fromHtml("log<sub>2</sub>"));
                        labelSin.setText("sin\u207B\u00B9");
                        labelSinh.setText("sinh\u207B\u00B9");
                        labelCos.setText("cos\u207B\u00B9");
                        labelCosh.setText("cosh\u207B\u00B9");
                        labelTan.setText("tan\u207B\u00B9");
                        labelTanh.setText("tanh\u207B\u00B9");
                        secondFlag = false;
                    } else {
                        normalMode = true;
                        labelPowerTen.setText("10"+"\u02E3");
                        labelLog.setText(Html.fromHtml("log<sub>10</sub>"));
                        labelSin.setText("sin");
                        labelSinh.setText("sinh");
                        labelCos.setText("cos");

                        labelCosh.setText("cosh");

                        labelTan.setText("tan");

                        labelTanh.setText("tanh");
                        secondFlag = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Cube-root key. It clears a shown result, then appends the cube-root marker and "(",
            // inserting "*" first after a digit or ")". Unlike the power keys it replaces lastText
            // and the display with the marker rather than extending them, and pendingReplace lets
            // evaluateExpression close the bracket.
            if (v.getId() == R.id.btn_3_under_root_x) {
                try {
                    int len;
                    // A result on screen is discarded here rather than reused, so pressing this
                    // key after "=" starts a new expression.
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    len = inputField.length();
                    if (len > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            pendingReplace = true;
                            inputField.append("*\u00b3\u221a(");
                            lastText = "\u00b3\u221a(";
                            displayField.setText("\u00b3\u221a(");
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            pendingReplace = true;
                            inputField.append("*\u00b3\u221a(");
                            lastText = "\u00b3\u221a(";
                            displayField.setText("\u00b3\u221a(");
                        } else {
                            pendingReplace = true;
                            inputField.append("\u00b3\u221a(");
                            lastText = "\u00b3\u221a(";
                            displayField.setText("\u00b3\u221a(");
                        }
                    } else {
                        pendingReplace = true;
                        inputField.append("\u00b3\u221a(");
                        lastText = "\u00b3\u221a(";
                        displayField.setText("\u00b3\u221a(");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // EE key for exponent entry. It evaluates the current input first and then appends
            // "EE", which evaluateExpression rewrites to "*10^" on its next run: "3", EE, "2"
            // gives "3EE2", evaluated as 3*10^2 = 300. Nothing is appended when the input is empty
            // or ends in an operator.
            if (v.getId() == R.id.btn_EE) {
                try {
                    // plusOp makes the next digit start lastText afresh, so the exponent is
                    // tracked as its own operand.
                    plusOp = true;
                    // The marker is recorded even when the append below is skipped.
                    if (recordingExpr)
                        expressionHistory+="EE";
                    if (inputField.length() > 0) {
                        displayField.setText(lastText);

                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();
                            // Evaluating first means "2+1" becomes "3" before "EE" is added,
                            // giving "3EE".
                            evaluateExpression();
                            inputField.append("EE");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Rand key: replaces the input and display with Math.random(), a value from 0
            // inclusive to 1 exclusive, in Double text form.
            if (v.getId() == R.id.btn_Rand) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    lastText = Double.valueOf(Math.random()).toString();

                    inputField.setText(lastText);
                    displayField.setText(lastText);
                    // needsReset lets a following digit replace the random value, while
                    // randomShown makes a following "." clear needsReset instead of wiping it.
                    randomShown = true;
                    needsReset = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Open bracket key. Starts a new recording in expressionHistory. After a digit or ")"
            // a '*' is inserted, so "2" becomes "2*(". The "(" itself is not recorded.
            if (v.getId() == R.id.btn_bracket_left) {
                try {
                    // A result on screen is discarded, so "(" after "=" starts a new expression.
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    // Each "(" restarts the recording, so with nested brackets expressionHistory
                    // holds only what follows the latest "(": "(2+(3" records "3".
                    recordingExpr = true;
                    expressionHistory = "";
                    if (inputField.getText().length() > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        if ((c >= '0') && (c <= '9'))
                            inputField.append("*(");
                        else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            inputField.append("*(");
                        } else
                            inputField.append("(");
                    } else
                        inputField.append("(");
                    // The display shows lastText, the operand typed before the bracket.
                    displayField.setText(lastText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Close-bracket key. It appends ")" only when the input has more "(" than ")" and does
            // not end in an operator, and in every case it ends the recording of
            // expressionHistory.
            if (v.getId() == R.id.btn_bracket_right) {
                try {
                    // After a result the input becomes the Double text of lastResult, e.g. "12.0",
                    // and lastText is emptied.
                    if (needsReset) {
                        inputField.setText(lastResult + "");
                        lastText = "";
                        needsReset = false;
                    }

                    // ")" is appended only after an operand, and only while closedBrackets is
                    // below openBrackets. Both count the '(' and ')' in the whole input on each
                    // press.
                    if (inputField.getText().length() > 0) {
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            // Both counters are rebuilt from the full text on each press: "(2+(3"
                            // gives 2 open and 0 closed, so one ")" is added and the next press
                            // adds another.
                            String temp = inputField.getText().toString();
                            openBrackets = closedBrackets = 0;
                            for (int i = 0; i < temp.length(); i++) {
                                char current = temp.charAt(i);
                                if (current == '(') {
                                    openBrackets++;
                                }
                                if (current == ')') {
                                    closedBrackets++;
                                }
                            }
                            if (closedBrackets < openBrackets) {
                                inputField.append(")");
                                closedBrackets++;
                                displayField.setText(lastText);
                            }
                        }
                    }
                    // Recording stops even when no ")" was appended; expressionHistory keeps its
                    // text for a following factorial key.
                    recordingExpr = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Clear key. It empties the input, lastText and expressionHistory and resets
            // resultShown and needsReset. Operator flags, recordingExpr, pendingReplace,
            // lastResult and the stored memory are left as they are.
            if (v.getId() == R.id.btn_clear) {
                try {
                    inputField.setText("");
                    displayField.setText("Start");
                    lastText = "";
                    resultShown = false;
                    needsReset = false;
                    expressionHistory = "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }


            // cos key. needsReset is set before the computation, so the next digit starts over
            // even if the computation fails and leaves the input unchanged. normalMode picks
            // cosine or its inverse.
            if (v.getId() == R.id.btn_cos) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applyCos();
                    else {
                        applyArccos();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // cosh key, with the same needsReset rule; 2nd mode picks the inverse hyperbolic
            // cosine.
            if (v.getId() == R.id.btn_cosh) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applyCosh();
                    else {
                        applyAcosh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Divide key. It first evaluates what has been typed, then appends "/", so "6+2"
            // becomes "8/"; a trailing operator is replaced instead of doubled.
            if (v.getId() == R.id.btn_divide) {
                try {
                    // After a finished result the input is restored to the shown value and
                    // lastText becomes the Double text of lastResult, e.g. "4.0".
                    if (needsReset) {
                        inputField.setText(lastText);
                        lastText = "" + lastResult;
                        displayField.setText(lastText);
                        needsReset = false;
                    }
                    // divideOp makes the next digit start a new lastText for the divisor.
                    divideOp = true;
                    operator = "/";
                    if (recordingExpr)
                        expressionHistory+=operator;
                    if (inputField.length() > 0) {
                        displayField.setText(lastText);

                        // Last character is not an operator: evaluate, then append. A successful
                        // evaluation overwrites the input with the rounded value; on failure the
                        // operator goes after the unchanged text.
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();
                            // When the input equals one of these message strings, nothing is
                            // evaluated or appended.
                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                // A display of "null" comes from concatenating an unset
                                // lastResult; it is blanked before evaluating.
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");

                                evaluateExpression();
                                inputField.append(operator);
                                if (allowExpression) lastText += operator;
                            }
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '+'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '-'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '*'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '/') {

                            // Trailing "+", "-", "*" or "/": it is cut off, the rest evaluated and
                            // "/" appended, so "8+" becomes "8/". A trailing "%" matches neither
                            // branch, so the input stays as it is.
                            inputField.setText(inputField.getText().toString().substring(0, inputField.getText().length() - 1));

                            lastInput = inputField.getText();

                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                                if (allowExpression) lastText += operator;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Decimal point; the rules are in appendDecimalPoint.
            if (v.getId() == R.id.btn_dot) {
                try {
                    appendDecimalPoint();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // e key: types the constant 2.718281828459045 as an operand, with a "*" before it
            // after a digit or ")", so "2" becomes "2*2.718281828459045".
            if (v.getId() == R.id.btn_e) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }

                    // After an operator key the constant starts a new operand, so lastText is
                    // emptied and the flags cleared, the same way a digit does.
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr) {

                        expressionHistory+="2.718281828459045";
                    }

                    if (inputField.length() > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            inputField.append("*2.718281828459045");
                            lastText = lastText + "2.718281828459045";
                            displayField.setText(lastText);
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            inputField.append("*2.718281828459045");
                            lastText = lastText + "2.718281828459045";
                            displayField.setText(lastText);
                        } else {
                            inputField.append("2.718281828459045");
                            lastText = lastText + "2.718281828459045";
                            displayField.setText(lastText);
                        }
                    } else {
                        inputField.append("2.718281828459045");
                        lastText = lastText + "2.718281828459045";
                        displayField.setText(lastText);
                    }
                } catch (Exception ex) {
                }
                // This sits outside the try, so it holds even when the branch throws. Only a
                // constant standing alone counts as a shown result, which the next digit clears;
                // after an operator or operand it stays part of the expression.
                needsReset = inputField.getText().toString().equals(lastText);
                return;
            }

            // e^x key. Same rules as the 10^x key, with "e^". evaluateExpression substitutes
            // 2.718281828459045 for 'e'.
            if (v.getId() == R.id.btn_e_raised_to_x) {
                try {
                    // As with 10^x, a shown result is kept and the power is appended to it.
                    if (needsReset) {
                        inputField.setText("" + lastText);
                        needsReset = false;
                    }
                    if (inputField.length() > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {

                            if (inputField.length() > 2) {

                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    // evaluateExpression later turns each 'e' into the constant,
                                    // so "3*e^2" is computed as 3 times 2.718281828459045 squared.
                                    inputField.append("*e^");
                                    lastText = lastText + "e^";
                                }

                            } else {
                                pendingReplace = true;
                                lastInput = inputField.getText();
                                inputField.append("*e^");
                                lastText = lastText + "e^";
                            }
                        } else {
                            if (inputField.length() > 2) {
                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("e^");
                                    lastText = lastText + "e^";

                                }

                            } else {
                                pendingReplace = true;
                                lastInput = inputField.getText();
                                inputField.append("e^");
                                lastText = lastText + "e^";

                            }
                        }

                    } else {
                        pendingReplace = true;
                        lastInput = inputField.getText();
                        inputField.append("e^");
                        lastText = lastText + "e^";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 8. The digit keys 0 to 9 share one pattern: clear a shown result, start a new
            // operand after an operator key, record the digit while a bracket is open, and append
            // the digit, with a "*" first after ")".
            if (v.getId() == R.id.btn_eight) {
                try {
                    // needsReset means the input holds a finished value, so typing starts a fresh
                    // expression rather than extending it: "12" typed after a result of 5 gives
                    // "12", not "512".
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    // Any operator flag means an operator was just typed; lastText is emptied so
                    // it tracks only the new operand, e.g. "12+" then 8 leaves lastText "8".
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory+="8";
                    // The display is blanked while digits are typed; it fills again on the next
                    // operator, evaluation or sign toggle.
                    displayField.setText("");


                    if (inputField.length() > 0) {
                        {
                            // After ")" the digit is joined by "*", so "(2+3)" becomes "(2+3)*8";
                            // lastText then includes the "*".
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*8");
                                lastText = lastText + "*8";
                            } else {
                                inputField.append("8");
                                lastText = lastText + "8";
                                return;
                            }
                        }
                    } else {
                        inputField.append("8");
                        lastText = lastText + "8";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Equals key. It evaluates the input unless it is empty or ends in an operator, in
            // which case the press is ignored.
            if (v.getId() == R.id.btn_equals) {
                try {
                    if (inputField.getText().length() > 0) {
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            // Clearing the flags here means the first digit after the result is
                            // handled by needsReset, not by the operator-flag rule.
                            plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                            lastInput = inputField.getText();
                            // needsReset and resultShown are set before evaluating; if evaluation
                            // throws, evaluateExpression shows "Syntax Error" and turns needsReset
                            // back off, so the next digit appends to the unchanged input.
                            needsReset = true;
                            resultShown = true;
                            evaluateExpression();
                            // The recording is emptied but recordingExpr keeps its value, so a
                            // bracket still open goes on recording.
                            expressionHistory = "";
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 5, same pattern as 8.
            if (v.getId() == R.id.btn_five) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory += "5";
                    displayField.setText("");

                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*5");
                                lastText = lastText + "*5";
                            } else {
                                inputField.append("5");
                                lastText = lastText + "5";
                                return;
                            }
                        }
                    } else {
                        inputField.append("5");
                        lastText = lastText + "5";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 4, same pattern as 8, except that it shows lastText in the display instead of
            // leaving it blank.
            if (v.getId() == R.id.btn_four) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory += "4";
                    displayField.setText("");

                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*4");
                                lastText = lastText + "*4";
                                displayField.setText(lastText);
                            } else {
                                inputField.append("4");
                                lastText = lastText + "4";
                                displayField.setText(lastText);
                                return;
                            }
                        }
                    } else {
                        inputField.append("4");
                        lastText = lastText + "4";
                        displayField.setText(lastText);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // ln key, same pattern as the cube-root key with "ln(": "2" becomes "2*ln(". Because
            // the text then contains "ln", evaluateExpression sends it to NumberParser.
            if (v.getId() == R.id.btn_ln) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    int len = inputField.length();
                    if (len > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            pendingReplace = true;
                            inputField.append("*ln(");
                            lastText = "ln(";
                            displayField.setText("ln(");
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            pendingReplace = true;
                            inputField.append("*ln(");
                            lastText = "ln(";
                            displayField.setText("ln(");
                        } else {
                            pendingReplace = true;
                            inputField.append("ln(");
                            lastText = "ln(";
                            displayField.setText("ln(");
                        }
                    } else {
                        pendingReplace = true;
                        inputField.append("ln(");
                        lastText = "ln(";
                        displayField.setText("ln(");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // log key. Normal mode appends "log(", 2nd mode the base-2 log marker with "(", each
            // after a "*" when it follows a digit or ")". Both forms contain "log", so
            // evaluateExpression routes them to NumberParser.
            if (v.getId() == R.id.btn_log10) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    int len = inputField.length();
                    if (len > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            if (normalMode) {
                                pendingReplace = true;
                                inputField.append("*log(");
                                lastText = "log(";
                                displayField.setText("log(");
                            } else {
                                pendingReplace = true;
                                inputField.append("*log\u2082(");
                                lastText = "log\u2082(";
                                displayField.setText("log\u2082(");
                            }

                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            if (normalMode) {
                                pendingReplace = true;
                                inputField.append("*log(");
                                lastText = "log(";
                                displayField.setText("log(");
                            } else {
                                pendingReplace = true;
                                inputField.append("*log\u2082(");
                                lastText = "log\u2082(";
                                displayField.setText("log\u2082(");
                            }
                        } else {
                            if (normalMode) {
                                pendingReplace = true;
                                inputField.append("log(");
                                lastText = "log(";
                                displayField.setText("log(");
                            } else {
                                pendingReplace = true;
                                inputField.append("log\u2082(");
                                lastText = "log\u2082(";
                                displayField.setText("log\u2082(");
                            }
                        }
                    } else {
                        if (normalMode) {
                            pendingReplace = true;
                            inputField.append("log(");
                            lastText = "log(";
                            displayField.setText("log(");
                        } else {
                            pendingReplace = true;
                            inputField.append("log\u2082(");
                            lastText = "log\u2082(";
                            displayField.setText("log\u2082(");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // M- key: subtracts the input's value from the stored memory.
            if (v.getId() == R.id.btn_m_minus) {
                try {
                    SharedPrefsHelper.getMemory(requireActivity(), memory + "");
                    // Double.valueOf needs a plain number, so an expression such as "2+3" or a
                    // message text throws NumberFormatException; the catch then leaves memory and
                    // needsReset unchanged.
                    memoryOperand = Double.valueOf(inputField.getText().toString());
                    // memory is reloaded from SharedPrefsHelper, with its current text passed as
                    // the second argument, so the stored value is the base of the subtraction.
                    memory = Double.valueOf(SharedPrefsHelper.getMemory(requireActivity(), memory + ""));
                    memory -= memoryOperand;
                    // Written back as Double text: with memory 5.0 and input 8, "-3.0" is stored.
                    SharedPrefsHelper.putMemory(requireActivity(), memory + "");
                    // needsReset lets the next digit replace the input rather than extend it.
                    needsReset = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;

            }

            // MC key: stores 0.0, which MR then treats as empty memory.
            if (v.getId() == R.id.btn_mc) {
                try {
                    SharedPrefsHelper.getMemory(requireActivity(), memory + "");
                    memory = 0.0;
                    SharedPrefsHelper.putMemory(requireActivity(), memory + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Minus key, same flow as divide: evaluate, then append "-", replacing a trailing "+",
            // "-", "*" or "/".
            if (v.getId() == R.id.btn_minus) {
                try {
                    if (needsReset) {
                        inputField.setText(lastText);
                        lastText = "" + lastResult;
                        displayField.setText(lastText);
                        needsReset = false;
                    }
                    minusOp = true;
                    operator = "-";
                    if (recordingExpr)
                        expressionHistory += operator;

                    if (inputField.length() > 0) {
                        displayField.setText(lastText);

                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();

                            if (!inputField.getText().toString().equals("Can't divide by 0") &&
                                    !inputField.getText().toString().equals("Can't divide by 0")
                                    && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '+'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '-'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '*'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '/') {

                            inputField.setText(inputField.getText().toString().substring(0, inputField.getText().length() - 1));

                            lastInput = inputField.getText();

                            if (!inputField.getText().toString().equals("Can't divide by 0") &&
                                    !inputField.getText().toString().equals("Can't divide by 0")
                                    && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // M+ key, same flow as M- with addition: memory 2.5 and input 4 store "6.5".
            if (v.getId() == R.id.btn_mplus) {
                try {
                    SharedPrefsHelper.getMemory(requireActivity(), memory + "");
                    memoryOperand = Double.valueOf(inputField.getText().toString());
                    memory = Double.valueOf(SharedPrefsHelper.getMemory(requireActivity(), memory + ""));
                    memory += memoryOperand;
                    SharedPrefsHelper.putMemory(requireActivity(), memory + "");
                    needsReset = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // MR key: reads the stored memory and puts it into the input, appended after a
            // trailing operator or replacing the input otherwise.
            if (v.getId() == R.id.btn_mr) {
                try {
                    SharedPrefsHelper.getMemory(requireActivity(), memory + "");
                    memory = Double.valueOf(SharedPrefsHelper.getMemory(requireActivity(), memory + ""));
                    NumberFormat plainFormat;
                    // Locale.US with grouping off and up to 20 digits on each side gives plain
                    // text with '.' as decimal point: 3.0 formats as "3" and 1234.5 as "1234.5",
                    // text the parsers can read.
                    plainFormat = NumberFormat.getInstance(Locale.US);
                    plainFormat.setMaximumIntegerDigits(20);
                    plainFormat.setMaximumFractionDigits(20);
                    plainFormat.setGroupingUsed(false);
                    String memoryString = plainFormat.format(memory);
                    // Memory that formats as "0" counts as empty and the press does nothing.
                    if (!memoryString.equalsIgnoreCase("0")) {
                        if (inputField.getText().length() > 0) {
                            char oper = inputField.getText().toString().charAt(inputField.getText().length() - 1);
                            // After "+", "-", "*" or "/" the value is appended, so "5+" with
                            // memory 3 becomes "5+3"; after anything else, including a digit, the
                            // whole input is replaced. lastText is not updated here.
                            if (oper == '/' || oper == '-' || oper == '*' || oper == '+') {
                                inputField.append(memoryString);
                                displayField.setText(memoryString);
                            } else {
                                inputField.setText(memoryString);
                                displayField.setText(memoryString);
                            }
                        } else {
                            inputField.setText(memoryString);
                            displayField.setText(memoryString);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Multiply key, same flow as divide and minus, except that the display is refreshed
            // only when a result is being continued.
            if (v.getId() == R.id.btn_multiply) {
                try {
                    if (needsReset) {
                        inputField.setText(lastText);
                        lastText = "" + lastResult;
                        displayField.setText(lastText);
                        needsReset = false;
                    }
                    multiplyOp = true;
                    operator = "*";
                    if (recordingExpr)
                        expressionHistory += operator;
                    if (inputField.length() > 0) {
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();
                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '+'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '-'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '*'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '/') {

                            inputField.setText(inputField.getText().toString().substring(0, inputField.getText().length() - 1));

                            lastInput = inputField.getText();

                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity") && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 9, same pattern as 8.
            if (v.getId() == R.id.btn_nine) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }

                    if (recordingExpr)
                        expressionHistory+="9";
                    displayField.setText("");


                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*9");
                                lastText = lastText + "*9";
                            } else {
                                inputField.append("9");
                                lastText = lastText + "9";
                                return;
                            }
                        }
                    } else {
                        inputField.append("9");
                        lastText = lastText + "9";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 1, same pattern as 8.
            if (v.getId() == R.id.btn_one) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory+="1";
                    displayField.setText("");

                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*1");
                                lastText = lastText + "*1";
                            } else {
                                inputField.append("1");
                                lastText = lastText + "1";
                                return;
                            }
                        }
                    } else {
                        inputField.append("1");
                        lastText = lastText + "1";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // 1/x key, same pattern as the cube-root key with "1/(": "4" becomes "4*1/(", and
            // evaluateExpression closes the bracket.
            if (v.getId() == R.id.btn_one_by_x) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }

                    int len = inputField.length();
                    if (len > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            pendingReplace = true;
                            inputField.append("*1/(");
                            lastText = "1/(";
                            displayField.setText("1/(");
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            pendingReplace = true;
                            inputField.append("*1/(");
                            lastText = "1/(";
                            displayField.setText("1/(");
                        } else {
                            pendingReplace = true;
                            inputField.append("1/(");
                            lastText = "1/(";
                            displayField.setText("1/(");
                        }
                    } else {
                        pendingReplace = true;
                        inputField.append("1/(");
                        lastText = "1/(";
                        displayField.setText("1/(");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Percent key: divides the value of the whole input by 100 and replaces the input with
            // it; empty input is ignored.
            if (v.getId() == R.id.btn_percent) {
                try {
                    if (inputField.length() > 0) {
                        pendingReplace = true;
                        // Input carrying an "E", e.g. "1.0E20" left by evaluateExpression or a
                        // factorial mantissa, is read by turning "E" into "*10^": "1.5E3" becomes
                        // 1.5*10^3 = 1500, so 15.0 is shown. This path sets needsReset but leaves
                        // lastResult as it was.
                        if (inputField.getText().toString().contains("E"))
                        {
                            double percentage = new NumberParser().evaluate(inputField.getText().toString().replace("E", "*10^")).doubleValue() / 100;
                            inputField.setText("" + percentage);
                            lastText = "" + percentage;
                            displayField.setText("" + percentage);
                            needsReset = true;
                        }
                        else {
                            // Plain input: "50" gives "0.5", which also becomes lastResult.
                            // needsReset is not set here, so a following digit extends the value:
                            // "0.5" then 1 gives "0.51".
                            double percentage = new NumberParser().evaluate(inputField.getText().toString()).doubleValue() / 100;
                            String resultText = String.valueOf(percentage);
                            lastResult = Double.valueOf(resultText);
                            inputField.setText("" + resultText);
                            lastText = "" + resultText;
                            displayField.setText("" + resultText);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // π key, same pattern as the e key with 3.141592653589793.
            if (v.getId() == R.id.btn_pi) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory+="3.141592653589793";

                    if (inputField.length() > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            inputField.append("*3.141592653589793");
                            lastText = lastText + "3.141592653589793";
                            displayField.setText(lastText);
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            inputField.append("*3.141592653589793");
                            lastText = lastText + "3.141592653589793";
                            displayField.setText(lastText);
                        } else {
                            inputField.append("3.141592653589793");
                            lastText = lastText + "3.141592653589793";
                            displayField.setText(lastText);
                        }
                    } else {
                        inputField.append("3.141592653589793");
                        lastText = lastText + "3.141592653589793";
                        displayField.setText(lastText);
                    }
                } catch (Exception ex) {
                }
                // Same standalone-constant rule as the e key: π typed after "2" leaves the input
                // "2*3.141592653589793" while lastText is "23.141592653589793", so needsReset
                // stays false.
                needsReset = inputField.getText().toString().equals(lastText);
                return;
            }

            // Plus key, same flow as divide: "6*2" becomes "12+".
            if (v.getId() == R.id.btn_plus) {
                try {
                    if (needsReset) {
                        inputField.setText(lastText);
                        lastText = "" + lastResult;
                        displayField.setText(lastText);
                        needsReset = false;
                    }
                    plusOp = true;
                    operator = "+";
                    if (recordingExpr)
                        expressionHistory += operator;

                    if (inputField.length() > 0) {
                        displayField.setText(lastText);
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();
                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '+'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '-'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '*'
                                || inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == '/') {

                            inputField.setText(inputField.getText().toString().substring(0, inputField.getText().length() - 1));

                            lastInput = inputField.getText();

                            if (!inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity")
                                    && !inputField.getText().toString().equals("Invalid Input")
                                    && !inputField.getText().toString().equals("Can't divide by 0") && !inputField.getText().toString().equals("Infinity")
                                    && !inputField.getText().toString().equals("Invalid Input")) {
                                if (displayField.getText().toString().equals("null"))
                                    displayField.setText("");
                                evaluateExpression();
                                inputField.append(operator);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // ± key; toggleSign holds the rules.
            if (v.getId() == R.id.btn_plus_minus) {
                try {
                    toggleSign();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Angle unit toggle. angleUnit and degreeMode flip together; labelRad shows the unit
            // the next press switches to and degreeLabel the unit now active. Values already on
            // screen are not converted.
            if (v.getId() == R.id.btn_rad) {
                try {
                    if (degreeMode) {
                        labelRad.setText("DEG");
                        angleUnit = "Rad";
                        degreeMode = false;
                        degreeLabel.setText("Rad");
                    } else {
                        labelRad.setText("Rad");
                        angleUnit = "DEG";
                        degreeMode = true;
                        degreeLabel.setText("DEG");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 7, same pattern as 8.
            if (v.getId() == R.id.btn_seven) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory += "7";
                    displayField.setText("");


                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*7");
                                lastText = lastText + "*7";
                            } else {
                                inputField.append("7");
                                lastText = lastText + "7";
                                return;
                            }
                        }
                    } else {
                        inputField.append("7");
                        lastText = lastText + "7";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // sin key, with the same needsReset rule as cos; 2nd mode picks arcsine.
            if (v.getId() == R.id.btn_sin) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applySin();
                    else {
                        applyAsin();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // sinh key; 2nd mode picks the inverse hyperbolic sine.
            if (v.getId() == R.id.btn_sinh) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applySinh();
                    else {
                        applyAsinh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 6, same pattern as 8.
            if (v.getId() == R.id.btn_six) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }

                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory += "6";
                    displayField.setText("");

                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*6");
                                lastText = lastText + "*6";
                            } else {
                                inputField.append("6");
                                lastText = lastText + "6";
                                return;
                            }
                        }
                    } else {
                        inputField.append("6");
                        lastText = lastText + "6";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // tan key; 2nd mode picks arctangent.
            if (v.getId() == R.id.btn_tan) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applyTan();
                    else {
                        applyAtan();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // tanh key; 2nd mode picks the inverse hyperbolic tangent.
            if (v.getId() == R.id.btn_tanh) {
                try {
                    needsReset = true;
                    if (normalMode)
                        applyTanh();
                    else {
                        applyAtanh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 3, same pattern as 8.
            if (v.getId() == R.id.btn_three) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }
                    if (recordingExpr)
                        expressionHistory+="3";
                    displayField.setText("");

                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*3");
                                lastText = lastText + "*3";
                            } else {
                                inputField.append("3");
                                lastText = lastText + "3";
                                return;
                            }
                        }
                    } else {
                        inputField.append("3");
                        lastText = lastText + "3";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Digit 2, same pattern as 8.
            if (v.getId() == R.id.btn_two) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }

                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }

                    if (recordingExpr)
                        expressionHistory += "2";
                    displayField.setText("");
                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {
                                inputField.append("*2");
                                lastText = lastText + "*2";
                            } else {
                                inputField.append("2");
                                lastText = lastText + "2";
                                return;
                            }
                        }
                    } else {
                        inputField.append("2");
                        lastText = lastText + "2";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Square-root key, same pattern as the cube-root key with the √ marker: "9", √, "9"
            // reads "9*√(9", which is padded to "9*√(9)" and sent to NumberParser.
            if (v.getId() == R.id.btn_under_root_x) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        displayField.setText("");
                        needsReset = false;
                    }
                    int len = inputField.length();
                    if (len > 0) {
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        displayField.setText(lastText);
                        if ((c >= '0') && (c <= '9')) {
                            pendingReplace = true;
                            inputField.append("*\u221a(");
                            lastText = "\u221a(";
                            displayField.setText("\u221a(");
                        } else if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                            pendingReplace = true;
                            inputField.append("*\u221a(");
                            lastText = "\u221a(";
                            displayField.setText("\u221a(");
                        } else {
                            pendingReplace = true;
                            inputField.append("\u221a(");
                            lastText = "\u221a(";
                            displayField.setText("\u221a(");
                        }
                    } else {
                        pendingReplace = true;
                        inputField.append("\u221a(");
                        lastText = "\u221a(";
                        displayField.setText("\u221a(");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // x³ key: appends "^3" after an operand and extends lastText the same way; empty input
            // shows a toast. A trailing operator, or a '^' in second-to-last place when the input
            // is longer than two characters, blocks the append.
            if (v.getId() == R.id.btn_x_cube) {
                try {
                    if (needsReset) {
                        // A shown result is kept as the base: after a result of 4, the input
                        // becomes "4^3".
                        inputField.setText("" + lastText);
                        needsReset = false;
                    }
                    if (inputField.length() > 0) {
                        displayField.setText(lastText);
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {

                            if (inputField.length() > 2) {
                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("^3");
                                    lastText = lastText + "^3";
                                }

                            } else {
                                pendingReplace = true;
                                lastInput = inputField.getText();
                                inputField.append("^3");
                                lastText = lastText + "^3";
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Factorial key. It takes the whole input, or after ")" the recorded bracket text,
            // checks through exp4j that it evaluates to a whole number, and writes the digits that
            // FactorialDigits returns for it back as the new input with needsReset set.
            if (v.getId() == R.id.btn_x_exclamation) {
                String factInput;
                boolean fromBracket;
                try {
                    // Empty input: there is nothing to apply the factorial to.
                    if (inputField.length() == 0) {
                        return;
                    }
                    pendingReplace = true;
                    // after a closing bracket the factorial applies to the recorded bracket expression
                    if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) == ')') {
                        factInput = expressionHistory;
                        fromBracket = true;
                    } else {
                        factInput = inputField.getText().toString();
                        fromBracket = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    // A leading '-' is refused with "Invalid Input" in the display. An empty
                    // factInput, e.g. ")" pressed with nothing recorded, makes charAt(0) throw,
                    // and the catch below shows "Invalid".
                    if (factInput.charAt(0) == '-') {
                        displayField.setText("Invalid Input");
                        needsReset = true;
                        return;
                    }
                    try {
                        // exp4j evaluates factInput only to test the value; if it fails,
                        // lastResult keeps its earlier value for the checks below.
                        lastResult = new ExpressionBuilder(factInput).build().evaluate();
                    } catch (ArithmeticException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Same plain US format as in evaluateExpression, used here only to test for a
                    // '.'.
                    NumberFormat plainFormat = NumberFormat.getInstance(Locale.US);
                    plainFormat.setMaximumIntegerDigits(20);
                    plainFormat.setMaximumFractionDigits(20);
                    plainFormat.setGroupingUsed(false);
                    // Double text in E notation, which Java uses from 10^7 upward and below 10^-3,
                    // ends with "Result too big!" in the input: 12 passes, 10000000 does not.
                    if (lastResult.toString().contains("E")) {
                        inputField.setText("Result too big!");
                        needsReset = true;
                        return;
                    }
                    // Only a whole value goes on: 5.0 formats as "5" and continues, while 2.5
                    // formats as "2.5" and the press ends with nothing written.
                    if (!plainFormat.format(lastResult).contains(".")) {
                        // digits are stored least significant first
                        FactorialDigits factorialDigits = new FactorialDigits();
                        // The operand is parsed again with NumberParser and truncated to int
                        // before FactorialDigits receives it.
                        int[] digits = factorialDigits.toDigits((int) Double.parseDouble(String.valueOf(new NumberParser().evaluate(factInput))));
                        int count = factorialDigits.digitCount();
                        String factorial;
                        // Up to 20 digits are written in full; longer numbers become a 20-digit
                        // mantissa with an exponent. With 25 digits the loop reads indices 24 down
                        // to 5, puts '.' after the first digit and appends "E24".
                        if (count > 20) {
                            int x;
                            int exponent = x = count - 1;
                            String mantissa = "";
                            for (; x >= count - 20; x--) {
                                if (x == count - 2) {
                                    mantissa = mantissa + ".";
                                }
                                mantissa = mantissa + digits[x];
                            }
                            factorial = mantissa + "E" + exponent;
                        } else {
                            // Digits come out most significant first: if digits holds {0, 2, 1}
                            // with a count of 3, the text is "120".
                            factorial = "";
                            for (int x = count - 1; x >= 0; x--) {
                                factorial = factorial + digits[x];
                            }
                        }
                        if (fromBracket) {
                            // Bracketed case: every occurrence of the recorded text in the input
                            // is replaced by the factorial and the result evaluated, so "2*(3)"
                            // with history "3" becomes "2*(6)" and then the Double text "12.0".
                            String replaced = new NumberParser()
                                    .evaluate(inputField.getText().toString().replace(expressionHistory, factorial)).toString();
                            inputField.setText(replaced);
                            displayField.setText(replaced);
                            lastText = replaced;
                            needsReset = true;
                            expressionHistory = "";
                            return;
                        }
                        inputField.setText(factorial);
                        displayField.setText(factorial);
                        lastText = factorial;
                        needsReset = true;
                    }
                } catch (Exception ex) {
                    try {
                        // The exception's text decides the message: an
                        // ArrayIndexOutOfBoundsException shows "Result too big!", anything else
                        // "Invalid", both in the input with needsReset set.
                        if (ex.toString().contains("ArrayIndexOutOfBoundsException")) {
                            inputField.setText("Result too big!");
                            needsReset = true;
                        } else {
                            inputField.setText("Invalid");
                            needsReset = true;
                        }
                        ex.printStackTrace();
                    } catch (Exception inner) {
                        inner.printStackTrace();
                    }
                }
                return;
            }

            // x^y key: appends "^" unless the input ends in an operator or, when longer than two
            // characters, has '^' in second-to-last place; empty input shows a toast. The digit
            // and non-digit branches apply the same tests.
            if (v.getId() == R.id.btn_x_raised_to_y) {
                try {
                    // A shown result is kept as the base.
                    if (needsReset) {
                        inputField.setText("" + lastText);
                        needsReset = false;
                    }
                    if (inputField.length() > 0) {
                        displayField.setText(lastText);
                        char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                        if ((c >= '0') && (c <= '9')) {
                            if (
                                    inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                                if (

                                        inputField.length() > 2) {
                                    if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                        pendingReplace = true;
                                        lastInput = inputField.getText();
                                        inputField.append("^");
                                        lastText = lastText + "^";
                                    }

                                } else {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("^");
                                    lastText = lastText + "^";
                                }
                            }
                        } else {
                            if (
                                    inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                            && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                                if (

                                        inputField.length() > 2) {
                                    if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                        pendingReplace = true;
                                        lastInput = inputField.getText();
                                        inputField.append("^");
                                        lastText = lastText + "^";
                                    }

                                } else {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("^");
                                    lastText = lastText + "^";
                                }
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // x² key, same rules as x³ with "^2": "7" becomes "7^2", evaluated to 49 on "=".
            if (v.getId() == R.id.btn_x_square) {
                try {
                    if (needsReset) {
                        inputField.setText("" + lastText);
                        needsReset = false;
                    }
                    if (inputField.length() > 0) {
                        displayField.setText(lastText);
                        if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            if (

                                    inputField.length() > 2) {
                                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 2) != '^') {
                                    pendingReplace = true;
                                    lastInput = inputField.getText();
                                    inputField.append("^2");
                                    lastText = lastText + "^2";
                                }

                            } else {
                                pendingReplace = true;
                                lastInput = inputField.getText();
                                inputField.append("^2");
                                lastText = lastText + "^2";
                            }
                        }

                    } else {
                        Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;

            }

            // ʸ√x key: evaluates the input as the radicand, then appends the root marker. The
            // index typed next ends the expression, so "8", ʸ√x, "3" gives "8ʸ√x3", which
            // evaluateExpression rewrites to "8^(1/3)" = 2.
            if (v.getId() == R.id.btn_y_under_root_x) {
                try {
                    // plusOp makes the next digit start a new lastText for the index.
                    plusOp = true;
                    if (recordingExpr)
                        expressionHistory += "\u02b8\u221ax";
                    if (inputField.length() > 0) {
                        pendingReplace = true;
                        displayField.setText(lastText);
                        if (
                                inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%') {
                            lastInput = inputField.getText();
                            evaluateExpression();
                            // The marker goes after the evaluated value, so "2+6" becomes "8"
                            // followed by the marker.
                            inputField.append("\u02b8\u221ax");
                        }

                    } else {
                        Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                }
                return;
            }

            // Digit 0, same pattern as 8; a shown result is cleared from the input and lastText,
            // and the display is blanked a few steps later.
            if (v.getId() == R.id.btn_zero) {
                try {
                    if (needsReset) {
                        inputField.setText("");
                        lastText = "";
                        needsReset = false;
                    }
                    if (plusOp || minusOp || divideOp || multiplyOp || percentOp || powerOp) {
                        lastText = "";
                        plusOp = minusOp = divideOp = multiplyOp = percentOp = powerOp = false;
                    }

                    if (recordingExpr) {

                        expressionHistory+="0";
                    }
                    displayField.setText("");


                    if (inputField.length() > 0) {
                        {
                            if (inputField.getText().charAt(inputField.length() - 1) == ')') {

                                inputField.append("*0");
                                lastText = lastText + "*0";
                            } else {

                                inputField.append("0");
                                lastText = lastText + "0";
                                return;
                            }
                        }
                    } else {
                        inputField.append("0");
                        lastText = lastText + "0";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            // Delete area: drops the last character of the input, whatever it is, e.g. "12+34"
            // becomes "12+3".
            if (v.getId() == R.id.ll_delete) {
                try {
                    int len = inputField.getText().length();
                    if (len > 0) {
                        inputField.getText().delete(len - 1, len);
                        // lastText becomes the whole remaining input, not only the trailing
                        // operand, so a later ± press on "12+3" cuts the full text off its own end
                        // and gives "-12+3".
                        lastText = inputField.getText().toString();
                        displayField.setText(lastText);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reached by the delete branch and by any id not matched above.
            return;
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Appends a decimal point to the trailing operand, at most once per operand. Nothing happens
     * on empty input, after '.', after an operator, or when lastText already holds a '.'.
     */
    public final void appendDecimalPoint() {
        if (inputField.getText().length() > 0) {
            dotCount = 0;
            // After Rand, needsReset is dropped instead of clearing the input, so the random value
            // stays.
            if (randomShown) {
                needsReset = false;
            }
            // If this fires, the input is empty when the character test below runs, so charAt
            // throws and onClick's catch ends the press with an empty input.
            if (needsReset) {
                inputField.setText("");
                lastText = "";
                displayField.setText("");
                needsReset = false;
            }
            // lastText is scanned from its end and the loop stops at the first '.' found, so
            // dotCount ends as 1 if lastText has any '.' and 0 otherwise: "3.5" blocks a second
            // point, while after "1.5+2" lastText is "2" and a point is allowed.
            char[] p = lastText.toCharArray();
            for (int x = p.length - 1; x >= 0; x--) {
                if (p[x] == '.') {
                    dotCount++;
                }
                if (dotCount == 1)
                    break;
            }
            if (dotCount == 0) {
                if (inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '.'
                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '+'
                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '-'
                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '/'
                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '*'
                        && inputField.getText().toString().charAt(inputField.getText().toString().length() - 1) != '%'
                ) {
                    char c = inputField.getText().toString().charAt(inputField.getText().toString().length() - 1);
                    displayField.setText(lastText);
                    // After a digit the point is appended and recorded; after any other allowed
                    // character, such as ")", "*0." is appended and lastText is left as it was, so
                    // "(2)" becomes "(2)*0.".
                    if ((c >= '0') && (c <= '9')) {
                        if (recordingExpr)
                            expressionHistory+=".";
                        inputField.append(".");
                        lastText = lastText + ".";
                        displayField.setText(lastText);
                    } else {
                        inputField.append("*0.");
                        lastText = lastText + "";
                        displayField.setText(lastText);
                    }

                }
            }
        }
    }

    /**
     * Evaluates lastInput and, on success, writes the value rounded to 8 decimal places into the
     * input, the display and lastText. Before that it rewrites the text: 'e' into its constant,
     * missing ")" added when pendingReplace is set, "EE" and the ʸ√x marker into powers.
     * Expressions with √, log or ln go to NumberParser, the rest to exp4j's ExpressionBuilder.
     */
    public final void evaluateExpression() {

        String expression;
        try {

            AbstractEvaluator<Double> parser = new NumberParser();
            expression = String.valueOf(lastInput);

            // Once the expression contains "e^", every 'e' in it becomes the constant the e button
            // types, so "e^2" is evaluated as "2.718281828459045^2".
            if (expression.contains("e^")) {
                expression = expression.replace("e", "2.718281828459045");
            }
            // Bracket padding adds one ")" per unmatched "(", so "√(9" becomes "√(9)" and "((2+3"
            // becomes "((2+3))". The flag is cleared, so a later run pads only if a key sets it
            // again.
            if (pendingReplace) {
                int openBr = 0, closedBr = 0;
                for (int x = 0; x < expression.length(); x++) {
                    if (expression.charAt(x) == '(') {
                        openBr += 1;
                    }
                    if (expression.charAt(x) == ')') {
                        closedBr += 1;
                    }
                }
                for (int x = openBr; x > closedBr; x--) {
                    expression += ")";
                }
                pendingReplace = false;
            }

            // The display briefly shows the padded expression before the EE and ʸ√x rewrites. A
            // successful evaluation overwrites it with the value.
            displayField.setText(expression);

            // EE rewrite for exponent entry: "3EE2" becomes "3*10^2", i.e. 300.
            if (expression.contains("EE"))
                expression = expression.replace("EE","*10^");
            // "8ʸ√x3" becomes "8^(1/3)". The marker opens the bracket and the ")" goes at the very
            // end of the expression, so this holds only when the root index is the last thing typed.
            if (expression.contains("\u02b8\u221ax"))
                expression = expression.replace("\u02b8\u221ax","^(1/")+")";

            // This routing test runs after the rewrites. An expression whose only √ came from the ʸ√x
            // marker therefore goes to ExpressionEvaluator. Keys with √, log (including log₂) or
            // ln go to NumberParser, whose exceptions reach the outer catch.
            if (expression.contains("\u221a") || expression.contains("log") || expression.contains("ln")) {
                 // NumberParser's result; its exceptions skip the rest and reach the catch below.
                 lastResult = parser.evaluate(expression);
            } else{

                try {
                    // exp4j path for plain arithmetic, '^' powers and the substituted constants.
                    lastResult = new ExpressionBuilder(expression).build().evaluate();

                } catch (ArithmeticException ex) {
                    ex.printStackTrace();
                    String error = ex.getMessage();

                    error.equalsIgnoreCase("Division by zero!");

                    // An ArithmeticException from exp4j, such as for "5/0", shows this message and
                    // returns with input, lastText, lastResult and needsReset untouched.
                    displayField.setText("Cannot divide by zero");
                    return;
                }
            }

            // Rounds to at most 8 fraction digits through text: 2/3 formats as ".66666667" and
            // parses back as 0.66666667. Locale.US keeps '.' as separator so parseDouble can read
            // the text.
            lastResult = Double.parseDouble(new DecimalFormat(".########", DecimalFormatSymbols.getInstance(Locale.US)).format(lastResult));

            // A Double text ending in ".0" loses it, so 12.0 gives lastText "12" while 12.5 stays
            // "12.5".
            if ((lastResult.toString().charAt(lastResult.toString().length() - 1) == '0') && (lastResult.toString().charAt(lastResult.toString().length() - 2) == '.'))
                lastText = lastResult.toString().replace(".0", "");
            else {
                lastText = lastResult.toString();
            }

            // Plain-digit form without grouping, with up to 20 integer and 20 fraction digits.
            // Locale.US keeps the '.' decimal separator that the parsers read, in any default
            // locale.
            NumberFormat plainFormat = NumberFormat.getInstance(Locale.US);
            plainFormat.setMaximumIntegerDigits(20);
            plainFormat.setMaximumFractionDigits(20);
            plainFormat.setGroupingUsed(false);
            String value = plainFormat.format(lastResult);
            // Plain text longer than 17 characters falls back to the Double text: 1e20 formats
            // well past 17 characters, so "1.0E20" is shown and becomes the input, which the
            // percent key can read through its E path.
            if (value.length() > 17) {
                displayField.setText(lastText);
                inputField.setText(lastText);
                return;
            }
            // Normal case: the plain text becomes input, display and lastText, so an operator key
            // appends straight after the value.
            displayField.setText(value);
            lastText = value;
            inputField.setText(value);

        } catch (Exception ex) {
            // On failure the input keeps the typed text.
            if (resultShown) {
                resultShown = false;
                displayField.setText("Syntax Error");
            } else {
                displayField.setText("");
            }
            // needsReset is dropped so the next digit extends the failed expression instead of
            // clearing it.
            needsReset = false;
            ex.printStackTrace();
        }

    }

    /**
     * Toggles a minus in front of the trailing operand, lastText, by editing the input text;
     * negated remembers which way the next press goes. Empty input is ignored.
     */
    public final void toggleSign() {
        if (this.inputField.getText().toString().length() != 0) {
            if (needsReset)
                needsReset = false;
            // Removing: every "-" directly followed by lastText is taken out, so "5*-3" with
            // lastText "3" returns to "5*3". When adding, an input ending in an operator makes the
            // press do nothing.
            if (!negated) {
                inputField.setText(inputField.getText().toString().replace("-" + lastText, lastText));
                displayField.setText("" + lastText);
                negated = true;
            } else if (

                    this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) != '+'
                            && this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) != '-'
                            && this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) != '/'
                            && this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) != '*'
                            && this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) != '%') {
                // Operand inside a closing bracket: "(2+3)" with lastText "3" becomes "(2+-3)".
                if (this.inputField.getText().toString().charAt(this.inputField.getText().toString().length() - 1) == ')') {

                    inputField.setText(inputField.getText().toString().replace(lastText + ")", "-" + lastText + ")"));
                    displayField.setText("-" + lastText);
                    negated = false;
                } else {
                    // Otherwise lastText is cut off the end and put back with a minus: "12+34"
                    // with lastText "34" becomes "12+-34". If lastText is longer than the input,
                    // substring throws and onClick's catch leaves the input as it was.
                    String head = this.inputField.getText().toString().substring(0, this.inputField.getText().toString().length() - lastText.length());
                    inputField.setText(head + "-" + lastText);
                    displayField.setText("-" + lastText);
                    negated = false;
                }
            }
        }
    }

    /**
     * Arcsine of the whole input: 1 gives 90.0 in degree mode and about 1.5708 in radian mode;
     * inputs outside -1..1 give NaN.
     */
    public final void applyAsin() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, asin;
            try {
                input = new NumberParser().evaluate(inputText);
                if (angleUnit.equalsIgnoreCase("DEG")) {
                    asin = Math.toDegrees(Math.asin(input));
                } else
                    asin = Math.asin(input);
                lastResult = asin;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sine of the whole input, stored and shown as Double text like the other trig methods.
     */
    public final void applySin() {
        String inputText = inputField.getText().toString();

        if (inputField.length() > 0) {
            double input, sin;
            try {
                input = new NumberParser().evaluate(inputText);
                if (!angleUnit.equalsIgnoreCase("DEG")) {
                    sin = Math.sin(input);
                } else {
                    // 180 and 360 degrees get an exact 0, since the converted radians give about
                    // 1.2E-16 instead. Other angles are converted as they are, so 30 yields
                    // 0.49999999999999994.
                    if (input == 180 || input == 360) {
                        sin = 0;
                    } else {
                        sin = Math.sin(Math.toRadians(input));
                    }
                }
                lastResult = sin;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inverse hyperbolic sine from ln(x + sqrt(x*x + 1)), finite for every finite x: 0 gives 0.0
     * and 1 gives about 0.8814. The angle unit does not apply.
     */
    public final void applyAsinh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, asinh;
            try {
                input = new NumberParser().evaluate(inputText);
                asinh = Math.log(input + Math.sqrt(input * input + 1));
                lastResult = asinh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hyperbolic sine of the whole input with Math.sinh; the angle unit does not apply.
     */
    public final void applySinh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, sinh;
            try {
                input = new NumberParser().evaluate(inputText);
                sinh = Math.sinh(input);
                lastResult = sinh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Arctangent of the whole input: 1 gives 45.0 in degree mode and about 0.7854 in radian mode.
     */
    public final void applyAtan() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, atan;
            try {
                input = new NumberParser().evaluate(inputText);
                if (angleUnit.equalsIgnoreCase("DEG")) {
                    atan = Math.toDegrees(Math.atan(input));
                } else
                    atan = Math.atan(input);
                lastResult = atan;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tangent of the whole input. In degree mode a few angles get fixed answers before the general
     * conversion.
     */
    public final void applyTan() {
        String inputText = inputField.getText().toString();

        if (inputField.length() > 0) {
            double input, tan;
            String notDefined;
            try {
                input = new NumberParser().evaluate(inputText);
                if (!angleUnit.equalsIgnoreCase("DEG")) {
                    tan = Math.tan(input);
                } else {
                    // Exact results for 45, 180 and 360 degrees, where the converted radians would
                    // give 0.9999999999999999 or a tiny nonzero value. Only these exact inputs
                    // match; 225 or -45 are converted as usual.
                    if (input == 45.0) {
                        tan = 1;
                    } else if (input == 90) {
                        // marker value for the undefined tangent at 90 degrees
                        tan = -9.649380295141232E12;
                    } else if (input == 180) {
                        tan = 0;
                    } else if (input == 360) {
                        tan = 0;
                    } else {
                        tan = Math.tan(Math.toRadians(input));
                    }
                }
                // The marker value becomes the text "Not Defined" in input, display and lastText,
                // with lastResult 0.0; the tan key has already set needsReset, so the next digit
                // replaces the message.
                if (tan == -9.649380295141232E12) {
                    lastText = notDefined = "Not Defined";
                    inputField.setText("" + notDefined);
                    lastResult = 0.0;
                    displayField.setText("" + notDefined);
                } else {
                    lastResult = tan;
                    inputField.setText(lastResult + "");
                    lastText = lastResult + "";
                    displayField.setText(lastResult + "");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inverse hyperbolic tangent from 0.5 * ln((1 + x) / (1 - x)): 0.5 gives about 0.5493. At x =
     * 1 the division gives Infinity and the result shows "Infinity"; beyond -1..1 the log of a
     * negative ratio is NaN.
     */
    public final void applyAtanh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, atanh;
            try {
                input = new NumberParser().evaluate(inputText);
                atanh = 0.5 * Math.log((1 + input) / (1 - input));
                lastResult = atanh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hyperbolic tangent with Math.tanh; results stay between -1 and 1 and the angle unit does not
     * apply.
     */
    public final void applyTanh() {
        String inputText = inputField.getText().toString();
        if (inputField.length() > 0) {
            double input, tanh;
            try {
                input = new NumberParser().evaluate(inputText);
                tanh = Math.tanh(input);
                lastResult = tanh;
                inputField.setText(lastResult + "");
                lastText = lastResult + "";
                displayField.setText(lastResult + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), "Add Number first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Touch handler for views registered with this fragment: a press-down calls the view's click
     * listener straight away.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.callOnClick(); // forwards the press to onClick()
        }
        // Returning true consumes every touch event, so the view's own click detection does not
        // also fire on release.
        return true;
    }



    /**
     * Passes hide and show changes to the base fragment; no calculator state is touched here.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }
}
