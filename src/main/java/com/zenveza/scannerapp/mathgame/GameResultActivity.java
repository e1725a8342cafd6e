package com.zenveza.scannerapp.mathgame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

/**
 * Result screen for a finished round, shown after the game screens. The first entry of RESULT_LIST
 * is a blank placeholder, so the answered-question count is always size minus one.
 */
public final class GameResultActivity extends BaseActivity implements View.OnClickListener {
    public int hintCount;
    public int hourValue;
    public ArrayList<Question> questionList = new ArrayList<>();
    public int rightAnswers;
    public int minuteValue;
    public int wrongAnswers;
    public String headerTextValue = "";
    public String fromWhere = "";
    public ConstraintLayout homeLayout,retryLayout,resultListLayout;
    public ImageView backImage,hint1Image,hint2Image,hint3Image,winnerImage;
    public RecyclerView resultRecyclerView;
    public TextView correctAnsText,headerText,questionCountText,wrongAnsText;
    public Dialog resultDialog;

    @Override
    public final void onBackPressed() {
        // Daily-workout runs, or users who already have the "is_daily_workout" preference key,
        // just close the screen. Everyone else is offered the daily-workout reminder popup first.
        if (ViewUtils.areEqual(fromWhere,"DailyWorkout") || getApplicationContext().getSharedPreferences("draw_tattoos_shared_prefs", 0).contains("is_daily_workout")) {
            finish();
        } else {
            Dialog dialog = resultDialog;
            // Only build the popup when none is already visible, so repeated back presses don't
            // stack dialogs.
            if (dialog == null || !dialog.isShowing()) {
                resultDialog = new Dialog(this);
                // Not cancelable, so back or an outside tap can't dismiss it; only its close and
                // start buttons end it.
                resultDialog.setCancelable(false);
                resultDialog.setContentView(R.layout.show_daily_workout_popup);
                View startButton = resultDialog.findViewById(R.id.btnStart);
                View closeButton = resultDialog.findViewById(R.id.ivClose);
                TextView textView = (TextView) resultDialog.findViewById(R.id.tvTime);
                TextView textView2 = (TextView) resultDialog.findViewById(R.id.tv1Min);
                TextView textView3 = (TextView) resultDialog.findViewById(R.id.tv2Min);
                TextView textView4 = (TextView) resultDialog.findViewById(R.id.tv3Min);
                String full = "AM";
                Calendar calendar = Calendar.getInstance();
                // Start saves the time shown unless another one is picked.
                hourValue = calendar.get(11);
                minuteValue = calendar.get(12);
                // Calendar field 9 is AM_PM (0 means AM) and field 10 is the 12-hour HOUR.
                String hourText = calendar.get(9) == 0 ? String.valueOf(calendar.get(10)) : calendar.get(10) > 12 ? StringUtils.builder("0").append(calendar.get(10) - 12).toString() : String.valueOf(calendar.get(10));
                if (calendar.get(9) != 0) {
                    full = "PM";
                }
                // Single-digit hours get a leading zero, so 7 becomes "07".
                if (calendar.get(10) < 10) {
                    hourText = StringUtils.builder("0").append(calendar.get(10)).toString();
                }
                // HOUR is 0 at noon and midnight, which a 12-hour clock shows as 12.
                if (calendar.get(10) == 0) {
                    hourText = "12";
                }
                // Field 12 is MINUTE, padded to two digits, so 5 shows as "05".
                String minuteText = calendar.get(12) < 10 ? StringUtils.concat("0", calendar.get(12)) : String.valueOf(calendar.get(12));
                textView.setText(hourText + ":" + minuteText + " " + full);
                textView.setOnClickListener(new PickTimeClick(this,textView,calendar));
                textView2.setOnClickListener(new OneMinuteClick(this,textView2,textView3,textView4));
                textView3.setOnClickListener(new TwoMinuteClick(this,textView3,textView2,textView4));
                textView4.setOnClickListener(new ThreeMinuteClick(this,textView4,textView2,textView3));
                ((Button) startButton).setOnClickListener(new SaveDailyWorkoutClick(this));
                ((ImageView) closeButton).setOnClickListener(new CloseDialogListener(this));
                if (!resultDialog.isShowing()) {
                    resultDialog.show();
                }
                Window dialogWindow = resultDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                if (dialogWindow != null) {
                    // 17 is Gravity.CENTER. The layout below is full width (-1, MATCH_PARENT) and
                    // wraps its height (-2, WRAP_CONTENT).
                    dialogWindow.setGravity(17);
                }
                dialogWindow.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(ViewUtils.areEqual(view,retryLayout)){
            // Retry only relaunches the game when the caller passed "Game". Any other FROM_WHERE
            // leaves the tap without effect here.
            if(ViewUtils.areEqual(fromWhere,"Game")){
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                // The same question list goes back, so a retry replays the identical set.
                intent.putExtra("QUESTION_LIST",questionList);
                intent.putExtra("HEADER_TEXT",headerTextValue);
                startActivity(intent);
                finish();
            }
        } else if(ViewUtils.areEqual(view,backImage) || ViewUtils.areEqual(view,homeLayout)){
            // Home and back share the back-press path, so they get the same daily-workout check
            // and popup.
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
        // RESULT_LIST is required. Everything below reads its size without a null check.
        ArrayList resultList = (ArrayList) getIntent().getSerializableExtra("RESULT_LIST");
        questionList = (ArrayList) getIntent().getSerializableExtra("QUESTION_LIST");
        hintCount = getIntent().getIntExtra("HINT_COUNT",0);
        rightAnswers = getIntent().getIntExtra("RIGHT_ANS",0);
        wrongAnswers = getIntent().getIntExtra("WRONG_ANS",0);
        headerTextValue = getIntent().getStringExtra("HEADER_TEXT");
        fromWhere = getIntent().getStringExtra("FROM_WHERE");
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultRecyclerView.setAdapter(new ResultAdapter(getApplicationContext(), resultList));
        // More than one entry means at least one question was answered. A list holding only the
        // placeholder hides the list and shows the "no answer" image.
        if(resultList.size()>1){
            ViewUtils.show(resultListLayout);
        } else {
            winnerImage.setImageResource(R.drawable.ic_not_ans);
            ViewUtils.hide(resultListLayout);
        }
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
        // Subtracts the placeholder entry: 21 entries show "20/20".
        questionCountText.setText((resultList.size() - 1) + "/20");
        correctAnsText.setText(StringUtils.builder("").append(rightAnswers).append("/20").toString());
        wrongAnsText.setText(StringUtils.builder("").append(wrongAnswers).append("/20").toString());
        headerText.setText(headerTextValue);
        // Daily-workout runs never get the reward popup.
        if(!ViewUtils.areEqual(fromWhere,"DailyWorkout")) {
            // Exactly 21 entries (placeholder plus 20 answers) means the whole round was answered,
            // which triggers the reward dialog.
            if ((resultList.size() == 21)) {
                Dialog dialog = resultDialog;
                if (dialog == null || !dialog.isShowing()) {
                    resultDialog = new Dialog(this);
                    resultDialog.setCancelable(false);
                    resultDialog.setContentView(R.layout.show_free_scan_popup);
                    View okButton = resultDialog.findViewById(R.id.btnOK);
                    View logoImage = resultDialog.findViewById(R.id.ivLogo);
                    View titleText = resultDialog.findViewById(R.id.tvTitle);
                    TextView textView = (TextView) resultDialog.findViewById(R.id.tvSubTitle);
                    View messageText = resultDialog.findViewById(R.id.tvMsg);
                    ((ImageView) logoImage).setImageResource(R.drawable.ic_won_d);
                    ((TextView) titleText).setText(R.string.you_won);
                    textView.setText(R.string.congratulation);
                    textView.setTextColor(getResources().getColor(R.color.appcenter));
                    ((TextView) messageText).setText(Html.fromHtml(getResources().getString(R.string.you_won_scan), 63));
                    ((Button) okButton).setOnClickListener(new ClaimRewardClick(this));
                    if (!resultDialog.isShowing()) {
                        resultDialog.show();
                    }
                    Window window = resultDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setGravity(17);
                    }
                    window.setLayout(-1, -2);
                }
            }
        }
        homeLayout.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Styles the first view as the selected option and every other view as unselected. An empty
     * call changes nothing.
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
