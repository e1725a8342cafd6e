/*
 * Robolectric tests of the results screen, fed with intents from GameActivityTest.playRound. They
 * check the score texts, the review list, the reward dialog that adds to the stored reward count,
 * and retry restarting the same quiz. Leaving by home or back offers a daily workout reminder
 * until one has been saved. The reminder checks depend on the hour of day, so they move the JVM's
 * default time zone and restore it at the end. Reward and reminder state live in SharedPreferences
 * shared by both tests.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameResultActivityTest {

    static SharedPreferences prefs() {
        // The screen's SharedPreferences file; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("draw_tattoos_shared_prefs", 0);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewListRewardAndRetry() {
        // Seeds the reward count so the increase made by the reward dialog can be measured.
        prefs().edit().putInt("rewardCount", 30).commit();
        // Built from a played round with 15 right and 5 wrong answers.
        GameResultActivity a = Robolectric.buildActivity(GameResultActivity.class, GameActivityTest.playRound(15)).setup().get();
        assertEquals("20/20", a.questionCountText.getText().toString());
        assertEquals("15/20", a.correctAnsText.getText().toString());
        assertEquals("5/20", a.wrongAnsText.getText().toString());
        assertEquals("What's Sign?", a.headerText.getText().toString());

        // The review list shows one row per question, 20 in all.
        assertEquals(20, a.resultRecyclerView.getAdapter().getItemCount());
        View row = a.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10 ? 4 = 40.00", ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals("*", ((TextView) row.findViewById(R.id.tvRightAns)).getText().toString());
        assertEquals("*", ((TextView) row.findViewById(R.id.tvYourAns)).getText().toString());

        // The reward dialog opens with the screen; pressing OK raises the count from 30 to 40.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("You Won", text(reward, R.id.tvTitle));
        reward.findViewById(R.id.btnOK).performClick();
        assertEquals(40, prefs().getInt("rewardCount", 0));

        // Retry restarts GameActivity with the same header and question list, then finishes the
        // results screen.
        a.retryLayout.performClick();
        Intent retry = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("What's Sign?", retry.getStringExtra("HEADER_TEXT"));
        ArrayList<Question> questions = (ArrayList<Question>) retry.getSerializableExtra("QUESTION_LIST");
        assertEquals("10 ? 4 = 40.00", questions.get(0).text);
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeOffersTheDailyWorkoutReminderWhichSavesItsTime() {
        // A round with all 20 answers right; the same intent is reused for each screen built
        // below.
        Intent round = GameActivityTest.playRound(20);
        // TimeZone.setDefault changes JVM-wide state, so the old zone is kept and restored in
        // finally to avoid affecting other tests.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now 10 AM: the reminder showed "0:MM AM" between 10:00 and 11:59
        int offset = 10 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            GameResultActivity a = Robolectric.buildActivity(GameResultActivity.class, round).setup().get();
            // The reward dialog is dismissed first, so the next latest dialog is the reminder.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            a.homeLayout.performClick();
            Dialog reminder = ShadowDialog.getLatestDialog();
            // 11 is also allowed in case the hour changes during the test.
            assertTrue(text(reminder, R.id.tvTime).matches("1[01]:\\d\\d AM"));
            reminder.findViewById(R.id.ivClose).performClick();
            assertTrue(a.isFinishing());
            // Closing the reminder finishes the screen without saving a reminder.
            assertFalse(prefs().contains("is_daily_workout"));

            // at noon Calendar.HOUR is 0: the reminder showed "00:MM PM"
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset + 2)));
            // Two hours later in this zone it is about noon.
            a = Robolectric.buildActivity(GameResultActivity.class, round).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            a.homeLayout.performClick();
            reminder = ShadowDialog.getLatestDialog();
            assertTrue(text(reminder, R.id.tvTime).matches("12:\\d\\d PM"));
            // Start with the time left as shown saves that time
            reminder.findViewById(R.id.btnStart).performClick();
            // The saved hour_of_day is printed with %d, so at noon it reads 12 and must equal the
            // shown "12:MM PM".
            assertEquals(text(reminder, R.id.tvTime), String.format("%d:%02d PM", prefs().getInt("hour_of_day", -1), prefs().getInt("minute_of_hour", -1)));
            // The flag is cleared so the next results screen offers the reminder again.
            prefs().edit().remove("is_daily_workout").commit();

            a = Robolectric.buildActivity(GameResultActivity.class, round).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            // The back image offers the reminder just as home does.
            a.backImage.performClick();
            reminder = ShadowDialog.getLatestDialog();
            TextView twoMinutes = reminder.findViewById(R.id.tv2Min);
            twoMinutes.performClick();
            assertEquals(a.getColor(R.color.blue), twoMinutes.getCurrentTextColor());
            // Picking 2 Min colors it blue and resets 1 Min to the default text color.
            assertEquals(a.getColor(R.color.text_colors), ((TextView) reminder.findViewById(R.id.tv1Min)).getCurrentTextColor());
            reminder.findViewById(R.id.tvTime).performClick();
            // Tapping the time opens a TimePickerDialog, which becomes the latest dialog.
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(14, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // 14:05 is shown in twelve-hour form as "02:05 PM".
            assertEquals("02:05 PM", text(reminder, R.id.tvTime));
            reminder.findViewById(R.id.btnStart).performClick();
            assertEquals(14, prefs().getInt("hour_of_day", -1));
            assertEquals(5, prefs().getInt("minute_of_hour", -1));
            // Start saves the picked hour and minute, sets the daily workout flag and finishes the
            // screen.
            assertTrue(prefs().getBoolean("is_daily_workout", false));
            assertTrue(a.isFinishing());

            // once the reminder is set, home just leaves
            a = Robolectric.buildActivity(GameResultActivity.class, round).setup().get();
            Dialog reward = ShadowDialog.getLatestDialog();
            reward.findViewById(R.id.btnOK).performClick();
            a.homeLayout.performClick();
            assertTrue(a.isFinishing());
            // No new dialog opened, so the latest one is still the reward dialog.
            assertEquals(reward, ShadowDialog.getLatestDialog());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
