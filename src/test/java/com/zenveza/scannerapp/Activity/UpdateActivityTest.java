/*
 * Checks the update screen in its two modes. With the getNotificationType extra true it asks for
 * an update of this app and opens its store listing. With the extra false it announces a new app,
 * shows that app's logo and title, and opens its download URL. Each test puts an UpdateInfo into
 * the static Apps.updateInfo before starting the activity.
 */
package com.zenveza.scannerapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenveza.scannerapp.Apps;
import com.zenveza.scannerapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenveza.scannerapp.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /**
     * Apps.updateInfo is a static read by the activity, and Glide holds a process-wide instance.
     * Both are reset so one test's values cannot reach the next test.
     */
    @After
    public void tearDown() {
        Apps.updateInfo = null;
        Glide.tearDown();
    }

    /**
     * Builds an UpdateInfo from its four constructor values, then sets logo and title, which the
     * constructor does not take.
     */
    private static UpdateInfo tracker(String message, int status, String appUrl, int versionCode, String logo, String title) {
        UpdateInfo tracker = new UpdateInfo(message, status, appUrl, versionCode);
        tracker.logo = logo;
        tracker.title = title;
        return tracker;
    }

    /** As CarmeraActivity starts it. */
    private static UpdateActivity start(boolean update) {
        // Reads the message from Apps.updateInfo, so that static must be set before this is called
        // or a NullPointerException is thrown.
        Intent intent = new Intent().putExtra("description", Apps.updateInfo.message).putExtra("getNotificationType", update);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    private static String text(UpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void updateModeAsksForTheUpdateAndOpensThePlayStore() {
        Apps.updateInfo = tracker("Faster scanning", 2, "https://apps.example/new", 17, "", "");
        UpdateActivity activity = start(true);

        assertEquals("New Update Available", text(activity, R.id.tv_title));
        assertEquals("Update Now", text(activity, R.id.tv_updatebtn));
        assertEquals("Faster scanning", text(activity, R.id.tv_subtext));
        // In update mode the logo view is hidden and the animation shown. Notice mode swaps these
        // two.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_new_app_logo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.anim_update).getVisibility());

        activity.findViewById(R.id.tv_updatebtn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // In update mode the button opens the store listing for this package, not the appUrl given
        // in the info.
        assertEquals("https://play.google.com/store/apps/details?id=com.zenveza.scannerapp", started.getDataString());
        // Back does not finish the screen in update mode.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noticeModeShowsTheNewAppAndOpensItsDownload() {
        Apps.updateInfo = tracker("This app moved", 1, "https://apps.example/download/new-app", 20,
                "http://127.0.0.1:1/logo.png", "Math Solver 2");
        UpdateActivity activity = start(false);

        assertEquals("Important Notification", text(activity, R.id.tv_title));
        assertEquals("Download New App", text(activity, R.id.tv_updatebtn));
        assertEquals("Math Solver 2", text(activity, R.id.tv_subtitlemain));
        assertEquals("This app moved", text(activity, R.id.tv_subtext));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_new_app_logo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.anim_update).getVisibility());

        activity.findViewById(R.id.tv_updatebtn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // In notice mode the button opens the info's appUrl exactly as given.
        assertEquals("https://apps.example/download/new-app", started.getDataString());
    }
}
