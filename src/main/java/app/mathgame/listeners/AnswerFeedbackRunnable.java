package app.mathgame.listeners;

import android.widget.TextView;

import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathgame.ConcentrateActivity;

/**
 * Runs 500 ms after the second cell of a pick is tapped. A matched pair stays open (green and
 * locked); a mismatch closes again: both cells get their hidden look back and can be picked again.
 */
public final class AnswerFeedbackRunnable implements Runnable {
    public final ConcentrateActivity activity;
    public final boolean matched;
    public final TextView first;
    public final TextView second;

    public AnswerFeedbackRunnable(ConcentrateActivity activity, boolean matched, TextView first, TextView second) {
        this.activity = activity;
        this.matched = matched;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (matched) {
            return;
        }
        for (TextView cell : new TextView[]{first, second}) {
            cell.setBackgroundResource(R.drawable.rounded_concentrate);
            cell.setTextColor(activity.getResources().getColor(R.color.concentrate));
            cell.setClickable(true);
        }
    }
}
