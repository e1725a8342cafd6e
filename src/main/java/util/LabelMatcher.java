package util;

import android.content.Context;
import android.widget.TextView;

public class LabelMatcher {

    /** Shows value in target and returns the string resource resId (the caption of that step). */
    public static String labelFor(double value, TextView target, Context context, int resId) {
        target.setText(String.valueOf(value));
        return context.getString(resId);
    }

    /** True when the string resource resId reads exactly value (a row title against a tool's name). */
    public static boolean matches(Context context, int resId, String value) {
        return StringUtils.matches(context, resId, value);
    }

    /** prefix, then number, then suffix: a game question's text ("7 + " 5 " = ?"). */
    public static String build(StringBuilder prefix, int number, String suffix) {
        return prefix.append(number).append(suffix).toString();
    }
}
