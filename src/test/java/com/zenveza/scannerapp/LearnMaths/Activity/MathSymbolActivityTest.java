/*
 * Tests the math symbol screen against a symbol pack unpacked the way a download leaves it.
 * unpackSymbolPack fetches MathSymbol.zip from a short-lived local server and unpacks it under the
 * cache's .MathScanner folder. The test then opens the screen with the extras a download passes
 * and checks that the tile labels come from the pack and that a tile opens its image.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MathSymbolActivityTest {

    /** Fetches MathSymbol.zip from the local server and unpacks it where LearnFragment does. */
    private static File unpackSymbolPack() throws Exception {
        // The pack goes to .MathScanner/MathSymbol in the app's external cache, the folder the
        // screen looks in.
        File scanner = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), ".MathScanner");
        File folder = new File(scanner, "MathSymbol");
        folder.mkdirs();
        // The server only lives for the download and is stopped in the finally block even if the
        // fetch or unpack throws.
        HttpServer server = LocalServer.start(0);
        try (InputStream in = new URL(LocalServer.baseUrl(server) + "Formula/MathSymbol.zip").openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // ZipInputStream reads only up to the end of the current entry, so each copy
                // writes one file, named by the entry, flat into the folder.
                Files.copy(zip, new File(folder, entry.getName()).toPath());
            }
        } finally {
            server.stop(0);
        }
        // The .MathScanner folder is returned, not the pack folder, because the screen gets it
        // under fromWhere.
        return scanner;
    }

    @Test
    public void tilesAreLabelledFromThePackAndOpenTheirImage() throws Exception {
        File scanner = unpackSymbolPack();
        Intent afterDownload = new Intent(RuntimeEnvironment.getApplication(), MathSymbolActivity.class)
                .putExtra("FormulaName", "/MathSymbol").putExtra("formulaTitle", "MathSymbol")
                .putExtra("fromWhere", scanner.getAbsolutePath());
        MathSymbolActivity activity = Robolectric.buildActivity(MathSymbolActivity.class, afterDownload).setup().get();

        assertEquals("MathSymbol", ((TextView) activity.findViewById(R.id.tvHeaderText)).getText().toString());
        assertEquals("Algebra Symbols", ((TextView) activity.findViewById(R.id.tv_algebra_symbols_symbol)).getText().toString());
        assertEquals("Greek Alphabets", ((TextView) activity.findViewById(R.id.tv_greek_alphabets_symbol)).getText().toString());
        assertEquals("Logic Symbols", ((TextView) activity.findViewById(R.id.tv_logic_symbol)).getText().toString());

        activity.findViewById(R.id.cl_roman_symbol).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMathFormulaActivity.class.getName(), show.getComponent().getClassName());
        // The Roman numerals tile opens the show screen with the absolute path of that image
        // inside the pack folder.
        assertEquals(new File(scanner, "MathSymbol/Roman Numerals.webp").getAbsolutePath(), show.getStringExtra("FormulaPath"));
    }
}
