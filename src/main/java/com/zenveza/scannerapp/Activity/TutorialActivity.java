/*
 * Runs a three-page tutorial pager that closes only when Next or Skip is tapped, since the back
 * press is overridden to do nothing. onCreate builds the pages with
 * TutorialPageFragment.newInstance for indexes 0 to 2 and attaches a dots indicator. It also
 * registers a page listener that shows or hides the arrows and buttons for each position. onClick
 * serves all four controls: it moves one page left or right within 0 to 2, or it finishes the
 * activity.
 */
package com.zenveza.scannerapp.Activity;

import base.BaseFragment;
import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.StatusBarHelper;
import fragments.TutorialPageFragment;

import com.zenveza.scannerapp.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import base.BaseActivity;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public TutorialPagerAdapter pagerAdapter;
    public ImageView leftArrow, rightArrow;
    public TextView nextButton, skipButton;
    public DotsIndicator dotsIndicator;

    /**
     * Back presses are left unhandled, so back neither closes the tutorial nor goes anywhere; only
     * the finish call in onClick ends it.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        StatusBarHelper.setup(findViewById(R.id.statusbar));

        viewPager = findViewById(R.id.vpTutorial);

        leftArrow = findViewById(R.id.ivLeft);
        rightArrow = findViewById(R.id.ivRight);
        nextButton = findViewById(R.id.ivNext);
        skipButton = findViewById(R.id.tvSkip);

        dotsIndicator = findViewById(R.id.vpIndicator);

        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        // The page indexes 0 to 2 have to match the positions tested in onPageSelected and the
        // last-page bound of 2 in onClick.
        pagerAdapter.addFragment(TutorialPageFragment.newInstance(0), "123");
        pagerAdapter.addFragment(TutorialPageFragment.newInstance(1), "456");
        pagerAdapter.addFragment(TutorialPageFragment.newInstance(2), "789");

        viewPager.setAdapter(pagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 hides the left arrow and Next but keeps their space (INVISIBLE), page 1
                // removes Next from the layout with GONE, and page 2 hides the right arrow and
                // removes Skip. The state at launch comes from the layout, because this callback
                // does not fire for the initial page.
                if (position == 0) {
                    leftArrow.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);

                    skipButton.setVisibility(View.VISIBLE);
                } else if (position == 1) {

                    leftArrow.setVisibility(View.VISIBLE);

                    rightArrow.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    skipButton.setVisibility(View.VISIBLE);
                } else if (position == 2) {

                    leftArrow.setVisibility(View.VISIBLE);

                    rightArrow.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.GONE);
                }
            }
        });

        // The indicator is attached after setAdapter, so the pager already has its three pages.
        dotsIndicator.setViewPager(viewPager);

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all four controls, and it tells them apart by view id.
        int id = v.getId();
        if (id == R.id.ivLeft) {

            // For example, a left tap on page 1 moves to page 0, while on page 0 it returns early
            // because there is no earlier page.
            if (viewPager.getCurrentItem() == 0) {
                return;
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }


        } else if (id == R.id.ivRight) {
            // The bound 2 is the last index of the three pages, so adding pages means raising it
            // too.
            if (viewPager.getCurrentItem() == 2) {
                return;
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }

        } else if (id == R.id.ivNext || id == R.id.tvSkip) {
            // Next and Skip both just finish the activity, which returns to whatever screen
            // started it.
            finish();
        }
    }

    /**
     * fragments and titles grow together in addFragment, so position i indexes both, and getItem
     * hands back the prebuilt instance, not a new one.
     */
    public static final class TutorialPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return titles.get(position);
        }

        @Override
        public final BaseFragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
