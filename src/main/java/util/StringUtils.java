package util;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import model.FormulaItem;

public class StringUtils {

    /** True when the string resource resId reads exactly value. */
    public static boolean matches(Context context, int resId, String value) {
        return context.getString(resId).equals(value);
    }

    /** The number typed into a field. */
    public static double toDouble(TextView field) {
        return Double.parseDouble(field.getText().toString());
    }

    /** True when toDouble can read the field: not empty, and not a lone "." or "-". */
    public static boolean isNumber(TextView field) {
        try {
            toDouble(field);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, Object value) {
        return start + value;
    }

    /** Adds a grid tile (icon and name) to shapes. */
    public static void addShape(int iconRes, String name, ArrayList<FormulaItem> shapes) {
        shapes.add(new FormulaItem(iconRes, name));
    }
}
