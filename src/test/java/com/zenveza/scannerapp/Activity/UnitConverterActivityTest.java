/*
 * Exercises the unit converter flow under Robolectric: the category list and its search filter,
 * the two-unit conversion screen opened from a category row, and the all-units list screen opened
 * from that. The helpers lay out RecyclerViews so their rows exist and follow the intent each
 * screen starts into the next activity. They also read results straight from the views after
 * setting text, so each conversion is checked as the screen shows it right after input.
 */
package com.zenveza.scannerapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The unit converter, opened as the Learn tab opens it (no extras), and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

    /**
     * A RecyclerView built off-screen binds no rows until it is measured and laid out. The 20000
     * px height lets every row of these lists bind, so findViewHolderForAdapterPosition can find
     * any of them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Lays the list out on every call, so a row is found even when the adapter changed since the
     * previous lookup, for example after a search.
     */
    private static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Searches the category, taps it and starts the conversion screen with the intent sent. */
    private static UnitConverterCalculationActivity openCategory(String search, String title) {
        // The search text must match exactly one category. The helper asserts that count and the
        // row's title before clicking the row.
        UnitConverterActivity list = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        ((EditText) list.findViewById(R.id.etSearch)).setText(search);
        RecyclerView categories = list.findViewById(R.id.rv_unit_list);
        assertEquals(1, categories.getAdapter().getItemCount());
        assertEquals(title, ((TextView) row(categories, 0).findViewById(R.id.tvUnitTitle)).getText().toString());
        row(categories, 0).performClick();
        // Robolectric records the started activity instead of launching it. That intent is used to
        // build the next screen, so the screen gets exactly the extras the list sent.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(UnitConverterCalculationActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UnitConverterCalculationActivity.class, started).setup().get();
    }

    /**
     * The result is read right after the text is set, so the conversion must run synchronously on
     * the text change.
     */
    private static String converted(UnitConverterCalculationActivity screen, String value) {
        ((EditText) screen.findViewById(R.id.etFromValue)).setText(value);
        return ((TextView) screen.findViewById(R.id.tvToValue)).getText().toString();
    }

    @Test
    public void listsTheCategoriesAndSearches() {
        UnitConverterActivity list = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        RecyclerView categories = list.findViewById(R.id.rv_unit_list);
        // An empty search lists 47 categories. Every name in unitNames must have data from
        // UnitData.forCategory, and the title is given as the failure message if it does not.
        assertEquals(47, categories.getAdapter().getItemCount());
        for (String title : UnitConverterActivity.unitNames) {
            assertTrue(title, UnitData.forCategory(title) != null);
        }
        ((EditText) list.findViewById(R.id.etSearch)).setText("zzz");
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_match_found).getVisibility());
    }

    @Test
    public void convertsBetweenTwoUnits() {
        UnitConverterCalculationActivity length = openCategory("len", "Length");
        // With the Length screen's default units, 1 converts to 1000.
        assertEquals("1000", converted(length, "1"));
        // another unit from the picker: 1 mile in metres
        length.findViewById(R.id.tvFromUnit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LinearLayout) picker.findViewById(R.id.llUnits)).getChildAt(4).performClick();
        assertFalse(picker.isShowing());
        assertEquals("1609.344", ((TextView) length.findViewById(R.id.tvToValue)).getText().toString());

        UnitConverterCalculationActivity temperature = openCategory("temp", "Temperature");
        // With the Temperature screen's default units, 100 gives 212, and the all-units button is
        // hidden for this category.
        assertEquals("212", converted(temperature, "100"));
        assertEquals(View.GONE, temperature.findViewById(R.id.btnAllUnits).getVisibility());
    }

    @Test
    public void showsTheValueInEveryUnit() {
        UnitConverterCalculationActivity length = openCategory("len", "Length");
        length.findViewById(R.id.btnAllUnits).performClick();
        Intent started = shadowOf(length).getNextStartedActivity();
        UnitConverterinListActivity all = Robolectric.buildActivity(UnitConverterinListActivity.class, started).setup().get();
        ((EditText) all.findViewById(R.id.etValue)).setText("2.5");
        RecyclerView units = all.findViewById(R.id.rvUnitValues);
        // With 2.5 typed, Length lists eight units. Row 1 is "m" with 2500, so 2.5 of the default
        // selected unit is 2500 metres.
        assertEquals(8, units.getAdapter().getItemCount());
        assertEquals("m", ((TextView) row(units, 1).findViewById(R.id.tvUnitName)).getText().toString());
        assertEquals("2500", ((TextView) row(units, 1).findViewById(R.id.tvValue)).getText().toString());

        // the unit typed in, from its picker: 2.5 m
        all.findViewById(R.id.tvSelectedUnit).performClick();
        // The unit picker here is a RecyclerView inside the dialog, so it also needs the layout
        // helper before a row can be clicked.
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.rvSpinner);
        row(picker, 1).performClick();
        assertEquals("Metre", ((TextView) all.findViewById(R.id.tvSelectedUnit)).getText().toString());
        // After Metre is picked, row 0 shows 2.5 m as 0.0025, that is 2.5 / 1000.
        assertEquals("0.0025", ((TextView) row(units, 0).findViewById(R.id.tvValue)).getText().toString());
    }
}
