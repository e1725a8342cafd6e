package gameui;

import android.view.View;
import android.widget.TextView;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

/**
 * Click handler that passes its three stored text views to the result activity's styleOptions in
 * fixed order. The clicked view is ignored, so the same three views are passed whichever view
 * triggered it.
 */
public final class OneMinuteClick implements View.OnClickListener{
    public final GameResultActivity activity;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public OneMinuteClick(GameResultActivity activity, TextView firstView, TextView secondView, TextView thirdView) {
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
