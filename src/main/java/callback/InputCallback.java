package callback;

import android.view.View;
import android.widget.TextView;

import com.zenveza.scannerapp.LearnMaths.Adepter.CircleCalculationActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.NumberPadDialog;

/**
 * Number-pad callbacks (one class for several call sites: kind selects the site).
 * Kind 10: a field of CircleCalculationActivity was tapped; the entered value goes into that field
 * and the other measurements are worked out from it under the field's label.
 */
public final class InputCallback implements NumberPadDialog.ValueCallback {
    private final Object target;
    private final View view;
    private final int kind;

    public InputCallback(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onValueSelected(String value) {
        switch (kind) {
            case 10: {
                CircleCalculationActivity activity = (CircleCalculationActivity) target;
                TextView field = (TextView) view;
                field.setText(value);
                TextView label = field == activity.etFirst ? activity.tv1
                        : field == activity.etSecond ? activity.tv2
                        : field == activity.etThird ? activity.tv3 : activity.tv4;
                // The steps panel shows only when the entry's branch writes steps (showResults).
                NumberPadDialog.hideView(activity.clResult);
                activity.calculate(label.getText().toString(), Double.parseDouble(value));
                break;
            }
            default:
                break;
        }
    }
}
