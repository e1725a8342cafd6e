/*
 * Tests how SplashActivity starts, advancing the paused main looper by fixed amounts. On first
 * start it plays a three-page pager with progress bars, saves the "Splash" flag in the
 * "ActivityCall" preferences and opens CarmeraActivity. Once that flag is set, a static splash
 * waits four seconds and then goes on. The flag is the only state carried between starts, and both
 * tests read or preset it through the same preferences file.
 */
package com.zenveza.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import app.camera.LearnFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, so every activity in the test is built after it.
        AppStart.createProviders();
    }

    private static SharedPreferences activityCall() {
        // Mode 0 is Context.MODE_PRIVATE; this is the file the "Splash" flag is read from and
        // preset in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", 0);
    }

    @Test
    public void firstStartPlaysTheThreePagesSavesTheFlagAndOpensTheMainScreenOnLearn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewPager);
        assertEquals(View.GONE, splash.findViewById(R.id.lv_splash).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());

        // Three seconds fill the first page's progress bar to 99 and move the pager to page 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(99, ((ProgressBar) splash.findViewById(R.id.progress1)).getProgress());
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
        // With page 2 showing, the flag is still unset and nothing has been launched.
        assertFalse(activityCall().getBoolean("Splash", false));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Four more seconds finish the third page, then the flag is saved and the main screen is
        // launched.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(99, ((ProgressBar) splash.findViewById(R.id.progress3)).getProgress());
        assertTrue(activityCall().getBoolean("Splash", false));
        // the app-open ad stand-in has no ad, so the main screen follows at once
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CarmeraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen, built from the very intent the splash sent, opens on LearnFragment in
        // its viewpager container with iv_tint_3 visible.
        CarmeraActivity main = Robolectric.buildActivity(CarmeraActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.viewpager) instanceof LearnFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tint_3).getVisibility());
    }

    @Test
    public void laterStartShowsTheStaticSplashAndGoesOnAfterFourSeconds() {
        // commit writes synchronously, so the flag is in place before the activity is built.
        activityCall().edit().putBoolean("Splash", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lv_splash).getVisibility());

        // Advancing 3.9 s and then 0.1 s pins the delay at four seconds: nothing starts before
        // that point, and CarmeraActivity starts at it.
        ShadowLooper.idleMainLooper(3_900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(CarmeraActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
