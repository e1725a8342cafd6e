/*
 * Click handler that closes the result dialog and stores the picked hour and minute as integers
 * under hour_of_day and minute_of_hour. It then sets the boolean is_daily_workout to true in the
 * same preferences file and finishes the activity.
 */
package app.mathgame.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

public final class SaveDailyWorkoutClick implements View.OnClickListener{
    public final GameResultActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resultDialog.dismiss();
        SharedPrefsWriter.saveValue(activity.getApplicationContext(),
                "hour_of_day", activity.hourValue);

        SharedPrefsWriter.saveValue(activity.getApplicationContext(),
                "minute_of_hour", activity.minuteValue);

        SharedPreferences sharedPrefs = activity.getApplicationContext().getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // apply writes to disk asynchronously, so finish runs without waiting. Each of the three
        // values goes through its own editor and apply call.
        editor.putBoolean("is_daily_workout", true).apply();
        activity.finish();
    }

    public SaveDailyWorkoutClick(GameResultActivity activity) {
        this.activity = activity;
    }
}
