/*
 * Shows the solution for one scanned question in three swipeable pages: a step-by-step math page
 * and two GoogleAnswerFragment pages fed different query strings. onCreate copies the intent
 * extras into fields and packs them into per-fragment argument bundles. It then registers the
 * fragments in a TabsAdapter in page order and hooks a page listener that recolors the bottom tab
 * icons and labels and sets the title, with resetTabs as the first step of every highlight change.
 * requestInAppReview is a separate entry point that runs a series of StartupChecks before asking
 * the Play Core review API for a review flow.
 */
package com.zenveza.scannerapp.Activity;

import base.BaseFragment;
import androidx.fragment.app.FragmentPagerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import app.camera.ChatStepsFragment;
import app.camera.GoogleAnswerFragment;

import checks.StartupChecks;

import com.google.android.play.core.review.ReviewManager;

import base.BaseActivity;

import clicks.QuestionClickListener;

import com.zenveza.scannerapp.R;

import listeners.ActionClickListener;
import listeners.BackClickListener;
import listeners.ChatClickListener;

import callbacks.ActivityHolder;

import util.NetworkUtils;

import java.util.ArrayList;

public class ChatStepsActivity extends BaseActivity{
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * These hold the raw intent extras; any extra the caller omitted is null here and is passed on
     * to the fragments unchanged.
     */
    public String question,answer,algebra,optionValue,resultLink, googleQuery, youtubeQuery;
    /**
     * These are the same instances that the TabsAdapter serves, kept so the activity can reach
     * each page directly.
     */
    public ChatStepsFragment mathFragment;
    public GoogleAnswerFragment googleFragment;
    public GoogleAnswerFragment youtubeFragment;

    /**
     * These are the label colors for the highlighted tab and for the other two; resetTabs applies
     * the second to all labels before onPageSelected applies the first to one.
     */
    public int selectedColor = Color.parseColor("#FCE84F");
    public int unselectedColor = Color.parseColor("#958562");

