/*
 * Hosts a two-page swipeable pager of 2D and 3D shape fragments, with a custom two-tab bar below
 * it. Tapping a tab only moves the pager, and every page change repaints the bar, so swipes and
 * taps update the highlight through the same listener. A tab shows its selection through the
 * icon's selected state and the label color. The header icon goes back with a fade.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import base.BaseActivity;
import base.BaseFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import app.math.ui.ThreeDShapeFragment;
import app.math.ui.TwoDShapeFragment;
import app.ads.StatusBarHelper;

public class GeometryActivity extends BaseActivity implements View.OnClickListener {

    public ImageView headerIcon;
    public RelativeLayout tab1Layout, tab2Layout;
    public ImageView tab1Icon, tab2Icon;
    public TextView tab1Text, tab2Text;
    /**
     * These are the label colors for idle and active tabs. Each is six hex digits, so it parses to
     * a fully opaque color.
     */
    public int unselectedColor = Color.parseColor("#958562");
    public int selectedColor = Color.parseColor("#FCE84F");
    public ViewPager pager;
    public TabPagerAdapter tabAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geometry);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        headerIcon = findViewById(R.id.ivLeftHeader);
        TextView headerText = findViewById(R.id.tvHeaderText);

        tab1Layout = findViewById(R.id.lv_bottom_1);
        tab2Layout = findViewById(R.id.lv_bottom_2);
        tab1Icon = findViewById(R.id.iv_tab_1);
        tab2Icon = findViewById(R.id.iv_tab_2);
        tab1Text = findViewById(R.id.tv_tab_1);
        tab2Text = findViewById(R.id.tv_tab_2);
        pager = findViewById(R.id.vpGeometry);
        // Fragments and titles are added in matching order: index 0 is the 2D page titled "Camera"
        // and index 1 is the 3D page titled "Chat". The pager queries the adapter when setAdapter
        // runs, so both entries must be added before that call.
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabAdapter.fragments.add(new TwoDShapeFragment());
        tabAdapter.titles.add("Camera");
        tabAdapter.fragments.add(new ThreeDShapeFragment());
        tabAdapter.titles.add("Chat");
        pager.setAdapter(tabAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Any position other than 0 highlights tab 2, which is correct with exactly two
                // pages. resetTabs runs first so that only one tab ever looks selected.
                if (position == 0) {
                    resetTabs();
                    tab1Icon.setSelected(true);
                    tab1Text.setTextColor(selectedColor);

                } else {
                    resetTabs();
                    tab2Icon.setSelected(true);
                    tab2Text.setTextColor(selectedColor);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        headerIcon.setOnClickListener(view -> onBackPressed());

        // The page-change listener is not called for the page shown at start, so the first tab is
        // highlighted here by hand.
        resetTabs();
        tab1Icon.setSelected(true);
        tab1Text.setTextColor(selectedColor);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the closing transition
        // fades instead of using the default animation.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Returns both tabs to their idle look. Callers then mark exactly one tab as selected.
     */
    public final void resetTabs() {
        tab1Icon.setSelected(false);
        tab2Icon.setSelected(false);
        tab1Text.setTextColor(unselectedColor);
        tab2Text.setTextColor(unselectedColor);
    }

    @Override
    public void onClick(View view) {
        // Taps change only the page, and the highlight then updates through onPageSelected. Clicks
        // from any other view fall through without effect.
        switch (view.getId()) {

            case R.id.lv_bottom_1:
                pager.setCurrentItem(0);
                break;
            case R.id.lv_bottom_2:
                pager.setCurrentItem(1);
                break;
        }

    }

    /**
     * The count comes from fragments, so titles needs at least as many entries, or
     * getPageTitle(position) throws IndexOutOfBoundsException.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragments list drives getCount and getItem. The titles list is read at the same
         * position by getPageTitle.
         */
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<CharSequence> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
