/*
 * Checks the calculations list and its search filter. The list is laid out by hand so that every
 * row has a bound view holder. A click on a row must start the expected activity and pass the
 * row's title as the From_Where extra, and clicks after filtering must follow the filtered
 * positions.
 */
package com.zenveza.scannerapp.calculation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculations list, opened as the Learn tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class CalculationActivityTest {

    /**
     * The expected target activity for each adapter position. Several rows share one activity:
     * GcfLcfActivity appears five times, and PrimeNumberActivity, ProportionalActivity and
     * TrigonometryActivity twice each. The From_Where title is what separates those rows.
     */
    private static final Class<?>[] SCREENS = {
            PercentageActivity.class, PerimeterAreaActivity.class, DecimalToFractionActivity.class,
            PrimeNumberActivity.class, HeronActivity.class, FractionSimplifierActivity.class,
            GcfLcfActivity.class, FactorialActivity.class, GcfLcfActivity.class, PrimeNumberActivity.class,
            GcfLcfActivity.class, GcfLcfActivity.class, GcfLcfActivity.class, ProportionalActivity.class,
            ProportionalActivity.class, TrigonometryActivity.class, AverageCalculatorActivity.class,
            TrigonometryActivity.class, PythagoreanActivity.class, SimpleInterestActivity.class,
            CompoundInterestActivity.class};

    /**
     * Measures the list and lays it out at 1080 by 8000 pixels, tall enough for all 21 rows to
     * bind. Without this, findViewHolderForAdapterPosition returns null for any row that has not
     * been laid out.
     */
    private static RecyclerView list(CalculationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvCalculation);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * Reads the title text of a row that is already bound, so list must run first.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tvFormulaName)).getText().toString();
    }

    @Test
    public void everyRowOpensItsScreenWithItsTitle() {
        CalculationActivity activity = Robolectric.buildActivity(CalculationActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(21, list.getAdapter().getItemCount());
        // The bound 21 matches both the item count asserted above and the length of SCREENS.
        for (int position = 0; position < 21; position++) {
            String title = row(list, position);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // getNextStartedActivity takes the intent that this row's click queued, so each pass
            // of the loop checks only its own row.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The row title is the assertion message, which names the failing row.
            assertEquals(title, SCREENS[position].getName(), started.getComponent().getClassName());
            assertEquals(title, started.getStringExtra("From_Where"));
        }
    }

    @Test
    public void searchKeepsTheMatchingTools() {
        CalculationActivity activity = Robolectric.buildActivity(CalculationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("inter");
        // Filtering happens before layout. "inter" leaves only the simple and compound interest
        // titles, in that order.
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.simple_interest_calculator), row(list, 0));
        assertEquals(activity.getString(R.string.compound_interest_calculator), row(list, 1));
        // Position 1 of the filtered list starts CompoundInterestActivity rather than SCREENS[1],
        // so clicks map through the filtered adapter.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CompoundInterestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