    public ViewPager viewPager;
    public TextView titleView;
    public ImageView tabIcon1, tabIcon2, tabIcon3;
    public TextView tabLabel1, tabLabel2, tabLabel3;
    public ReviewManager reviewManager;
    public TabsAdapter tabsAdapter;
    public ImageView backImg;
    public RelativeLayout lv_bottom_math;
    public RelativeLayout lv_bottom_google;
    public RelativeLayout lv_bottom_youtube;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_step_activity);


        StatusBarHelper.setup(findViewById(R.id.statusbar));

        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.tv_title);
        backImg = findViewById(R.id.iv_back);


        lv_bottom_math = findViewById(R.id.lv_bottom_1);
        lv_bottom_google = findViewById(R.id.lv_bottom_2);
        lv_bottom_youtube = findViewById(R.id.lv_bottom_3);

        // Tab Icons
        tabIcon1 = findViewById(R.id.iv_tab_1);
        tabIcon2 = findViewById(R.id.iv_tab_2);
        tabIcon3 = findViewById(R.id.iv_tab_3);

        // Tab Labels
        tabLabel1 = findViewById(R.id.tv_tab_1);
        tabLabel2 = findViewById(R.id.tv_tab_2);
        tabLabel3 = findViewById(R.id.tv_tab_3);

        question = getIntent().getStringExtra("Question");
        answer = getIntent().getStringExtra("Answer");
        algebra = getIntent().getStringExtra("Algebra");
        optionValue = getIntent().getStringExtra("OptionValue");
        resultLink = getIntent().getStringExtra("ResultLink");

        googleQuery = getIntent().getStringExtra("google");
        youtubeQuery = getIntent().getStringExtra("youtube");

        // This flag defaults to false when the caller sets no hideQuestion extra.
        boolean hideQuestionInScan = getIntent().getBooleanExtra("hideQuestion", false);

        // The math page gets every answer field under param-prefixed keys plus the hideQuestion
        // flag, so these keys have to match the ones ChatStepsFragment reads.
        ChatStepsFragment chatStepsFragment = new ChatStepsFragment();
        Bundle mathArgs = new Bundle();
        mathArgs.putString("paramQuestion", question);
        mathArgs.putString("paramAnswer", answer);
        mathArgs.putString("paramAlgebra", algebra);
        mathArgs.putString("paramOptionValue", optionValue);
        mathArgs.putString("paramResultLink", resultLink);
        mathArgs.putBoolean("hideQuestion", hideQuestionInScan);
        chatStepsFragment.setArguments(mathArgs);
        mathFragment = chatStepsFragment;

        // The second and third pages are two instances of the same fragment class that differ only
        // in the query stored under paramQuestion.
        GoogleAnswerFragment googleAnswerFragment = new GoogleAnswerFragment();
        Bundle googleArgs = new Bundle();
        googleArgs.putString("paramQuestion", googleQuery);
        googleAnswerFragment.setArguments(googleArgs);
        googleFragment = googleAnswerFragment;

        GoogleAnswerFragment youtubeAnswerFragment = new GoogleAnswerFragment();
        Bundle youtubeArgs = new Bundle();
        youtubeArgs.putString("paramQuestion", youtubeQuery);
        youtubeAnswerFragment.setArguments(youtubeArgs);
        youtubeFragment = youtubeAnswerFragment;

        // Setup ViewPager and Adapter
        tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        // The order of adding fixes the page positions: 0 is math, 1 is Google and 2 is Youtube,
        // which the branches in onPageSelected depend on.
        tabsAdapter.addFragment(mathFragment, "Math Scanner");
        tabsAdapter.addFragment(googleFragment, "Google");
        tabsAdapter.addFragment(youtubeFragment, "Youtube");
        viewPager.setAdapter(tabsAdapter);

        // Custom Tab Selection Logic
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int px) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each branch clears all three tabs first, then highlights the tab for the new
                // page and sets the title; a position outside 0 to 2 changes nothing.
                if (position == 0) {
                    resetTabs();
                    tabIcon1.setSelected(true);
                    tabLabel1.setTextColor(selectedColor);
                    titleView.setText("Maths Steps");
                } else if (position == 1) {
                    resetTabs();
                    titleView.setText("Google Steps");
                    tabIcon2.setSelected(true);
                    tabLabel2.setTextColor(selectedColor);

                } else if (position == 2) {
                    resetTabs();
                    titleView.setText("Youtube Steps");
                    tabIcon3.setSelected(true);
                    tabLabel3.setTextColor(selectedColor);
                }
            }
        });

        // There are only three pages, so a limit of 3 keeps every page attached whichever one is
        // shown, and swiping never destroys another page's view.
        viewPager.setOffscreenPageLimit(3);

         // Back and the three bottom tab areas each get their own listener object, built with this
         // activity and an integer code.
         backImg.setOnClickListener(new BackClickListener(this, 2));

         lv_bottom_math.setOnClickListener(new ChatClickListener(this, 1));

         lv_bottom_google.setOnClickListener(new ActionClickListener(this, 1));

         lv_bottom_youtube.setOnClickListener(new QuestionClickListener(this, 5));

        // onPageSelected does not fire for the page that is current when the adapter is first set,
        // so the first tab is highlighted here by hand to match page 0.
        tabIcon1.setSelected(true);
        tabLabel1.setTextColor(selectedColor);

        LinearLayout lv_ads = findViewById(R.id.lv_google_banner);
        AdManager.showBanner(this, lv_ads);

    }

    /**
     * Runs the checks in this fixed order, with check7 before check6, then builds a ReviewManager
     * and requests a review flow whose completion goes to an ActivityHolder with code 9. An
     * exception from any check or from creating the manager is caught and printed, which also
     * skips the review request.
     */
    public final void requestInAppReview() {
        try {
            StartupChecks checks = new StartupChecks(this);
            checks.check1();
            checks.check2();
            checks.check3();
            checks.check4();
            checks.check5();
            checks.check7();
            checks.check6();

            // Initialize review manager
            reviewManager = NetworkUtils.createReviewManager(getApplicationContext());

            reviewManager.requestReviewFlow().addOnCompleteListener(new ActivityHolder(this, 9));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all three tabs to the unselected look; callers then mark one tab as selected, so
     * calling this alone leaves no tab highlighted.
     */
    public final void resetTabs() {
        tabIcon1.setSelected(false);
        tabIcon2.setSelected(false);
        tabIcon3.setSelected(false);

        tabLabel1.setTextColor(unselectedColor);
        tabLabel2.setTextColor(unselectedColor);
        tabLabel3.setTextColor(unselectedColor);
    }

    /**
     * Serves a fixed list of prebuilt fragments; fragments and titles are parallel lists kept in
     * step by addFragment, so index i in each describes page i.
     */
    public static final class TabsAdapter extends FragmentPagerAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Every add happens in onCreate before setAdapter, because the pager takes its page count
         * from getCount; adding later without notifyDataSetChanged would leave that count stale.
         */
        public final void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // A position outside the list throws IndexOutOfBoundsException from ArrayList.get.
            return titles.get(position);
        }

        @Override
        public final BaseFragment getItem(int position) {
            // Returns the stored instance rather than building a new one; FragmentPagerAdapter
            // asks for an item only when its fragment manager holds no fragment for that position.
            return fragments.get(position);
        }
    }
}
