/*
 * Hosts five percentage calculators as fragment pages in a ViewPager linked to a TabLayout.
 * onCreate registers each fragment with its title in TabAdapter in a fixed order and shows the
 * selected page's title in the header. It also narrows the tabs and requests a randomly chosen
 * native ad layout. The right header resets the page currently shown: it casts the adapter's entry
 * at the pager index to that page's concrete fragment class and clears its two inputs. The order
 * of addFragment calls and the index cases in onClick must therefore stay in step. The left header
 * goes back.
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
import fragments.DiscountFragment;
import fragments.IncreaseFragment;
import fragments.PercentageChangeFragment;
import fragments.PercentageOfFragment;
import fragments.SimplePercentageFragment;

public final class PercentageActivity extends BaseActivity implements View.OnClickListener {
    public ImageView leftHeader;
    public ImageView rightHeader;
    public TabLayout tabs;
    public TextView headerText;
    public ViewPager pager;
    /**
     * Shared between onCreate, which fills it, and onClick, which reads the fragment at the
     * current index.
     */
    public TabAdapter adapter;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, rightHeader)) {
            // Reset the inputs of the page currently shown
            int currentPage = pager.getCurrentItem();
            if (currentPage == 0) {
                // This cast relies on index 0 holding a DiscountFragment; reordering the
                // addFragment calls would make it throw ClassCastException.
                DiscountFragment fragment = (DiscountFragment) adapter.fragments.get(0);
                Editable editable = Editable.Factory.getInstance().newEditable("");
                fragment.firstValue.setText(editable);
                fragment.secondValue.setText(editable);
                // Hints are restored because the emptied fields show them in place of a value.
                fragment.firstValue.setHint("100");
                fragment.secondValue.setHint("25");
                // The result view is set to GONE, so it stops taking layout space until the
                // fragment shows it again.
                if (fragment.resultView.getVisibility() != View.GONE) {
                    fragment.resultView.setVisibility(View.GONE);
                }
            } else if (currentPage == 1) {
                IncreaseFragment fragment = (IncreaseFragment) adapter.fragments.get(1);
                Editable editable = Editable.Factory.getInstance().newEditable("");
                fragment.firstValue.setText(editable);
                fragment.secondValue.setText(editable);
                fragment.firstValue.setHint("100");
                fragment.secondValue.setHint("25");
                if (fragment.resultView.getVisibility() != View.GONE) {
                    fragment.resultView.setVisibility(View.GONE);
                }
            } else if (currentPage == 2) {
                SimplePercentageFragment fragment = (SimplePercentageFragment) adapter.fragments.get(2);
                Editable editable = Editable.Factory.getInstance().newEditable("");
                fragment.firstValue.setText(editable);
                fragment.secondValue.setText(editable);
                fragment.firstValue.setHint("100");
                fragment.secondValue.setHint("25");
                if (fragment.resultView.getVisibility() != View.GONE) {
                    fragment.resultView.setVisibility(View.GONE);
                }
            } else if (currentPage == 3) {
                PercentageOfFragment fragment = (PercentageOfFragment) adapter.fragments.get(3);
                Editable editable = Editable.Factory.getInstance().newEditable("");
                fragment.firstValue.setText(editable);
                fragment.secondValue.setText(editable);
                // This page puts 25 first and 100 second, the reverse of the other pages, with the
                // part value ahead of the whole.
                fragment.firstValue.setHint("25");
                fragment.secondValue.setHint("100");
                if (fragment.resultView.getVisibility() != View.GONE) {
                    fragment.resultView.setVisibility(View.GONE);
                }
            } else if (currentPage == 4) {
                PercentageChangeFragment fragment = (PercentageChangeFragment) adapter.fragments.get(4);
                // This branch builds a separate empty Editable for each field instead of reusing
                // one, but the effect on the fields is the same.
                fragment.firstValue.setText(Editable.Factory.getInstance().newEditable(""));
                fragment.secondValue.setText(Editable.Factory.getInstance().newEditable(""));
                fragment.firstValue.setHint("100");
                fragment.secondValue.setHint("25");
                if (fragment.resultView.getVisibility() != View.GONE) {
                    fragment.resultView.setVisibility(View.GONE);
                }
            }
        } else if (ViewUtils.areEqual(view, leftHeader)) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_percentage);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        leftHeader = findViewById(R.id.ivLeftHeader);
        rightHeader = findViewById(R.id.ivRightHeader);
        tabs = findViewById(R.id.tabLayout);
        headerText = findViewById(R.id.tvHeaderText);
        pager = findViewById(R.id.viewPager);

        adapter = new TabAdapter(getSupportFragmentManager());

        // The titles given here also label the tabs through getPageTitle and feed the header text
        // in onPageSelected.
        adapter.addFragment(new DiscountFragment(), "Discount(%)");
        adapter.addFragment(new IncreaseFragment(), "Increase");
        adapter.addFragment(new SimplePercentageFragment(), "Simple Percentage");
        adapter.addFragment(new PercentageOfFragment(), "Percentage of X from Y");
        adapter.addFragment(new PercentageChangeFragment(), "Percentage inc/dec");

        pager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every page's views attached while swiping, so values
        // typed on one tab survive a move to another.
        pager.setOffscreenPageLimit(5);
        tabs.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Titles share indices with fragments, so position picks the title of the page
                // just selected.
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
            // The TabLayout's first child is treated as the container of the tab views; the loop
            // stops one short of the end, so the last tab keeps its layout params.
            ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
            for (int j = 0; j < vg.getChildCount() - 1; j++) {
                try {
                    View vgTab = vg.getChildAt(j);
                    LinearLayout.LayoutParams vgLp = (LinearLayout.LayoutParams) vgTab.getLayoutParams();
                    // Weight 0 stops the tab from taking a share of spare width, so its size comes
                    // from the small width and the margin set next.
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
     * Holds fragments and titles as parallel lists: index i in one always matches index i in the
     * other. Entries are appended only through addFragment; instantiateItem swaps in the page
     * shown.
     */
    public static final class TabAdapter extends FragmentPagerAdapter {
        /**
         * Raw lists, so each read casts to CharSequence or Fragment at the point of use.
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
            // The count comes from fragments alone, which is enough because addFragment grows both
            // lists together.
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
