/*
 * Opens the tapped formula's image, stored as "<item>.webp" in the list activity's folder, in
 * ShowMathFormulaActivity. Its absolute path goes under the "FormulaPath" extra that screen reads,
 * and the search box is then cleared.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

public final class FormulaListItemClickListener implements View.OnClickListener {

        public final MathFormulaListActivity.CalculationAdapter adapter;
        public final int position;

        public FormulaListItemClickListener(final MathFormulaListActivity.CalculationAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            MathFormulaListActivity activity = adapter.activity;
            File file = new File(activity.folder, adapter.items.get(position) + ".webp");
            activity.startActivity(
                    new Intent(activity.getApplicationContext(), ShowMathFormulaActivity.class)
                            .putExtra("FormulaPath", file.getAbsolutePath()));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // The search text is cleared after launching, so it is empty once this screen shows
            // again.
            activity.searchField.setText("");
        }
    }
