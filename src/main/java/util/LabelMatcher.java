package util;

import android.content.Context;
import android.widget.TextView;

public class LabelMatcher {

    /** Shows value in target and returns the string resource resId (the caption of that step). */
    public static String labelFor(double value, TextView target, Context context, int resId) {
        target.setText(String.valueOf(value));
        return context.getString(resId);
    }
}
