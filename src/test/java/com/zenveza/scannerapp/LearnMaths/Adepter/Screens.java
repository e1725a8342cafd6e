package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the shape tiles do and what a user does on the shape screens. */
final class Screens {
    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    /** Started as a shape tile starts it: extra "Name". */
    static <T extends Activity> T open(Class<T> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Name", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a field and types text on the number pad, then Add. */
    static void pad(Activity activity, int fieldId, String text) {
        activity.findViewById(fieldId).performClick();
        Dialog pad = NumberPadDialog.dialog;
        for (char key : text.toCharArray()) {
            pad.findViewById(key == '.' ? R.id.btnDot : DIGITS[key - '0']).performClick();
        }
        pad.findViewById(R.id.btnAdd).performClick();
    }

    /** Types into a keyboard field. */
    static void type(Activity activity, int fieldId, String text) {
        ((TextView) activity.findViewById(fieldId)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
