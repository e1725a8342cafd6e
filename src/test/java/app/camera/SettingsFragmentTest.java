/*
 * Tests the settings screen hosted in a Robolectric-built activity: the cache-size label, the
 * confirm-then-clear cache dialog, and the rows that start other screens or outside intents. Each
 * test first writes files into the activity's cache directory with cacheFile, then attaches a new
 * fragment with openSettings, so the label reflects the files present at that moment. text then
 * reads labels from the attached view. Started intents are read back from the shadow activity's
 * queue, oldest first.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenveza.scannerapp.Activity.TutorialActivity;
import com.zenveza.scannerapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit transactions; a new activity is built before every test.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** The settings tab, added to its host as the main screen does. */
    private SettingsFragment openSettings() {
        SettingsFragment fragment = new SettingsFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns
        // and requireView() in text does not throw; android.R.id.content is the activity's root
        // container.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private File cacheFile(String name, int bytes) throws IOException {
        // Files land in getCacheDir(), the directory the size label and the clear action work on;
        // an existing file of the same name is overwritten.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // All bytes are zero, because only the length matters for the size label.
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static String text(SettingsFragment fragment, int id) {
        // The cast assumes the id names a TextView; requireView() throws if the fragment has no
        // view.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void cacheSizeShowsInKbThenMb() throws IOException {
        cacheFile("page.html", 300 * 1024);
        // 300 * 1024 = 307200 bytes is expected to show as "300KB".
        assertEquals("300KB", text(openSettings(), R.id.tv_catch));
        cacheFile("picture.jpg", 3 * 1024 * 1024);
        // The second file adds 3145728 bytes to the 307200 already there, 3452928 in all (about
        // 3.29 MB), and the expected label is "3MB", so the fraction is dropped; the new fragment
        // is added over the first and read on its own.
        assertEquals("3MB", text(openSettings(), R.id.tv_catch));
    }

    @Test
    public void clearAsksAndDeletesOnlyOnDelete() throws IOException {
        File file = cacheFile("page.html", 20 * 1024);
        File kept = new File(activity.getFilesDir(), "notes.db"); // app data, not cache
        // An empty file in the files directory, which the clear action must leave in place.
        new FileOutputStream(kept).close();
        SettingsFragment fragment = openSettings();
        assertEquals("20KB", text(fragment, R.id.tv_catch));

        fragment.requireView().findViewById(R.id.lv_catch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling closes the dialog without touching the cache.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());

        fragment.requireView().findViewById(R.id.lv_catch).performClick();
        // Each click shows a new dialog, so the latest one is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_delete).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(file.exists());
        assertTrue(kept.exists());
        // After deleting, the same fragment's label is refreshed to "0KB" without reopening it.
        assertEquals("0KB", text(fragment, R.id.tv_catch));
    }

    @Test
    public void rowsOpenTheTutorialTheStorePrivacyAndSupport() {
        SettingsFragment fragment = openSettings();
        fragment.requireView().findViewById(R.id.lv_how_to_use).performClick();
        // getNextStartedActivity removes the oldest started intent, so the reads must follow the
        // order of the clicks.
        assertEquals(TutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.requireView().findViewById(R.id.lv_rate_app).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenveza.scannerapp", rate.getDataString());

        fragment.requireView().findViewById(R.id.lv_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy.html", privacy.getDataString());

        // no mail app here: a chooser around the mail intent
        fragment.requireView().findViewById(R.id.lv_customer_support).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // Only the first recipient is checked.
        assertEquals("support@apps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
