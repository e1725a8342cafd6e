/*
 * Robolectric tests that drive the camera tab against a local HTTP server. Each test starts a
 * server and stores its base URL as "appUrl" in the "ActivityCall" preferences. showCameraTab then
 * mounts a CameraFragment in a bare BaseActivity, with the camera permission granted or denied.
 * The scan tests call picture(), which draws text into a PNG and puts its path in the
 * FileCameraEngine.PICTURE_PROPERTY system property, before they press the shutter. waitUntil
 * pumps the main looper until the result of background work shows up in the views, a toast or a
 * started intent.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.R;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import base.BaseActivity;
import cameradevice.FileCameraEngine;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Native graphics mode makes Bitmap and Canvas draw real pixels, so the PNG written by picture()
 * holds the text that was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFragmentTest {
    /**
     * A new server for each test, stopped in stopServer; the solve intent's ResultLink must start
     * with its base URL.
     */
    private HttpServer server;
    /**
     * Set by showCameraTab; the tests read the intents the fragment starts from this activity's
     * shadow.
     */
    private BaseActivity activity;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before any fragment is created.
        app.getSharedPreferences("ActivityCall", 0).edit().putString("appUrl", LocalServer.baseUrl(server)).commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property stops a later test from getting this test's picture path.
        System.clearProperty(FileCameraEngine.PICTURE_PROPERTY);
    }

    /** The camera tab as the main screen shows it: replaced into R.id.viewpager, tag "cameraFragment". */
    private CameraFragment showCameraTab(boolean cameraGranted) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is set before the activity is built, so the fragment sees the granted or
        // denied state from its first start.
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.viewpager);
        activity.setContentView(container);
        CameraFragment fragment = new CameraFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.viewpager, fragment, "cameraFragment").commitNow();
        ShadowLooper.idleMainLooper();
        // This waits only when the permission is granted; with it denied the camera does not open,
        // and waiting would end in the 60 s timeout.
        if (cameraGranted) waitUntil(() -> fragment.cameraView.isOpened());
        return fragment;
    }

    /** A photo of the text, large and centred (empty text: nothing to read). */
    private static File picture(String text) throws Exception {
        // An 800 x 1200 white image. With centred alignment, x = 400 is the horizontal middle and
        // the baseline at y = 650 sits a little below the vertical middle at 600.
        Bitmap bitmap = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setTextSize(140);
        paint.setTextAlign(Paint.Align.CENTER);
        // With an empty string nothing is drawn, which leaves a plain white picture with no
        // equation on it.
        canvas.drawText(text, 400, 650, paint);
        File file = File.createTempFile("equation", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path goes into a JVM-wide system property, so it stays set until stopServer clears
        // it.
        System.setProperty(FileCameraEngine.PICTURE_PROPERTY, file.getAbsolutePath());
        return file;
    }

    private static void waitUntil(BooleanSupplier condition) {
        // The 60 s deadline is wall-clock time. The condition is checked before any idling, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Idling runs callbacks that background threads posted to the main thread, and the 20
            // ms sleep gives those threads time to finish.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so that callers need not declare it.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void scanShowsTheEquationAndSolveOpensItsSteps() throws Exception {
        CameraFragment fragment = showCameraTab(true);
        // The camera is already open at this point; the picture only has to be in place before the
        // shutter press.
        picture("12+30");

        fragment.shutterButton.performClick();
        waitUntil(() -> fragment.resultCard.getVisibility() == View.VISIBLE);

        assertNotNull(fragment.imagePath);
        ShadowWebView problem = shadowOf(fragment.problemView);
        // The loaded HTML is passed as the failure message, so a failing run shows what the
        // problem view actually rendered.
        assertTrue(problem.getLastLoadDataWithBaseURL().data, problem.getLastLoadDataWithBaseURL().data.contains("12+30"));

        fragment.solveButton.performClick();
        Intent steps = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatStepsActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("12+30", steps.getStringExtra("Question"));
        assertEquals("42", steps.getStringExtra("Answer"));
        assertTrue(steps.getStringExtra("ResultLink").startsWith(LocalServer.baseUrl(server)));
        // The "+" of the question has to appear percent-encoded as %2B in the search links.
        assertTrue(steps.getStringExtra("google").contains("12%2B30"));
        assertTrue(steps.getStringExtra("youtube").contains("12%2B30"));
        assertTrue(steps.getBooleanExtra("hideQuestion", false));
    }

    @Test
    public void pictureWithoutAnEquationToastsAndReopensTheCamera() throws Exception {
        CameraFragment fragment = showCameraTab(true);
        picture("");

        fragment.shutterButton.performClick();
        waitUntil(() -> "Equation not detected!!".equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough here: the test also waits for the camera to reopen before
        // it checks the result card and the flash.
        waitUntil(() -> fragment.cameraView.isOpened());
        assertEquals(View.GONE, fragment.resultCard.getVisibility());

        // the flash button works again on the reopened camera
        fragment.flashIcon.performClick();
        assertEquals(Flash.TORCH, fragment.cameraView.getFlash());
    }

    @Test
    public void shutterWithoutNetworkToastsAndTakesNoPicture() throws Exception {
        CameraFragment fragment = showCameraTab(true);
        picture("12+30");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity shadow report that no network is available.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        fragment.shutterButton.performClick();
        // This advances one second of looper time without real waiting, running any callbacks
        // delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Internet not available.", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.cameraView.isOpened());
        // With imagePath still null, no picture was taken.
        assertNull(fragment.imagePath);
    }

    @Test
    public void flashFocusAndCropFrameControls() {
        CameraFragment fragment = showCameraTab(true);

        fragment.flashIcon.performClick();
        assertEquals(Flash.TORCH, fragment.cameraView.getFlash());
        // The drawable's resource id shows which icon the flash button now displays.
        assertEquals(R.drawable.ic_flash_on, shadowOf(fragment.flashIcon.getDrawable()).getCreatedFromResId());
        fragment.flashIcon.performClick();
        assertEquals(Flash.OFF, fragment.cameraView.getFlash());
        assertEquals(R.drawable.ic_flash_off, shadowOf(fragment.flashIcon.getDrawable()).getCreatedFromResId());

        // This is a one-element array so that the anonymous listener can store the focus point it
        // receives.
        PointF[] focus = new PointF[1];
        fragment.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onAutoFocusStart(PointF point) {
                focus[0] = point;
            }
        });
        RelativeLayout frame = fragment.cropControl;
        frame.performClick();
        waitUntil(() -> focus[0] != null);
        // Focus must land at the frame's centre within half a pixel; for example, left 100 and
        // right 500 give x = 300.
        assertEquals((frame.getLeft() + frame.getRight()) / 2f, focus[0].x, 0.5f);
        assertEquals((frame.getTop() + frame.getBottom()) / 2f, focus[0].y, 0.5f);

        int left = frame.getLeft(), top = frame.getTop(), width = frame.getWidth(), height = frame.getHeight();
        // A drag that starts at the frame's middle moves it by (-15, 60) and leaves its size
        // unchanged.
        drag(frame, width / 2f, height / 2f, -15, 60);
        assertEquals(left - 15, frame.getLeft());
        assertEquals(top + 60, frame.getTop());
        assertEquals(width, frame.getWidth());

        // A drag that starts 4 px inside the bottom-right corner resizes the frame instead: the
        // left edge stays where it is, the width grows by 30 and the height by 20.
        drag(frame, width - 4, height - 4, 30, 20);
        assertEquals(left - 15, frame.getLeft());
        assertEquals(width + 30, frame.getWidth());
        assertEquals(height + 20, frame.getHeight());
    }

    /** A finger put down at (x, y) in the view and moved by (dx, dy). */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // Every event shares one down time. The moves go halfway and then the full distance, 10 ms
        // apart, and 100 ms of looper time afterwards lets any posted layout run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void withoutCameraPermissionTheErrorPanelOpensTheAppSettings() {
        CameraFragment fragment = showCameraTab(false);
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        assertFalse(fragment.cameraView.isOpened());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.retryButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this app through a "package:" data URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
