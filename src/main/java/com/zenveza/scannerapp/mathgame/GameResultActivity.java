/*
 * Shows the outcome of a finished math round and offers the next step. onCreate reads the round's
 * records and counts from the launching Intent and fills the score, hint and answer list views.
 * When the round came from a non-daily-workout source and holds a full 20 answers, it pops a
 * reward dialog. Back, the back arrow and the home button all go through onBackPressed, which
 * either finishes or offers a daily-workout reminder dialog. Both dialogs share the resultDialog
 * field, so neither is built while the other is showing.
 */
package com.zenveza.scannerapp.mathgame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Calendar;

import base.BaseActivity;
import model.Question;
import app.mathgame.listeners.ClaimRewardClick;
import app.mathgame.listeners.CloseDialogListener;
import gameui.OneMinuteClick;
import app.mathgame.listeners.PickTimeClick;
import app.mathgame.listeners.ResultAdapter;
import app.mathgame.listeners.SaveDailyWorkoutClick;
import gameui.ThreeMinuteClick;
import gameui.TwoMinuteClick;
import util.ViewUtils;
import app.ads.StatusBarHelper;
import util.StringUtils;

public final class GameResultActivity extends BaseActivity implements View.OnClickListener {
    public int hintCount;
    /**
     * Hour (0–23) and minute of the reminder time. The popup fills these from the current time,
     * and the time-picker listener receives this activity.
     */
    public int hourValue;
    /**
     * Kept so retry can start GameActivity again with the same questions.
     */
    public ArrayList<Question> questionList = new ArrayList<>();
    public int rightAnswers;
    public int minuteValue;
    public int wrongAnswers;
    public String headerTextValue = "";
    /**
     * Names the screen that opened this one. "Game", "DailyWorkout" and "InputMath" are the values
     * the shown code passes or tests; retry only acts on "Game".
     */
    public String fromWhere = "";
    public ConstraintLayout homeLayout,retryLayout,resultListLayout;
    public ImageView backImage,hint1Image,hint2Image,hint3Image,winnerImage;
    public RecyclerView resultRecyclerView;
    public TextView correctAnsText,headerText,questionCountText,wrongAnsText;
    /**
     * Holds whichever dialog was built last, either the reward popup or the daily-workout popup;
     * the isShowing checks keep a second one from stacking on top.
     */
    public Dialog resultDialog;

