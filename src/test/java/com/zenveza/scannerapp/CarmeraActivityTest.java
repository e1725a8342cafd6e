/*
 * Runs the main screen under Robolectric: the splash redirect, the bottom tabs and their
 * fragments, the interstitial gate on the chat and calculator tabs, back handling with its exit
 * dialog, remote config written to preferences, the start counter behind the rating prompt, and
 * the update check. The update check, fed by a locally served file, either opens the update screen
 * or shows an update dialog. setUp starts content providers, marks the splash as done, grants
 * camera and storage permissions and resets the static flags the tests depend on. Background work
 * is awaited by polling while idling the main looper.
 */
package com.zenveza.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.camera.CameraFragment;
import app.camera.LearnFragment;
import app.camera.MathChatFragment;
import app.camera.ScientificCalculatorFragment;
import app.camera.SettingsFragment;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.Activity.UpdateActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.HttpsFrontend;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CarmeraActivityTest {

    /**
     * Holds the update-info files written during a test; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * An HTTP server and the HTTPS front over it, started on demand by serveUpdateInfo and stopped
     * in tearDown.
     */
    private HttpServer server;
    private HttpServer https;

    @Before
    public void setUp() throws Exception {
        // Providers must be created before any activity starts, so that ProcessLifecycleOwner sees
        // the activity starts.
        AppStart.createProviders();
        // With Splash set in ActivityCall the main screen stays open instead of redirecting to the
        // splash.
        prefs("ActivityCall").edit().putBoolean("Splash", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both flags start true so the first tap on the chat or calculator tab goes through the
        // interstitial path, which clears them.
        Apps.chatInterstitialPending = true;
        Apps.calculatorInterstitialPending = true;
        Apps.updateInfo = null;
        // Cleared so the update check reads no file served by an earlier test.
        System.clearProperty(LocalServerSettings.UPDATE_INFO);
    }

    @After
    public void tearDown() {
        // stop(0) shuts the servers down without waiting for open exchanges to finish.
        System.clearProperty(LocalServerSettings.UPDATE_INFO);
        System.clearProperty("remoteconfig.appUrl");
        System.clearProperty("remoteconfig.appSubUrl");
        if (https != null) https.stop(0);
        if (server != null) server.stop(0);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static CarmeraActivity start() {
        return Robolectric.buildActivity(CarmeraActivity.class).setup().get();
    }

    private static Fragment shown(CarmeraActivity activity) {
        // Idling lets pending fragment transactions commit before the fragment in the viewpager
        // container is looked up.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.viewpager);
    }

    /** Runs the looper while the app's background work (network, config) goes on, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time
        // so callbacks posted from background threads can run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void beforeTheSplashFlagIsSetTheMainScreenSendsTheUserToTheSplash() {
        // Clearing ActivityCall removes the Splash flag that setUp wrote.
        prefs("ActivityCall").edit().clear().commit();
        CarmeraActivity activity = start();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachBottomTabShowsItsFragmentAndHighlightsItsTab() {
        CarmeraActivity activity = start();
        assertTrue(shown(activity) instanceof LearnFragment);

        activity.findViewById(R.id.lv_bottom_1).performClick();
        assertTrue(shown(activity) instanceof CameraFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tint_1).getVisibility());
        // Tab tints are exclusive. Opening tab 1 shows its tint and hides the tint of tab 3, the
        // Learn tab shown first.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_tint_3).getVisibility());

        // the chat and calculator tabs go through the interstitial gate; the stand-in has no ad
        activity.findViewById(R.id.lv_bottom_2).performClick();
        assertTrue(shown(activity) instanceof MathChatFragment);
        // With no loaded ad the tab still opens and the pending flag is cleared.
        assertFalse(Apps.chatInterstitialPending);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tint_2).getVisibility());

        activity.findViewById(R.id.lv_bottom_4).performClick();
        assertTrue(shown(activity) instanceof ScientificCalculatorFragment);
        assertFalse(Apps.calculatorInterstitialPending);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tint_4).getVisibility());

        activity.findViewById(R.id.lv_bottom_5).performClick();
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tint_5).getVisibility());

        activity.findViewById(R.id.lv_bottom_3).performClick();
        assertTrue(shown(activity) instanceof LearnFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tint_3).getVisibility());
    }

    @Test
    public void aLoadedInterstitialThatIsNotShownStillOpensTheChatAndCalculatorTabs() {
        CarmeraActivity activity = start();
        // The test reads the load listeners from this list in order, one per tab tap, to fire ad
        // callbacks itself. It is set back to null in finally so other tests do not share it.
        List<MaxAdListener> loads = MaxInterstitialAd.pendingLoads = new ArrayList<>();
        try {
            activity.findViewById(R.id.lv_bottom_2).performClick();
            // Entry 0 is the chat tab's load; even when the ad fails to display, the chat must
            // still open.
            loads.get(0).onAdDisplayFailed(null, new MaxError("display failed"));
            assertTrue(shown(activity) instanceof MathChatFragment);

            activity.findViewById(R.id.lv_bottom_4).performClick();
            // Entry 1 is the calculator tab's load; an ad that loaded but was not shown still
            // opens the calculator, and canLoadAd stays true.
            loads.get(1).onAdLoaded(null);
            assertTrue(shown(activity) instanceof ScientificCalculatorFragment);
            assertTrue(activity.canLoadAd);
        } finally {
            MaxInterstitialAd.pendingLoads = null;
        }
    }

    @Test
    public void backReturnsToLearnThenAsksBeforeLeaving() {
        CarmeraActivity activity = start();
        activity.findViewById(R.id.lv_bottom_5).performClick();
        assertTrue(shown(activity) instanceof SettingsFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof LearnFragment);
        // Back from another tab returns to Learn, which currentTab records as 2, matching
        // lv_bottom_3 in zero-based order.
        assertEquals(2, activity.currentTab);

        activity.onBackPressed();
        // Back on Learn shows the exit dialog. No closes it and keeps the activity; the next back
        // shows a fresh dialog, and yes there finishes the activity.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_yes).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFetchedRemoteConfigLandsInTheActivityCallPreferences() throws Exception {
        // Points the remote config at local URLs. The fetch runs in the background, and the test
        // waits until both values are written to ActivityCall.
        System.setProperty("remoteconfig.appUrl", "http://127.0.0.1:8123/");
        System.setProperty("remoteconfig.appSubUrl", "http://127.0.0.1:8123/Formula/");
        start();
        waitFor(() -> "http://127.0.0.1:8123/".equals(prefs("ActivityCall").getString("appUrl", null))
                && "http://127.0.0.1:8123/Formula/".equals(prefs("ActivityCall").getString("appSubUrl", null)));
    }

    @Test
    public void theThirdStartShowsTheRatingPromptOtherStartsCountUp() {
        // Rating_us counts starts. Read with default 1, it is 2 after the first start with no
        // dialog and 3 after the second. The third start resets it to 1 and shows a RatingDialog.
        start();
        assertEquals(2, prefs("Rating").getInt("Rating_us", 1));
        assertNull(ShadowDialog.getLatestDialog());

        start();
        assertEquals(3, prefs("Rating").getInt("Rating_us", 1));
        CarmeraActivity third = start();
        assertEquals(1, prefs("Rating").getInt("Rating_us", 0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RatingDialog);
        assertTrue(prompt.isShowing());
        // Play's review flow is asked for as well (it fails here, with no Play Store)
        assertNotNull(third.reviewManager);
    }

    private void serveUpdateInfo(String info) throws Exception {
        // Writes the answer to a temp file whose path goes into a system property read by the
        // local server. The servers start on the first call only, with port 0 picking a free port;
        // later calls only swap the file.
        File file = temp.newFile();
        Files.write(file.toPath(), info.getBytes(StandardCharsets.UTF_8));
        System.setProperty(LocalServerSettings.UPDATE_INFO, file.getAbsolutePath());
        if (server == null) {
            server = LocalServer.start(0);
            https = HttpsFrontend.start(server);
        }
    }

    /**
     * Key=value lines shared by the update tests; each test appends its own Status and, except
     * one, Version_Code.
     */
    private static final String INFO = "Message=Version 17 is out\nNew_App_Url=https://apps.example/new\n"
            + "New_App_Logo=\nNew_App_Title=Math Scanner 2\n";

    @Test
    public void updateStatusOneOrTwoOpensTheUpdateScreen() throws Exception {
        // Status 1 finishes the main screen and starts UpdateActivity with getNotificationType
        // false and the message as description. Status 2 sets that extra to true.
        serveUpdateInfo(INFO + "Status=1\nVersion_Code=16\n");
        CarmeraActivity important = start();
        waitFor(() -> important.isFinishing());
        Intent intent = shadowOf(important).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("getNotificationType", true));
        assertEquals("Version 17 is out", intent.getStringExtra("description"));

        // Cleared so the second start does not begin with the first answer already set.
        Apps.updateInfo = null;
        serveUpdateInfo(INFO + "Status=2\nVersion_Code=17\n");
        CarmeraActivity update = start();
        waitFor(() -> update.isFinishing());
        assertTrue(shadowOf(update).getNextStartedActivity().getBooleanExtra("getNotificationType", false));
    }

    /** The update dialog, once it shows. */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains tv_update_message counts, so the rating or exit
        // dialog is never taken for it.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_update_message) != null ? dialog : null;
    }

    @Test
    public void updateStatusThreeOffersTheDialogUntilItIsOptedOutForThatVersion() throws Exception {
        serveUpdateInfo(INFO + "Status=3\nVersion_Code=17\n");
        start();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("Version 17 is out", ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        // Don't-show-again closes the dialog and stores show=false with version 17 in the
        // update_dialog preferences.
        dialog.findViewById(R.id.btn_dont_show_again).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs("update_dialog").getBoolean("show", true));
        assertEquals(17, prefs("update_dialog").getInt("version", 0));

        // The same version 17 is served again, so this start shows no update dialog.
        start();
        ShadowLooper.idleMainLooper();
        assertNull(updateDialog());

        Apps.updateInfo = null;
        // Version code 18 brings the dialog back despite the opt-out for 17. Rating_us is reset to
        // 1 because after two starts it stands at 3, and this third start would otherwise show the
        // rating prompt as the latest dialog.
        serveUpdateInfo(INFO + "Status=3\nVersion_Code=18\n");
        prefs("Rating").edit().putInt("Rating_us", 1).commit();
        start();
        waitFor(() -> updateDialog() != null);
    }

    @Test
    public void anUpdateAnswerMissingAFieldShowsNothing() throws Exception {
        // Without Version_Code the answer is rejected. After 40 polls of 25 ms, about one second,
        // no UpdateInfo is set, nothing is started and the activity stays open.
        serveUpdateInfo(INFO + "Status=1\n");
        CarmeraActivity activity = start();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNull(Apps.updateInfo);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The local server's settings the tests use. */
    private static final class LocalServerSettings {
        /**
         * The property name comes from the server's own handler, so the test and the server read
         * the same key.
         */
        static final String UPDATE_INFO = localserver.UpdateInfoHandler.SETTING;
    }
}
