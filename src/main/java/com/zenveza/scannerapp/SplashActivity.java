/*
 * Launch screen that either plays a three-page intro or waits briefly, then moves on toward
 * CarmeraActivity. A "Splash" flag in shared preferences picks the path. On the first run a
 * ViewPager shows three images while a Handler-posted runnable fills one progress bar per page in
 * 30 ms steps. When the third bar fills, the flag is saved and the app-open ad manager is asked to
 * show an ad, and SplashFinishListener opens the next screen when the ad ends or none is ready. On
 * later runs the splash layout is shown and a DelayedStartTask is posted to run after 4000 ms.
 */
package com.zenveza.scannerapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import java.util.ArrayList;

import app.ads.RecyclablePagerAdapter;

import tasks.DelayedStartTask;

public class SplashActivity extends BaseActivity
{
    /**
     * Filled in onCreate only on the first run; its size is the pager's page count.
     */
    public ArrayList<Integer> imageResIds = new ArrayList<>();

    public RelativeLayout splashLayout;

    /**
     * currentPage is 1-based and progress is the next value for the current bar; progress starting
     * at 1 makes the first page one tick shorter.
     */
    public int progress = 1, currentPage = 1;
    public ViewPager viewPager;

    public ProgressBar progressBar1, progressBar2, progressBar3;

    public Handler handler;

    public boolean isSplashShown;

    public Intent nextIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashLayout = findViewById(R.id.lv_splash);
        SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // False until the intro has finished once, so a fresh install takes the intro path.
        isSplashShown = prefs.getBoolean("Splash", false);

        // Held in a field because the runnable and SplashFinishListener both start it later.
        nextIntent = new Intent(getApplicationContext()
                , CarmeraActivity.class
        );

        if (!isSplashShown)
        {
            // Hides the splash layout so the intro pager and progress bars are the visible
            // content.
            splashLayout.setVisibility(View.GONE);

            imageResIds = new ArrayList<>();
            imageResIds.add(R.drawable.ic_splash_1);
            imageResIds.add(R.drawable.ic_splash_2);
            imageResIds.add(R.drawable.ic_splash_3);

            viewPager = findViewById(R.id.viewPager);

            progressBar1 = findViewById(R.id.progress1);
            progressBar2 = findViewById(R.id.progress2);
            progressBar3 = findViewById(R.id.progress3);

            handler = new Handler();
            // The first tick comes after 30 ms; the runnable reposts itself until the third page
            // completes.
            handler.postDelayed(progressRunnable, 30); // Cập nhật ProgressBar mỗi 30ms

            viewPager.setAdapter(new SplashPagerAdapter());
        }
        else
        {
            splashLayout.setVisibility(View.VISIBLE);

            // splash pages were already shown: continue after a short delay
            new Handler().postDelayed(new DelayedStartTask(this, 16), 4000);
        }

    }

    public final class SplashPagerAdapter extends RecyclablePagerAdapter<SplashPagerAdapter.PageViewHolder>
    {
        public final SplashActivity activity = SplashActivity.this;

        public final class PageViewHolder extends RecyclablePagerAdapter.ViewHolder
        {
            public final ImageView imageView;

            public PageViewHolder(ViewGroup parent)
            {
                // The ImageView is created with the pager's context and becomes the holder's root
                // view.
                this(new ImageView(parent.getContext()));
            }

            private PageViewHolder(ImageView view)
            {
                super(view);

                this.imageView = view;
                // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        @Override
        public final int getItemCount()
        {
            return imageResIds.size();
        }
    }

    /**
     * Traced with 30 ms ticks: page 1 shows 1 to 99 in 99 ticks (about 2.97 s), pages 2 and 3 each
     * show 0 to 99 in 100 ticks (about 3 s), so the intro lasts about 9 s.
     */
    public Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (currentPage == 1)
            {
                progressBar1.setProgress(progress++);
                if (progress >= 100) {
                    currentPage = currentPage +1;
                    progress = 0;
                    // Maps the 1-based page to the pager's 0-based index: page 2 shows item 1.
                    viewPager.setCurrentItem(currentPage - 1);
                }
            }
            else if (currentPage == 2)
            {
                progressBar2.setProgress(progress++);
                if (progress >= 100) {
                    currentPage = currentPage +1;
                    progress = 0;
                    viewPager.setCurrentItem(currentPage - 1);
                }
            }
            else if (currentPage == 3)
            {
                progressBar3.setProgress(progress++);
                if (progress >= 100) {
                    currentPage = currentPage;
                    progress = 0;

                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                            prefsName, Context.MODE_PRIVATE
                    );
                    // commit() writes synchronously, so the flag is stored before the next screen
                    // opens and the next launch skips the intro.
                    prefs.edit().putBoolean("Splash", true).commit();

                    try
                    {
                        Application app = getApplication();

                        // Only the Apps application holds the ad manager; in any other case the
                        // next activity starts directly.
                        if (app instanceof Apps)
                            try
                            {
                                ((Apps)app).appOpenAdManager.showAdIfReady(
                                        SplashActivity.this
                                        , new SplashFinishListener(
                                                SplashActivity.this
                                        )
                                );
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        else
                            try
                            {
                                startActivity(nextIntent);
                                finish();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Returning without reposting ends the progress loop.
                    return;
                }
            }

            handler.postDelayed(this, 30); // Tiếp tục cập nhật sau 30ms
        }
    };
}
