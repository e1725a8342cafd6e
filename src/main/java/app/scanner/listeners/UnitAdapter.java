/*
 * Lists every unit of one type, each row showing the user's input converted into that unit.
 * Binding reads the input text and the selected unit index from static fields of
 * UnitConverterinListActivity, multiplies the input by conversionFactors[selected][position] and
 * formats the product with up to four decimals. The name, symbol and factor arrays are parallel
 * and indexed by row position, with unitNames giving the row count.
 */
package app.scanner.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.Activity.UnitConverterinListActivity;
import com.zenveza.scannerapp.R;

import java.text.DecimalFormat;

public final class UnitAdapter extends RecyclerView.Adapter {
    public String unitType;
    public String[] unitNames;
    public int[] unitNameRes;
    public String[] unitSymbols;
    /**
     * The row index is the unit the input is in, the column the target unit.
     */
    public Double[][] conversionFactors;

    public UnitAdapter(String unitType, String[] unitNames, int[] unitNameRes, String[] unitSymbols, Double[][] conversionFactors) {
        this.unitType = unitType;
        this.unitNames = unitNames;
        this.unitNameRes = unitNameRes;
        this.unitSymbols = unitSymbols;
        this.conversionFactors = conversionFactors;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        // Currency rows leave the full-name view untouched.
        if (!this.unitType.equals("Currency")) {
            unitViewHolder.fullUnitName.setText(this.unitNameRes[position]);
        }
        unitViewHolder.unitName.setText(this.unitSymbols[position]);
        try {
            if (!UnitConverterinListActivity.inputValue.getText().toString().equals("")) {
                // For input "2.5" and a factor of 1000.0 the row shows "2500"; with 0.001 it shows
                // "0.0025". Input that is not a number throws here and is caught, leaving the
                // row's previous text.
                unitViewHolder.valueInput.setText(new DecimalFormat("#.####").format(Double.parseDouble(UnitConverterinListActivity.inputValue.getText().toString()) * this.conversionFactors[UnitConverterinListActivity.selectedUnit][position].doubleValue()));
                // A product too small for four decimals, such as 0.000025, formats as "0" and is
                // shown as "0.0000" instead.
                if (unitViewHolder.valueInput.getText().toString().equals("0")) {
                    unitViewHolder.valueInput.setText("0.0000");
                }
            } else {
                // An empty input is treated as zero, so with a finite factor the row shows
                // "0.0000".
                unitViewHolder.valueInput.setText(new DecimalFormat("#.####").format(0.0d * this.conversionFactors[UnitConverterinListActivity.selectedUnit][position].doubleValue()));
                if (unitViewHolder.valueInput.getText().toString().equals("0")) {
                    unitViewHolder.valueInput.setText("0.0000");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unitViewHolder.valueInput.setSelection(unitViewHolder.valueInput.getText().toString().length());
        // Each row bind also moves the shared input field's cursor to its end.
        UnitConverterinListActivity.inputValue.setSelection(UnitConverterinListActivity.inputValue.getText().toString().length());
    }

    @Override
    public int getItemCount() {
        return this.unitNames.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_unit_list, parent, false));
    }


    public static final class UnitViewHolder extends RecyclerView.ViewHolder {
        public TextView unitName;
        public TextView fullUnitName;
        public EditText valueInput;

        public UnitViewHolder(View view) {
            super(view);
            unitName = (TextView) view.findViewById(R.id.tvUnitName);
            fullUnitName = (TextView) view.findViewById(R.id.tvFullUnitname2);
            valueInput = (EditText) view.findViewById(R.id.tvValue);
        }
    }
}
