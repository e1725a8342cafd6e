package app.scanner.listeners;

import android.content.Context;

import com.zenveza.scannerapp.Activity.UnitConverterCalculationActivity;

/**
 * The unit picker of the conversion screen: its rows call select(position) through
 * CalculationActionClickListener kind 1. type is the category's title.
 */
public final class UnitPicker {
    public final Context context;
    public final String type;
    public final UnitConverterCalculationActivity activity;
    /** true: the picker chooses the unit converted from; false: the unit converted to. */
    public final boolean fromSide;

    public UnitPicker(UnitConverterCalculationActivity activity, String type, boolean fromSide) {
        this.context = activity;
        this.activity = activity;
        this.type = type;
        this.fromSide = fromSide;
    }

    public void select(int position) {
        activity.selectUnit(fromSide, position);
    }
}
