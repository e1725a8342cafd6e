/*
 * Click handler that opens a time picker starting at the given calendar's hour and minute. When a
 * time is picked, it stores the hour and minute on the result activity. It also writes a label of
 * the form HH:MM AM/PM into timeView.
 */
package app.mathgame.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

import java.util.Calendar;

public final class PickTimeClick implements View.OnClickListener{
    public final GameResultActivity activity;
    public final TextView timeView;
    public final Calendar calendar;

    @Override
    public final void onClick(View v) {
        // The final false argument selects the picker's 12-hour mode; the dialog uses the platform
        // Material alert theme.
        new TimePickerDialog(activity, android.R.style.Theme_Material_Dialog_Alert, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                // Stored in 24-hour form (0–23). SaveDailyWorkoutClick saves hourValue and
                // minuteValue as-is.
                activity.hourValue = hours;
                activity.minuteValue = minutes;
                String amOrPm = "AM";
                String textHour;
                // Trace for hours 19: above 12, so hour12 is 7, padded to "07", with PM. Hours 12
                // keeps "12" with PM, and 10 or 11 stay as-is with AM.
                if (hours >= 12) {
                    if (hours > 12) {
                        int hour12 = hours - 12;
                        textHour = hour12 < 10 ? "0" + hour12 : String.valueOf(hour12);
                    } else {
                        textHour = String.valueOf(hours);
                    }
                    amOrPm = "PM";
                } else
                    textHour = String.valueOf(hours);

                // Hours 0 to 9 are padded here, so midnight is labelled "00" rather than 12 and 9
                // becomes "09" with AM.
                if(activity.hourValue < 10){
                    textHour = "0" + activity.hourValue;
                }

                String textMinute;
                // Minutes below 10 get a leading zero, so 5 becomes "05" and the label for 19:05
                // reads "07:05 PM".
                if(activity.minuteValue < 10){
                    textMinute = "0" + activity.minuteValue;
                }else{
                    textMinute = String.valueOf(activity.minuteValue);
                }


                timeView.setText(textHour + ":" + textMinute + " " + amOrPm);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    public PickTimeClick(GameResultActivity activity, TextView timeView, Calendar calendar) {
        this.activity = activity;
        this.timeView = timeView;
        this.calendar = calendar;
    }
}
