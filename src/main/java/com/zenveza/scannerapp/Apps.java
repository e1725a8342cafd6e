/*
 * Application class that starts Firebase and drives one app-open ad through the nested
 * AppOpenAdManager. Each activity start records that activity and asks the manager to load an ad,
 * unless an ad is on screen. Each time the process comes to the foreground, onMoveToForeground
 * asks the manager to show a ready ad over the activity last recorded. The manager's fields are
 * shared by these calls and by the ad listeners, which clear the loading and showing flags and
 * start the next load. Callers of showAdIfReady continue through AdDismissListener.onDismissed
 * when no ad is ready, or after the shown ad is hidden or fails.
 */
package com.zenveza.scannerapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import firebase.FirebaseApp;

public class Apps
  extends Application
  implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{
  public static boolean calculatorInterstitialPending = true;
  public static UpdateInfo updateInfo;
  public static boolean chatInterstitialPending = true;
  /**
   * Created in onCreate and null before that; lifecycle callbacks dereference it.
   */
  public AppOpenAdManager appOpenAdManager;
  /**
   * Last activity started while no ad was showing; used as the host when an ad is shown on
   * foreground.
   */
  public Activity currentActivity;
  
  public Apps() {}
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
  
  @Override
  public final void onActivityDestroyed(Activity activity) {}
  
  @Override
  public final void onActivityPaused(Activity activity) {}
  
  @Override
  public final void onActivityResumed(Activity activity) {}
  
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
  
  @Override
  public final void onActivityStarted(Activity activity)
  {
    // While an ad is on screen, activity starts neither replace currentActivity nor start a load.
    if (!appOpenAdManager.isShowing)
    {
      try
      {
        currentActivity = activity;
        appOpenAdManager.loadAd(activity);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Firebase is initialised before the analytics instance is requested, because analytics
        // needs an initialised app.
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        try
        {
            // This registration is what makes onActivityStarted run for every activity.
            registerActivityLifecycleCallbacks(this);
            // observe the process lifecycle so that onMoveToForeground gets called
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdManager = new Apps.AppOpenAdManager();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground()
    {
        try
        {
            // Shows over the activity recorded by onActivityStarted; FOREGROUND_LISTENER is told
            // when the ad ends or when no ad is ready.
            appOpenAdManager.showAdIfReady(currentActivity, ForegroundAdListener.FOREGROUND_LISTENER);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
  
    /**
     * Lets the code that asked for an ad continue, such as opening the next screen, once the ad
     * flow is over.
     */
    public static abstract interface AdDismissListener
    {
        public abstract void onDismissed();
    }

    public static final class AppOpenAdManager
    {
        /**
         * Null until the first load, and again after a shown ad ends or a load fails.
         */
        public MaxAppOpenAd appOpenAd = null;
        /**
         * True from the start of a load until its load or display-failure callback.
         */
        public boolean isLoading = false;
        /**
         * True from just before showAd until the ad is hidden, fails to display or fails to load.
         */
        public boolean isShowing = false;
        /**
         * Wall-clock milliseconds of the last successful load; 0 before any.
         */
        public long lastLoadTime = 0L;

        // an ad counts as available for four hours after it was loaded
        public final boolean isAdAvailable()
        {
            boolean bool;
            // 14400000 ms is 4 × 3600000 ms. During the first load, lastLoadTime is still 0, so
            // the difference is the whole current epoch time, far above the limit, and the ad is
            // unavailable until onAdLoaded stamps the time.
            if ((appOpenAd != null) && (new Date().getTime() - lastLoadTime < 14400000L)) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }

        /**
         * Returns early while a request is pending or while an ad is still within its four hours.
         * Otherwise it builds a new ad for the unit id in the string resource and starts loading
         * it.
         */
        public final void loadAd(Context context)
        {
            try
            {
                if (isLoading) {
                    return;
                }
                if (isAdAvailable()) {
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
            try
            {
                // Set before the request, so that a second call made before a callback arrives
                // returns early.
                isLoading = true;
                appOpenAd = new MaxAppOpenAd(context.getResources().getString(R.string.applovin_appopen), context);
                // showAdIfReady later replaces this listener, so these callbacks only cover the
                // load.
                appOpenAd.setListener(new MaxAdListener()
                {
                    @Override
                    public void onAdClicked(MaxAd ad) {}

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error)
                    {
                        Apps.AppOpenAdManager.this.isLoading = false;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {}

                    @Override
                    public void onAdHidden(MaxAd ad) {}

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error)
                    {
                        // The failed ad is dropped so isAdAvailable does not take it for the last
                        // loaded one, and the next activity start loads again.
                        Apps.AppOpenAdManager.this.appOpenAd = null;
                        Apps.AppOpenAdManager.this.isLoading = false;
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad)
                    {
                        try
                        {
                            // Stamping the time here starts the four-hour window that
                            // isAdAvailable checks.
                            Apps.AppOpenAdManager.this.isLoading = false;
                            Apps.AppOpenAdManager.this.lastLoadTime = new Date().getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                appOpenAd.loadAd();
            }
            catch (Resources.NotFoundException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Shows the loaded ad over the given activity, or reports dismissal at once and loads a
         * new ad when none is available.
         */
        public final void showAdIfReady(final Activity activity, final Apps.AdDismissListener listener)
        {
            // A second call while an ad is on screen returns without calling listener.
            if (isShowing) {
                return;
            }
            if (!isAdAvailable()) {
                try
                {
                    // The listener runs before the load starts, so the caller moves on at once
                    // instead of waiting for an ad.
                    listener.onDismissed();
                    loadAd(activity);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
            }
            try
            {
                // Replaces the load listener so that display outcomes reach this caller. The three
                // end callbacks all reset the same state and request the next ad.
                appOpenAd.setListener(new MaxAdListener()
                {
                    @Override
                    public void onAdClicked(MaxAd ad) {}

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error)
                    {
                        try
                        {
                            // Dropping the ad makes isAdAvailable false, so the same ad is not
                            // shown twice.
                            Apps.AppOpenAdManager.this.appOpenAd = null;
                            Apps.AppOpenAdManager.this.isShowing = false;
                            listener.onDismissed();
                            Apps.AppOpenAdManager.this.loadAd(activity);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {}

                    @Override
                    public void onAdHidden(MaxAd ad)
                    {
                        try
                        {
                            Apps.AppOpenAdManager.this.appOpenAd = null;
                            Apps.AppOpenAdManager.this.isShowing = false;
                            listener.onDismissed();
                            Apps.AppOpenAdManager.this.loadAd(activity);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error)
                    {
                        try
                        {
                            Apps.AppOpenAdManager.this.appOpenAd = null;
                            Apps.AppOpenAdManager.this.isShowing = false;
                            listener.onDismissed();
                            Apps.AppOpenAdManager.this.loadAd(activity);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {}
                });
                // Set before showAd, so activity starts during the ad skip loading and a second
                // showAdIfReady returns.
                isShowing = true;
                appOpenAd.showAd();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
