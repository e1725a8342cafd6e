/*
 * Hosts eleven shape calculators as ViewPager pages with tabs. Every page is a ShapeFragment,
 * built with a distinct number from 1 to 11 and a title. onCreate registers them in TabAdapter,
 * shows the selected page's title in the header, narrows the tabs and requests a randomly chosen
 * native ad layout. The right header clears the three inputs of whichever page is current and
 * hides its result. The left header goes back.
 */
package com.zenveza.scannerapp.calculation.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.StatusBarHelper;

import com.google.android.material.tabs.TabLayout;
import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Random;

import androidx.fragment.app.Fragment;
import base.BaseActivity;
import util.ViewUtils;
import fragments.ShapeFragment;

public final class PerimeterAreaActivity extends BaseActivity implements View.OnClickListener {
    public ImageView leftHeader;
    public ImageView rightHeader;
    public TabLayout tabs;
    public TextView headerText;
    public ViewPager pager;
    /**
     * Filled in onCreate and read in onClick to find the fragment at the pager's current index.
     */
    public TabAdapter adapter;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, rightHeader)) {
            // Reset the inputs of the shape currently shown
            ShapeFragment shapeFragment = (ShapeFragment) adapter.fragments.get(pager.getCurrentItem());
            Editable editable = Editable.Factory.getInstance().newEditable("");
            shapeFragment.firstValue.setText(editable);
            shapeFragment.secondValue.setText(editable);
            // All three fields are cleared and hinted "0" on every page, whatever the shape.
            shapeFragment.thirdValue.setText(editable);
            shapeFragment.firstValue.setHint("0");
            shapeFragment.secondValue.setHint("0");
            shapeFragment.thirdValue.setHint("0");
            // The result is set to GONE only when it is not already gone.
            if (shapeFragment.resultView.getVisibility() != View.GONE) {
                shapeFragment.resultView.setVisibility(View.GONE);
            }
        } else if (ViewUtils.areEqual(view, leftHeader)) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_perimeter_area);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        leftHeader = findViewById(R.id.ivLeftHeader);
        rightHeader = findViewById(R.id.ivRightHeader);
        tabs = findViewById(R.id.tabLayout);
        headerText = findViewById(R.id.tvHeaderText);
        pager = findViewById(R.id.viewPager);

        adapter = new TabAdapter(getSupportFragmentManager());

        // The call order sets each page's index, so the first tab is at index 0 and the last one
        // added, at index 10, is the final tab.
        adapter.addFragment(new ShapeFragment(1), "Triangle");
        adapter.addFragment(new ShapeFragment(2), "Square");
        adapter.addFragment(new ShapeFragment(3), "Rectangle");
        adapter.addFragment(new ShapeFragment(4), "Parallelogram");
        adapter.addFragment(new ShapeFragment(5), "Trapezoid");
        adapter.addFragment(new ShapeFragment(6), "Rhombus");
        adapter.addFragment(new ShapeFragment(7), "Pentagon");
        adapter.addFragment(new ShapeFragment(8), "Hexagon");
        adapter.addFragment(new ShapeFragment(9), "Circle");
        adapter.addFragment(new ShapeFragment(10), "Circle_Arc");
        adapter.addFragment(new ShapeFragment(11), "Ellipse");

        pager.setAdapter(adapter);
        // Using the title count as the limit keeps all eleven pages attached, so entered values
        // survive swiping between tabs.
        pager.setOffscreenPageLimit(adapter.titles.size());
        tabs.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The lookup uses the same index as the fragments list, so the header shows the
                // selected page's title.
                headerText.setText((CharSequence) adapter.titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setCurrentItem(0);
        rightHeader.setOnClickListener(this);
        leftHeader.setOnClickListener(this);

        // Make every tab but the last one as narrow as possible
        try {
            // The first child of the TabLayout is treated as the tab container; every tab except
            // the last gets weight 0, width 10 and a 12 end margin.
            ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
            for (int j = 0; j < vg.getChildCount() - 1; j++) {
                try {
                    View vgTab = vg.getChildAt(j);
                    LinearLayout.LayoutParams vgLp = (LinearLayout.LayoutParams) vgTab.getLayoutParams();
                    // Removing the weight stops the tab from stretching into spare width.
                    vgLp.weight = 0;
                    vgLp.setMarginEnd(12);
                    vgLp.width = 10;
                    vgTab.setLayoutParams(vgLp);
                    tabs.requestLayout();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Pick one of the native ad layouts at random
        int adType = new Random().nextInt(4)+1;
        if(adType==1) {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
        }else if(adType==2){
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
        }else if(adType==3){
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
        }else {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner_dialog");
        }
    }

    /**
     * Keeps fragment and title at the same index, appending both together only through
     * addFragment (instantiateItem swaps in the page shown). The count, title and page lookups
     * rely on this.
     */
    public static final class TabAdapter extends FragmentPagerAdapter {
        /**
         * Raw lists that addFragment grows in pairs; reads cast to the expected type.
         */
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final int getCount() {
            // Counts fragments only, which matches titles because both grow only in addFragment.
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A recreated screen shows the pages the fragment manager restored, not the new ones
            // added in onCreate, so the page shown takes its index here for reset to reach.
            Object fragment = super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
