/*
 * Fills ten rows of a math table, where row k works on the operand n = baseNumber + k. The table
 * type comes from the "TableType" argument and is compared, ignoring case, with string resources.
 * The other operand comes from MathTableCalculationActivity.selectedTable. Arithmetic types go
 * through one if-chain and power, root and factorial types through a second. Each chain writes
 * HTML with the result in a colored font tag.
 */
package app.math.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseFragment;

import com.zenveza.scannerapp.LearnMaths.Activity.MathTableCalculationActivity;
import com.zenveza.scannerapp.R;

import java.math.BigInteger;

public class TableFragment extends BaseFragment {
 public String tableType="";
 public int baseNumber=0;
    public TextView row1,row2,row3,row4,row5,row6,row7,row8,row9,row10;
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBundle arguments = getArguments();
        if(arguments!=null) {
            // If "TableType" is absent this stores null, and the first equalsIgnoreCase call in
            // showRow then throws; populateRows catches it, so no row is filled.
            tableType = arguments.getString("TableType");
            // Starting offset of the table; with the default 0 the rows cover 1 to 10.
            baseNumber = getArguments().getInt("input2", 0);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_table, container, false);

        row1=rootView.findViewById(R.id.tv1);
        row2=rootView.findViewById(R.id.tv2);
        row3=rootView.findViewById(R.id.tv3);
        row4=rootView.findViewById(R.id.tv4);
        row5=rootView.findViewById(R.id.tv5);
        row6=rootView.findViewById(R.id.tv6);
        row7=rootView.findViewById(R.id.tv7);
        row8=rootView.findViewById(R.id.tv8);
        row9=rootView.findViewById(R.id.tv9);
        row10=rootView.findViewById(R.id.tv10);

        // Runs only after all ten row views are found, since showRow writes straight into them.
        populateRows();

        return rootView;
    }

    public final void populateRows(){
        // One try covers all rows, so an exception in any row stops the rows after it.
        try {
            showRow(row1, 1);
            showRow(row2, 2);
            showRow(row3, 3);
            showRow(row4, 4);
            showRow(row5, 5);
            showRow(row6, 6);
            showRow(row7, 7);
            showRow(row8, 8);
            showRow(row9, 9);
            showRow(row10, 10);
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Example for multiplication with selectedTable 7, baseNumber 10 and rowNumber 3: n is 13 and
     * the row reads "7 x 13 = 91".
     */
    public final void showRow(TextView rowView,int rowNumber) throws Exception{
        if (tableType.equalsIgnoreCase(requireContext().getResources().getString(R.string.multiplication))){
            rowView.setText(Html.fromHtml(MathTableCalculationActivity.selectedTable+" x "+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+((baseNumber+rowNumber)*MathTableCalculationActivity.selectedTable)+"</font>"));
        } else if (tableType.equalsIgnoreCase(requireContext().getResources().getString(R.string.addition))){
            rowView.setText(Html.fromHtml(MathTableCalculationActivity.selectedTable+" + "+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+((baseNumber+rowNumber)+MathTableCalculationActivity.selectedTable)+"</font>"));
        } else if (tableType.equalsIgnoreCase(requireContext().getResources().getString(R.string.subtraction))){
            rowView.setText(Html.fromHtml(MathTableCalculationActivity.selectedTable+" - "+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+(MathTableCalculationActivity.selectedTable-(baseNumber+rowNumber))+"</font>"));
        }else if (tableType.equalsIgnoreCase(getResources().getString(R.string.division_table))){
            // The cast forces floating division and "%.2f" rounds to two places, e.g. 7 / 3 shows
            // 2.33; String.format uses the default locale, so the separator may be a comma.
            rowView.setText(Html.fromHtml(MathTableCalculationActivity.selectedTable+" / "+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+String.format("%.2f", MathTableCalculationActivity.selectedTable/(double)(baseNumber+rowNumber))+"</font>"));
        }

        // A separate chain rather than else-if, so every row is checked against all nine types; a
        // type matching none leaves the row text as laid out.
        if (tableType.equalsIgnoreCase(getResources().getString(R.string.cube))){
            // int product: n up to 1290 is exact, larger n wraps around.
            rowView.setText(Html.fromHtml((baseNumber+rowNumber)+"<sup><small>"+3+"</small></sup> = "+"<font color=#F1403A>"+(((baseNumber+rowNumber)*(baseNumber+rowNumber)*(baseNumber+rowNumber)))+"</font>",Html.FROM_HTML_MODE_COMPACT));
        } else if (tableType.equalsIgnoreCase(getResources().getString(R.string.cube_root))){
            // 1/3 is computed in double because the cast applies first; e.g. 27 shows 3.000, and
            // negative n gives NaN.
            rowView.setText(Html.fromHtml("∛"+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+(String.format("%.3f", Math.pow((double)(baseNumber+rowNumber),(double)1/3)))+"</font>",Html.FROM_HTML_MODE_COMPACT));
        }else if (tableType.equalsIgnoreCase(getResources().getString(R.string.square))){
            // int product, exact for n up to 46340.
            rowView.setText(Html.fromHtml((baseNumber+rowNumber)+"<sup><small>"+2+"</small></sup> = "+"<font color=#F1403A>"+(((baseNumber+rowNumber)*(baseNumber+rowNumber)))+"</font>",Html.FROM_HTML_MODE_COMPACT));
        } else if (tableType.equalsIgnoreCase(getResources().getString(R.string.square_root))){
            // Unformatted, so results show full double digits, e.g. 2 gives 1.4142135623730951.
            rowView.setText(Html.fromHtml("√"+(baseNumber+rowNumber)+" = "+"<font color=#F1403A>"+(Math.sqrt((baseNumber+rowNumber)))+"</font>",Html.FROM_HTML_MODE_COMPACT));
        }else if (tableType.equalsIgnoreCase(getResources().getString(R.string.factorial))){
            // BigInteger keeps the factorial exact at any size, unlike the int results above.
            rowView.setText(Html.fromHtml((baseNumber+rowNumber)+"! = "+"<font color=#F1403A>"+calculateFactorial(baseNumber+rowNumber)+"</font>",Html.FROM_HTML_MODE_COMPACT));
        }
    }
    /**
     * BigInteger keeps large results exact, e.g. 5 gives 120. For n of 0 or below, the loop does
     * not run and the result is 1.
     */
    private BigInteger calculateFactorial(int n)
    {
        BigInteger result = BigInteger.valueOf(1);

        for (int i = 1; i <= n; i++)
            result = result.multiply(BigInteger.valueOf(i));

        return result;
    }
}
