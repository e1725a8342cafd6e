/*
 * Static helpers for null-tolerant equality, suffix tests and setting a view's visibility.
 */
package util;

import android.view.View;

import java.util.Objects;

public class ViewUtils {

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean hasSuffix(Object value, String suffix) {
        // String.valueOf turns null into "null", so a null value never throws here.
        return String.valueOf(value).endsWith(suffix);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
