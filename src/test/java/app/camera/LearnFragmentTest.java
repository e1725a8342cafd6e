/*
 * Tests the learn cards in CarmeraActivity. setUp creates the providers, stores "Splash" as true,
 * grants the camera and storage permissions and builds the activity. opened() taps a card and
 * returns the class of the screen it started. The symbol tests run LocalServer with an
 * HttpsFrontend in front of it. The symbol card downloads a zip into ".MathScanner" under the
 * external cache, unpacks it into a MathSymbol folder, deletes the zip and then opens
 * MathSymbolActivity; a second tap uses the folder directly. awaitStarted polls for the screen
 * that opens when the download finishes.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.Activity.UnitConverterActivity;
import com.zenveza.scannerapp.AppStart;
import com.zenveza.scannerapp.CarmeraActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.GeometryActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathFormulaActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathSymbolActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathTableActivity;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.calculation.activity.CalculationActivity;
import com.zenveza.scannerapp.mathgame.GameListActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import localserver.HttpsFrontend;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {

    private CarmeraActivity activity;

    @Before
    public void setUp() throws Exception {
        AppStart.createProviders();
        // commit() writes synchronously, so the flag is stored before the activity below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", 0).edit().putBoolean("Splash", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(CarmeraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String opened(int card) {
        activity.findViewById(card).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // the tapped card just started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsSection() {
        // Every card here opens its screen synchronously; only the symbol card waits for a
        // download.
        assertEquals(GeometryActivity.class.getName(), opened(R.id.clGeometry));
        assertEquals(CalculationActivity.class.getName(), opened(R.id.clMathCalculation));
        assertEquals(MathFormulaActivity.class.getName(), opened(R.id.clMathFormula));
        assertEquals(GameListActivity.class.getName(), opened(R.id.clMathGame));
        assertEquals(MathTableActivity.class.getName(), opened(R.id.clMathTable));
        assertEquals(UnitConverterActivity.class.getName(), opened(R.id.clUnit_Conveter));
    }

    /** Idles the main looper until the download's result opens a screen, or 5 s pass. */
    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        // 200 rounds of 25 ms give about 5 s; if nothing starts, null is returned and the caller's
        // getComponent() call fails.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void theSymbolCardDownloadsThePackFromItsHostThenOpensTheSymbols() throws Exception {
        HttpServer server = LocalServer.start(0);
        // Both servers are up before the tap and are stopped in finally, so an assertion that
        // fails still shuts them down.
        HttpServer https = HttpsFrontend.start(server);
        try {
            activity.findViewById(R.id.clMathSymbol).performClick();
            Intent symbols = awaitStarted();
            assertEquals(MathSymbolActivity.class.getName(), symbols.getComponent().getClassName());
            assertEquals("MathSymbol", symbols.getStringExtra("formulaTitle"));
            File folder = new File(activity.getExternalCacheDir(), ".MathScanner/MathSymbol");
            // A non-empty folder shows the pack was unpacked, and the missing zip shows the
            // download was deleted afterwards.
            assertTrue(folder.listFiles().length > 0);
            assertFalse(new File(activity.getExternalCacheDir(), ".MathScanner/MathSymbol.zip").exists());

            // unpacked already: the card opens the symbols at once
            activity.findViewById(R.id.clMathSymbol).performClick();
            // The screen is read at once, without awaitStarted, so this tap started it
            // synchronously and no download ran.
            assertEquals("MathSymbol", shadowOf(activity).getNextStartedActivity().getStringExtra("FormulaName"));
        } finally {
            https.stop(0);
            server.stop(0);
        }
    }

    @Test
    public void aPackCutShortIsDownloadedAgainOnTheNextTap() throws Exception {
        HttpServer server = LocalServer.start(0);
        HttpServer https = HttpsFrontend.start(server);
        // The real pack is read straight from LocalServer over plain HTTP, to get genuine archive
        // bytes to cut short.
        try (InputStream in = new URL(LocalServer.baseUrl(server) + "Formula/MathSymbol.zip").openStream()) {
            byte[] pack = in.readAllBytes();
            File folder = new File(activity.getExternalCacheDir(), ".MathScanner/MathSymbol");
            folder.mkdirs();
            // an archive cut off inside its first image: unpacking it fails
            Files.write(new File(folder.getParentFile(), "MathSymbol.zip").toPath(), Arrays.copyOf(pack, 60));
            activity.findViewById(R.id.clMathSymbol).performClick();
            // Unpacking the cut-short zip fails, so this tap opens no screen.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // the next tap does not open the half-unpacked folder: it fetches the pack again
            activity.findViewById(R.id.clMathSymbol).performClick();
            // This tap opens nothing synchronously either, which shows the existing folder was not
            // treated as unpacked; the screen appears only after the new download.
            assertNull(shadowOf(activity).getNextStartedActivity());
            Intent symbols = awaitStarted();
            assertEquals(MathSymbolActivity.class.getName(), symbols.getComponent().getClassName());
            // The folder must hold the full pack's 11 entries, not leftovers from the failed
            // unpack.
            assertEquals(11, folder.listFiles().length);
        } finally {
            https.stop(0);
            server.stop(0);
        }
    }
}
