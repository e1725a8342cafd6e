package com.zenveza.scannerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.HttpsFrontend;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric the way a launcher does, and nothing more: the local server
 * (with its HTTPS front for the hosts the code names) and the remote-config setting pointing at
 * it, then the manifest's launcher activity, or the one named by -Dactivity (as "am start -n"
 * names it: "com.zenveza.scannerapp/.CarmeraActivity", a class name, or a simple name). The looper
 * runs on through the splash, following each activity the app starts; then a screenshot of the
 * screen reached is saved (-Dscreenshot, default target/screenshots/) and its visible texts are
 * printed. Not matched by surefire's patterns: RunApp runs it (mvn ... exec:exec@run-app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static final long RUN_MILLIS = 12_000;

    @Test
    public void launch() throws Exception {
        HttpServer server = LocalServer.start(0);
        HttpServer https = HttpsFrontend.start(server);
        try {
            if (System.getProperty("remoteconfig.appUrl") == null) {
                System.setProperty("remoteconfig.appUrl", LocalServer.baseUrl(server));
                System.setProperty("remoteconfig.appSubUrl", LocalServer.baseUrl(server) + "Formula/");
            }
            AppStart.createProviders();
            Context context = RuntimeEnvironment.getApplication();
            String named = System.getProperty("activity", "");
            // as a launcher starts its app, or as "am start -n" starts the activity named
            Intent intent = (named.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent())
                    .setComponent(component(context, named));
            Activity activity = start(intent);
            // the app's own timers run on the looper's clock; its network and config work on real threads
            for (long t = 0; t < RUN_MILLIS; t += 100) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
                activity = follow(activity);
            }
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                activity = follow(activity);
            }
            View screen = activity.getWindow().getDecorView();
            List<View> dialogs = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) dialogs.add(dialog.getWindow().getDecorView());
            }
            File out = new File(System.getProperty("screenshot",
                    "target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
            out.getAbsoluteFile().getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            for (View dialog : dialogs) {
                // a dialog is drawn over the screen, centred as its window is
                canvas.save();
                canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screen reached: " + activity.getClass().getName() + "; screenshot " + out.getAbsolutePath());
            System.out.println("Visible texts:");
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            for (View dialog : dialogs) collectTexts(dialog, texts);
            for (String text : texts) System.out.println("  " + text);
        } finally {
            https.stop(0);
            server.stop(0);
        }
    }

    /** The launcher activity of the manifest, or the one named. */
    private static ComponentName component(Context context, String name) {
        String pkg = context.getPackageName();
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("The manifest names no launcher activity");
            return new ComponentName(pkg, found.get(0).activityInfo.name);
        }
        if (name.contains("/")) name = name.substring(name.indexOf('/') + 1);
        if (name.startsWith(".")) name = pkg + name;
        else if (!name.contains(".")) name = pkg + "." + name;
        return new ComponentName(pkg, name);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + intent.getComponent().flattenToShortString());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the current one started (of this app), once started; else the current one. */
    private static Activity follow(Activity current) throws ClassNotFoundException {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !next.getComponent().getPackageName().equals(current.getPackageName())) {
            return current;
        }
        return start(next);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
