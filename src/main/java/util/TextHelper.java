package util;

import android.content.Context;
import android.widget.TextView;

public class TextHelper {

    /** Shows the string resource resId in target. */
    public static void setText(Context context, int resId, TextView target) {
        target.setText(context.getString(resId));
    }
}
