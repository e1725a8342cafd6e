/*
 * Test helpers shared by the calculator screen tests. They open an activity the same way the
 * calculations list does, then set text, click views and read text and visibility by view id.
 * resetThenBack bundles the common end-of-test check: reset, verify the cleared state with no ad
 * views, then press back.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a calculation screen the way the calculations list does, and types and taps on it. */
final class Screens {
    /**
     * The screen reads its title from the "From_Where" extra, so the resource id is resolved to
     * its string first. setup() runs the activity through create, start and resume before it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> screen, int title) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, screen).putExtra("From_Where", context.getString(title));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the view's click listener synchronously, so its effect can be checked on
     * the next line.
     */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only if the view and every ancestor are visible, so a hidden parent
     * container also makes this false.
     */
    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /** Taps reset (field emptied, result hidden, the native-ad container empty), then back. */
    static void resetThenBack(Activity screen, int field, int result) {
        tap(screen, com.zenveza.scannerapp.R.id.ivRightHeader);
        assertEquals("", shown(screen, field));
        assertFalse(visible(screen, result));
        // A reset must leave the native-ad container with no child views.
        assertEquals(0, adViews(screen));
        tap(screen, com.zenveza.scannerapp.R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }

    /**
     * Counts the direct children of the native-ad container, which must be a ViewGroup.
     */
    static int adViews(Activity screen) {
        return ((ViewGroup) screen.findViewById(com.zenveza.scannerapp.R.id.lv_nativeads)).getChildCount();
    }
}
