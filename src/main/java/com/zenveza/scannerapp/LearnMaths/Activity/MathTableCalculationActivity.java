/*
 * Shows a maths table of the type named in the "TableType" extra, as ten swipeable TableFragment
 * pages plus a horizontal strip of 100 numbered cells. Tapping a cell in the strip goes through
 * TableRowClickListener, which sets the static selectedTable and asks each page to refill its
 * rows. Two pairs of arrow buttons step the pager and the strip, and each pair keeps an "NN/10"
 * counter. The top counter follows the pager's selected page. The bottom one follows currentPage,
 * which the arrows change and which is recomputed whenever the strip stops scrolling.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import base.BaseActivity;
import app.math.ui.TableFragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

public class MathTableCalculationActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager topPager;
    public TextView topPagerNumber,bottomPagerNumber;
    public ImageView topPagerLeft,topPagerRight,bottomPagerLeft,bottomPagerRight;
    public RecyclerView topRecycler;
    public CoordinatorLayout container;

    /**
     * Used for the header label and as an argument to each page; it also decides whether the
     * number strip is shown.
     */
    public String tableType = "";

    /**
     * The block of ten strip cells (0 to 9) that the bottom counter shows; 100 cells make ten
     * blocks.
     */
    public int currentPage = 0;
    /**
     * Static, so it outlives this instance and can be written by TableRowClickListener; it holds
     * the 1-based number of the chosen cell.
     */
    public static int selectedTable = 1;
    public TablePagerAdapter pagerAdapter;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // The pager index is read once here; the bottom arrows ignore it and work on currentPage
        // instead.
        int page = topPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.ivTopPagerLeft:
                if (page > 0) {
                    topPager.setCurrentItem(page - 1);
                }
                break;
            case R.id.ivTopPagerRight:
                if (page < 10) {
                    topPager.setCurrentItem(page + 1);
                }
                break;
            case R.id.ivBottomPagerLeft:
                if (currentPage > 0) {
                    currentPage--;
                    // Left jumps to the first cell of the new block: stepping back to block 3
                    // scrolls to cell index 30.
                    topRecycler.scrollToPosition(currentPage * 10);
                    // Counters are zero-padded to two digits, so block 8 prints "09/10" and block
                    // 9 prints "10/10".
                    if (currentPage < 9) {
                        bottomPagerNumber.setText("0" + (currentPage + 1) + "/10");
                    } else {
                        bottomPagerNumber.setText("" + (currentPage + 1) + "/10");
                    }
                }
                break;
            case R.id.ivBottomPagerRight:
                if (currentPage < 9) {
                    currentPage++;
                    // Right scrolls to the cell five into the new block: stepping to block 3
                    // targets index 35.
                    topRecycler.scrollToPosition((currentPage * 10) + 5);
                    if (currentPage < 9) {
                        bottomPagerNumber.setText("0" + (currentPage + 1) + "/10");
                    } else {
                        bottomPagerNumber.setText("" + (currentPage + 1) + "/10");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_table_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        // Reset on each creation because the static value would otherwise keep the number picked
        // on an earlier visit; 1 matches the adapter's first cell, which starts highlighted.
        selectedTable =1;

        tableType = getIntent().getStringExtra("TableType");

        container = findViewById(R.id.container1);
        topPager = findViewById(R.id.vpTop);
        topRecycler = findViewById(R.id.rv_top);
        topPagerNumber = findViewById(R.id.tvTopPagerNumber);
        bottomPagerNumber = findViewById(R.id.tvBottomPagerNumber);
        topPagerLeft = findViewById(R.id.ivTopPagerLeft);
        topPagerRight = findViewById(R.id.ivTopPagerRight);
        bottomPagerLeft = findViewById(R.id.ivBottomPagerLeft);
        bottomPagerRight = findViewById(R.id.ivBottomPagerRight);

        ((TextView) findViewById(R.id.tvHeaderText)).setText(tableType + " " + getString(R.string.table));

        // For these five table types the number strip's container is hidden and the pager gets a
        // different background, so only the pages are shown.
        if (tableType.equalsIgnoreCase(getResources().getString(R.string.cube)) ||
                tableType.equalsIgnoreCase(getResources().getString(R.string.factorial))
                || tableType.equalsIgnoreCase(getResources().getString(R.string.square)) ||
                tableType.equalsIgnoreCase(getResources().getString(R.string.square_root)) ||
                tableType.equalsIgnoreCase(getResources().getString(R.string.cube_root))) {

            topPager.setBackgroundResource(R.drawable.ic_bg_tableview_top_bottom);
            container.setVisibility(View.GONE);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        pagerAdapter = new TablePagerAdapter(supportFragmentManager);
        // Pages get "input2" values 0, 10, …, 90 in page order, each alongside the same table
        // type.
        for (int i = 0; i < 10; i++) {
            Fragment fragment = new TableFragment();
            Bundle args = new Bundle();
            args.putString("TableType", tableType);
            args.putInt("input2", i * 10);
            fragment.setArguments(args);
            pagerAdapter.fragments.add(fragment);
        }
        // The fragment list is filled before the adapter is attached, so the pager sees all ten
        // pages at once.
        topPager.setAdapter(pagerAdapter);

        topPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                // Uses the same zero-padding as the bottom counter, so page index 0 shows "01/10".
                if (position < 9) {
                    topPagerNumber.setText("0" + (position + 1) + "/10");
                } else {
                    topPagerNumber.setText("" + (position + 1) + "/10");
                }
            }
        });

        // The back arrow in the header closes the screen with the same fade used by onBackPressed.
        findViewById(R.id.ivLeftHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        topPagerLeft.setOnClickListener(this);
        topPagerRight.setOnClickListener(this);
        bottomPagerLeft.setOnClickListener(this);
        bottomPagerRight.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        topRecycler.setLayoutManager(layoutManager);
        final TableAdapter adapter = new TableAdapter();
        topRecycler.setAdapter(adapter);
        topRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    System.out.println("SCROLL_STATE_IDLE");
                    LinearLayoutManager lm = (LinearLayoutManager) topRecycler.getLayoutManager();
                    int firstVisible = lm.findFirstVisibleItemPosition();
                    int lastVisible = lm.findLastVisibleItemPosition();
                    // The block is taken from the middle of the visible range: if cells 20 to 27
                    // are visible, 47 / 2 = 23 and 23 / 10 = block 2, shown as "03/10".
                    currentPage = Math.round((firstVisible + lastVisible) / 2) / 10;
                    if (currentPage < 9) {
                        bottomPagerNumber.setText("0" + (currentPage + 1) + "/10");
                    } else {
                        bottomPagerNumber.setText("" + (currentPage + 1) + "/10");
                    }
                }
            }
        });
        // The banner is requested last, after all views and listeners are wired.
        AdManager.showBanner(MathTableCalculationActivity.this, findViewById(R.id.lv_google_banner));
    }

    /**
     * Pager adapter over the ten table fragments.
     */
    public final class TablePagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by onCreate; TableRowClickListener also walks this list to refresh each page.
         */
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public TablePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Backs the strip of 100 cells labelled 1 to 100. Only selectedPosition is drawn highlighted,
     * and each bound row gets a click listener carrying its position.
     */
    public final class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableViewHolder> {

        // enclosing activity, reached from the row click listener
        final MathTableCalculationActivity activity = MathTableCalculationActivity.this;
        /**
         * Index of the highlighted cell; it starts at 0 so cell "1" is highlighted, matching the
         * initial value of selectedTable.
         */
        public int selectedPosition = 0;
        public int unselectedTextColor = Color.BLACK;
        /**
         * Resolved through the enclosing activity when the adapter is built in onCreate.
         */
        public int selectedTextColor = getColor(R.color.root_unselecter_color);

        @Override
        @NonNull
        public TableAdapter.TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            return new TableAdapter.TableViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.row_table_bottom, parent, false)
            );
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull TableAdapter.TableViewHolder holder, final int position) {
            // Both backgrounds and the text colour are set on every bind, because holders are
            // recycled and may still carry the other state.
            if (selectedPosition == position) {
                holder.unselectedBackground.setVisibility(View.GONE);
                holder.selectedBackground.setVisibility(View.VISIBLE);
                holder.numberText.setTextColor(selectedTextColor);
            } else {
                holder.selectedBackground.setVisibility(View.GONE);
                holder.unselectedBackground.setVisibility(View.VISIBLE);
                holder.numberText.setTextColor(unselectedTextColor);
            }
            // Labels are 1-based, so position 0 shows "1".
            holder.numberText.setText("" + (position + 1));

            // A fresh listener on each bind captures the current position, so a recycled holder
            // reports the index it now shows.
            holder.itemView.setOnClickListener(new TableRowClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A fixed count: ten blocks of ten, matching the ten pages and the bottom counter's
            // range.
            return 100;
        }

        public final class TableViewHolder extends RecyclerView.ViewHolder {


            public TextView numberText;
            public ImageView selectedBackground, unselectedBackground;

            /**
             * Looks up the label and the two background images once per holder, so binding only
             * toggles them.
             */
            public TableViewHolder(View view) {
                super(view);
                numberText = view.findViewById(R.id.tv_title);
                selectedBackground = view.findViewById(R.id.iv_bg_selecter);
                unselectedBackground = view.findViewById(R.id.iv_bg_unselecter);
            }
        }
    }



}