    /**
     * Leaves at once when the round was itself a daily workout or a workout choice already exists
     * in shared preferences. Otherwise, back shows the reminder popup instead of closing, and the
     * popup's own buttons decide what happens next.
     */
    @Override
    public final void onBackPressed() {
        if (ViewUtils.areEqual(fromWhere,"DailyWorkout") || getApplicationContext().getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).contains("is_daily_workout")) {
            finish();
        } else {
            Dialog dialog = resultDialog;
            // A popup that is already showing is left alone, so repeated back presses don't open
            // copies.
            if (dialog == null || !dialog.isShowing()) {
                resultDialog = new Dialog(this);
                resultDialog.setCancelable(false);
                resultDialog.setContentView(R.layout.show_daily_workout_popup);
                View startButton = resultDialog.findViewById(R.id.btnStart);
                View closeButton = resultDialog.findViewById(R.id.ivClose);
                TextView timeText = (TextView) resultDialog.findViewById(R.id.tvTime);
                TextView oneMinuteText = (TextView) resultDialog.findViewById(R.id.tv1Min);
                TextView twoMinuteText = (TextView) resultDialog.findViewById(R.id.tv2Min);
                TextView threeMinuteText = (TextView) resultDialog.findViewById(R.id.tv3Min);
                String amPm = "AM";
                Calendar calendar = Calendar.getInstance();
                // Start saves the time shown unless another one is picked.
                hourValue = calendar.get(Calendar.HOUR_OF_DAY);
                minuteValue = calendar.get(Calendar.MINUTE);
                // HOUR is the hour on a 12-hour clock.
                String hourText = calendar.get(Calendar.AM_PM) == Calendar.AM ? String.valueOf(calendar.get(Calendar.HOUR)) : calendar.get(Calendar.HOUR) > 12 ? StringUtils.builder("0").append(calendar.get(Calendar.HOUR) - 12).toString() : String.valueOf(calendar.get(Calendar.HOUR));
                if (calendar.get(Calendar.AM_PM) != Calendar.AM) {
                    amPm = "PM";
                }
                // Hours below 10 get a leading zero on both halves of the day, so 9 becomes "09".
                if (calendar.get(Calendar.HOUR) < 10) {
                    hourText = StringUtils.builder("0").append(calendar.get(Calendar.HOUR)).toString();
                }
                // HOUR is 0 at noon and midnight, which a 12-hour clock shows as 12.
                if (calendar.get(Calendar.HOUR) == 0) {
                    hourText = "12";
                }
                // The minute is padded to two digits, so 5 shows as "05".
                String minuteText = calendar.get(Calendar.MINUTE) < 10 ? StringUtils.concat("0", calendar.get(Calendar.MINUTE)) : String.valueOf(calendar.get(Calendar.MINUTE));
                // Example: at 14:05, HOUR is 2 and AM_PM is PM, so hourText is "02", minuteText is
                // "05", and the label reads "02:05 PM".
                timeText.setText(hourText + ":" + minuteText + " " + amPm);
                // The picker gets the label and the same Calendar so it can show and update the
                // chosen time.
                timeText.setOnClickListener(new PickTimeClick(this,timeText,calendar));
                // Each minute option gets its own view first and the other two after it, matching
                // the order that styleOptions uses to mark one option as selected.
                oneMinuteText.setOnClickListener(new OneMinuteClick(this,oneMinuteText,twoMinuteText,threeMinuteText));
                twoMinuteText.setOnClickListener(new TwoMinuteClick(this,twoMinuteText,oneMinuteText,threeMinuteText));
                threeMinuteText.setOnClickListener(new ThreeMinuteClick(this,threeMinuteText,oneMinuteText,twoMinuteText));
                startButton.setOnClickListener(new SaveDailyWorkoutClick(this));
                closeButton.setOnClickListener(new CloseDialogListener(this));
                if (!resultDialog.isShowing()) {
                    resultDialog.show();
                }
                // The window is styled after show(); the transparent background lets the layout's
                // rounded shape show, and width matches the screen while height wraps the content.
                Window dialogWindow = resultDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.CENTER);
                }
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Retry only restarts a GameActivity round; from InputMathActivity the retry button does
        // nothing.
        if(ViewUtils.areEqual(view,retryLayout)){
            if(ViewUtils.areEqual(fromWhere,"Game")){
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                intent.putExtra("QUESTION_LIST",questionList);
                intent.putExtra("HEADER_TEXT",headerTextValue);
                startActivity(intent);
                finish();
            }
        } else if(ViewUtils.areEqual(view,backImage) || ViewUtils.areEqual(view,homeLayout)){
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_result);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        homeLayout = findViewById(R.id.clHome);
        retryLayout = findViewById(R.id.clRetry);
        resultListLayout = findViewById(R.id.clRv);
        hint1Image = findViewById(R.id.ivHint1);
        hint2Image = findViewById(R.id.ivHint2);
        hint3Image = findViewById(R.id.ivHint3);
        backImage = findViewById(R.id.ivLeftHeader);
        winnerImage = findViewById(R.id.ivWinner);
        resultRecyclerView = findViewById(R.id.rvResult);
        correctAnsText = findViewById(R.id.tvCorrectAns);
        headerText = findViewById(R.id.tvHeaderText);
        questionCountText = findViewById(R.id.tvQuestionCount);
        wrongAnsText = findViewById(R.id.tvWrongAns);
        // InputMathActivity puts a blank record at index 0 of this list, so the real answers start
        // at index 1 and the size is one more than the number answered.
        ArrayList resultList = (ArrayList) getIntent().getSerializableExtra("RESULT_LIST");
        questionList = (ArrayList) getIntent().getSerializableExtra("QUESTION_LIST");
        hintCount = getIntent().getIntExtra("HINT_COUNT",0);
        rightAnswers = getIntent().getIntExtra("RIGHT_ANS",0);
        wrongAnswers = getIntent().getIntExtra("WRONG_ANS",0);
        headerTextValue = getIntent().getStringExtra("HEADER_TEXT");
        fromWhere = getIntent().getStringExtra("FROM_WHERE");
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultRecyclerView.setAdapter(new ResultAdapter(getApplicationContext(), resultList));
        // A size of 1 means only the blank record, so no answers exist; the list is hidden and the
        // no-answer image is shown.
        if(resultList.size()>1){
            ViewUtils.show(resultListLayout);
        } else {
            winnerImage.setImageResource(R.drawable.ic_not_ans);
            ViewUtils.hide(resultListLayout);
        }
        // Lights one or two hint bulbs for counts 1 and 2. Every other count lights all three.
        if (hintCount == 1) {
            hint1Image.setImageResource(R.drawable.ic_hint_light);
        } else if (hintCount == 2) {
            hint1Image.setImageResource(R.drawable.ic_hint_light);
            hint2Image.setImageResource(R.drawable.ic_hint_light);
        } else {
            hint1Image.setImageResource(R.drawable.ic_hint_light);
            hint2Image.setImageResource(R.drawable.ic_hint_light);
            hint3Image.setImageResource(R.drawable.ic_hint_light);
        }
        // Subtracts the blank first record. For example, 21 records shows "20/20".
        questionCountText.setText((resultList.size() - 1) + "/20");
        correctAnsText.setText(StringUtils.builder("").append(rightAnswers).append("/20").toString());
        wrongAnsText.setText(StringUtils.builder("").append(wrongAnswers).append("/20").toString());
        headerText.setText(headerTextValue);
        if(!ViewUtils.areEqual(fromWhere,"DailyWorkout")) {
            // A size of 21 means all 20 questions were answered, which earns the reward popup;
            // daily-workout rounds never show it.
            if ((resultList.size() == 21)) {
                Dialog dialog = resultDialog;
                if (dialog == null || !dialog.isShowing()) {
                    resultDialog = new Dialog(this);
                    resultDialog.setCancelable(false);
                    resultDialog.setContentView(R.layout.show_free_scan_popup);
                    View okButton = resultDialog.findViewById(R.id.btnOK);
                    View logoImage = resultDialog.findViewById(R.id.ivLogo);
                    View titleText = resultDialog.findViewById(R.id.tvTitle);
                    TextView subtitleText = (TextView) resultDialog.findViewById(R.id.tvSubTitle);
                    View messageText = resultDialog.findViewById(R.id.tvMsg);
                    ((ImageView) logoImage).setImageResource(R.drawable.ic_won_d);
                    ((TextView) titleText).setText(R.string.you_won);
                    subtitleText.setText(R.string.congratulation);
                    subtitleText.setTextColor(getResources().getColor(R.color.appcenter));
                    ((TextView) messageText).setText(Html.fromHtml(getResources().getString(R.string.you_won_scan), Html.FROM_HTML_MODE_COMPACT));
                    // The claim handler receives this activity, so it can reach resultDialog to
                    // act on the popup.
                    okButton.setOnClickListener(new ClaimRewardClick(this));
                    if (!resultDialog.isShowing()) {
                        resultDialog.show();
                    }
                    Window window = resultDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setGravity(Gravity.CENTER);
                    }
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        // Listeners are attached last, after the views are filled and any reward popup is up.
        homeLayout.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * The first view gets the blue selected look and every later view gets the plain look. Passing
     * the chosen option first leaves exactly one option highlighted.
     */
    public final void styleOptions(TextView... textViews) {
        for (int i = 0; i <= textViews.length - 1; i++) {
            if (i == 0) {
                textViews[i].setTextColor(getResources().getColor(R.color.blue));
                textViews[i].setBackgroundResource(R.drawable.blue_round_corner_square);
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.text_colors));
                textViews[i].setBackgroundResource(R.drawable.round_corner_square);
            }
        }
    }
}
