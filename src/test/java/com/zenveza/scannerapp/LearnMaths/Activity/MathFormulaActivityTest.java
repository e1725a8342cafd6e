/*
 * Tests the formula menu from search through download, listing, display and sharing, against a
 * local HTTP server that serves formula packs. Before each test, the setup clears FileProvider's
 * cached roots, starts the server and stores its Formula/ URL as the download base in shared
 * preferences. Only then does it build the activity. finishDownload waits for the download's
 * progress dialog to close. The tests cover a normal download and reuse, a pack missing on the
 * server, and a truncated archive left on disk that must be fetched again.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathFormulaActivityTest {

    /**
     * A fresh server per test on a free port; stopServer closes it after each test.
     */
    private HttpServer server;
    private MathFormulaActivity activity;

    @Before
    public void startServerAndScreen() throws Exception {
        // FileProvider keeps the roots of the first test's cache folder in a static map
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access must be opened before its map can be read.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = LocalServer.start(0);
        // The activity reads its download base from this preference, so it must be written before
        // the activity is built on the next line.
        setAppSubUrl(LocalServer.baseUrl(server) + "Formula/");
        activity = Robolectric.buildActivity(MathFormulaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void setAppSubUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE)
                .edit().putString("appSubUrl", url).commit();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper until the download's progress dialog is gone. */
    private static void finishDownload() throws InterruptedException {
        // The tap must have shown the progress dialog, so the latest dialog is taken to be the
        // download's and its message is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertEquals("Loading... Please wait...", shadowOf((ProgressDialog) dialog).getMessage().toString());
        // Up to 1000 rounds of 10 ms, about ten seconds, for the download to run on its own thread
        // and for its completion, posted to the main looper, to dismiss the dialog.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchDownloadListShowAndShareAFormula() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rvFormula);
        // Sixteen packs before any search; typing "alg" leaves only Algebra, which the filter
        // needs a looper turn to apply.
        assertEquals(16, grid.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.etSearch)).setText("alg");
        ShadowLooper.idleMainLooper();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Algebra", ((TextView) grid.getChildAt(0).findViewById(R.id.tvFormulaName)).getText().toString());

        tap(grid, 0);
        finishDownload();
        File folder = new File(activity.getExternalCacheDir(), ".MathScanner/Algebra");
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MathFormulaListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Algebra", list.getStringExtra("FormulaName"));
        assertEquals("Algebra", list.getStringExtra("formulaTitle"));
        // fromWhere is the .MathScanner folder that holds the pack folders, not the Algebra folder
        // itself.
        assertEquals(folder.getParentFile().getAbsolutePath(), list.getStringExtra("fromWhere"));
        // The downloaded archive is deleted once it has been unpacked, and the grid is back to all
        // sixteen packs.
        assertFalse(new File(folder.getParentFile(), "Algebra.zip").exists());
        assertEquals(16, grid.getAdapter().getItemCount());

        // the pack is unpacked now: a second tap opens the list at once, without a download
        tap(grid, 0);
        // No finishDownload here: with the folder already unpacked, the tap starts the list
        // activity straight away with the same extras.
        assertEquals(list.getStringExtra("FormulaName"), shadowOf(activity).getNextStartedActivity().getStringExtra("FormulaName"));

        MathFormulaListActivity listScreen = Robolectric.buildActivity(MathFormulaListActivity.class, list).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Algebra", ((TextView) listScreen.findViewById(R.id.tvHeaderText)).getText().toString());
        RecyclerView rows = listScreen.findViewById(R.id.rvCalculation);
        // The list holds the three image names of the pack without their extension; a set is
        // compared because the order of files on disk is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("Quadratic Formula", "Binomial Theorem", "Laws of Exponents")),
                new HashSet<>(listScreen.calculations));
        // The row is looked up by name, since the list's order is not known.
        tap(rows, listScreen.calculations.indexOf("Binomial Theorem"));
        Intent show = shadowOf(listScreen).getNextStartedActivity();
        File image = new File(folder, "Binomial Theorem.webp");
        assertTrue(image.length() > 0);
        // The image file must be non-empty and its absolute path is passed to the show screen
        // under FormulaPath.
        assertEquals(image.getAbsolutePath(), show.getStringExtra("FormulaPath"));

        ShowMathFormulaActivity showScreen = Robolectric.buildActivity(ShowMathFormulaActivity.class, show).setup().get();
        assertEquals("Binomial Theorem", ((TextView) showScreen.findViewById(R.id.tvHeaderText)).getText().toString());
        assertTrue(shadowOf(showScreen.webView).getLastLoadDataWithBaseURL().data
                .contains("<img src=\"file://" + image.getAbsolutePath() + "\""));

        showScreen.findViewById(R.id.ivRightHeader).performClick();
        Intent chooser = shadowOf(showScreen).getNextStartedActivity();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent carrying an image type,
        // a text with the store link, and the image.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("For More Formula \n\n https://play.google.com/store/apps/details?id=com.zenveza.scannerapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is a content URI from the app's FileProvider, with the space in the file name
        // percent-encoded; clearing the cached roots in setup is what lets this test's file map to
        // it.
        assertEquals(Uri.parse("content://com.zenveza.scannerapp/formulas/Algebra/Binomial%20Theorem.webp"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aPackTheServerDoesNotHaveShowsTheFailureToast() throws Exception {
        // Under Formula/old/ the server does not have the pack for tile 5, so the download fails.
        setAppSubUrl(LocalServer.baseUrl(server) + "Formula/old/");
        tap(activity.findViewById(R.id.rvFormula), 5);
        finishDownload();
        // The failure shows this toast and starts no activity.
        assertEquals("fail compress file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPackCutShortIsDownloadedAgainOnTheNextTap() throws Exception {
        // The pack folder is made by hand, as an earlier, interrupted download would have left it.
        File folder = new File(activity.getExternalCacheDir(), ".MathScanner/Algebra");
        folder.mkdirs();
        try (InputStream in = new URL(LocalServer.baseUrl(server) + "Formula/Algebra.zip").openStream()) {
            // an archive cut off inside its first image: unpacking it fails
            Files.write(new File(folder.getParentFile(), "Algebra.zip").toPath(), Arrays.copyOf(in.readAllBytes(), 60));
        }
        RecyclerView grid = activity.findViewById(R.id.rvFormula);
        tap(grid, 0);
        // Tapping with only the broken archive on disk tries to unpack it, fails, and opens
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the next tap does not open the half-unpacked folder: it fetches the pack again
        tap(grid, 0);
        // The second tap shows the progress dialog again, which means a fresh download.
        finishDownload();
        assertEquals("Algebra", shadowOf(activity).getNextStartedActivity().getStringExtra("FormulaName"));
        // After the new download the folder holds exactly the three images of the pack, with
        // nothing left over from the failed unpack.
        assertEquals(3, folder.listFiles().length);
    }
}
