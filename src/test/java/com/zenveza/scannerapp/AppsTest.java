package com.zenveza.scannerapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.zenveza.scannerapp.Activity.TutorialActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    private ActivityController<TutorialActivity> controller;

    /** Leaves the process in the background: ProcessLifecycleOwner outlives this test's Application. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void startsUpAndShowsAReadyAppOpenAdWhenTheProcessComesToTheForeground() throws Exception {
        Apps app = (Apps) RuntimeEnvironment.getApplication();
        assertNotNull(app.appOpenAdManager);
        AppStart.createProviders();
        // an app-open ad that loaded a minute ago is still usable
        app.appOpenAdManager.appOpenAd = new MaxAppOpenAd(app.getString(R.string.applovin_appopen), app);
        app.appOpenAdManager.lastLoadTime = new Date().getTime() - 60_000L;

        controller = Robolectric.buildActivity(TutorialActivity.class).setup();
        Activity activity = controller.get();

        assertSame(activity, app.currentActivity);
        // the process's ON_START reached onMoveToForeground, which showed the ad
        assertTrue(app.appOpenAdManager.isShowing);
    }

    @Test
    public void aReloadThatFailsLeavesNoAdToShowEvenWithinFourHoursOfTheLastLoad() throws Exception {
        Apps app = (Apps) RuntimeEnvironment.getApplication();
        AppStart.createProviders();
        // the last ad loaded a minute ago and has been shown; the activity start reloads, and that fails
        app.appOpenAdManager.lastLoadTime = new Date().getTime() - 60_000L;

        controller = Robolectric.buildActivity(TutorialActivity.class).setup();

        assertNull(app.appOpenAdManager.appOpenAd);
        assertFalse(app.appOpenAdManager.isShowing);
    }
}
