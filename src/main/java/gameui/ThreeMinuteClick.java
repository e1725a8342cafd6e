package gameui;

import android.view.View;
import android.widget.TextView;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

/**
 * Identical to OneMinuteClick: v is ignored, and styleOptions always receives firstView,
 * secondView and thirdView in that order.
 */
public final class ThreeMinuteClick implements View.OnClickListener{
    public final GameResultActivity activity;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public ThreeMinuteClick(GameResultActivity activity, TextView firstView, TextView secondView, TextView thirdView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void onClick(View v) {
        activity.styleOptions(firstView ,secondView ,thirdView);
    }
}
