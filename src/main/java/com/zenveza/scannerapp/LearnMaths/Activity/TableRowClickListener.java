/*
 * Handles a tap on a cell in the table screen's number strip. It moves the highlight to that cell,
 * records its 1-based number in the static selectedTable, and asks every TableFragment page to
 * refill its rows.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import androidx.fragment.app.Fragment;
import app.math.ui.TableFragment;

import android.view.View;

public final class TableRowClickListener implements View.OnClickListener {

        public final MathTableCalculationActivity.TableAdapter adapter;
        public final int position;

        public TableRowClickListener(final MathTableCalculationActivity.TableAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            final int previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // Both the old and the new row are rebound so the old one loses its highlight; tapping
            // the already highlighted cell just rebinds it twice.
            adapter.notifyItemChanged(previousPosition);
            adapter.notifyItemChanged(position);
            MathTableCalculationActivity activity = adapter.activity;
            // Set before the loop, so each page refills after the new number is in place.
            MathTableCalculationActivity.selectedTable = position + 1;
            // let every table page redraw for the newly selected number
            for (Fragment fragment : activity.pagerAdapter.fragments) {
                if (fragment instanceof TableFragment) {
                    ((TableFragment) fragment).populateRows();
                }
            }
        }
    }
