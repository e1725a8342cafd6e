/*
 * Keeps the shape number in the fragment's arguments and indexes FIELDS with it twice. When the
 * view is built, it labels the used rows and hides the rest; on each Calculate press, it decides
 * how many fields to parse. The press then works out both values in one switch on the shape number
 * and shows them to two decimals in the result block.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenveza.scannerapp.R;

import util.StringUtils;
import util.ViewUtils;

/**
 * One shape tab of PerimeterAreaActivity (shapeNo 1..11: Triangle, Square, Rectangle,
 * Parallelogram, Trapezoid, Rhombus, Pentagon, Hexagon, Circle, Circle_Arc, Ellipse): up to three
 * measures in, perimeter and area out. Fields a shape does not use are hidden.
 */
public class ShapeFragment extends Fragment implements View.OnClickListener {
    /** The measures each shape asks for, by shapeNo - 1. */
    static final String[][] FIELDS = {
            {"Side a", "Side b", "Side c"},
            {"Side a"},
            {"Length", "Width"},
            {"Base a", "Side b", "Height h"},
            {"Base a", "Base b", "Height h (isosceles)"},
            {"Diagonal p", "Diagonal q"},
            {"Side a (regular pentagon)"},
            {"Side a (regular hexagon)"},
            {"Radius r"},
            {"Radius r", "Angle θ (degrees)"},
            {"Semi-axis a", "Semi-axis b"},
    };

    public EditText firstValue;
    public EditText secondValue;
    public EditText thirdValue;
    public View resultView;
    public TextView perimeterText;
    public TextView areaText;

    /** For the fragment manager when it recreates the page: the shape comes from the arguments. */
    public ShapeFragment() {
    }

    /**
     * The number goes into arguments, not a field, so a page rebuilt through the empty constructor
     * still knows its shape.
     */
    public ShapeFragment(int shapeNo) {
        Bundle arguments = new Bundle();
        arguments.putInt("shapeNo", shapeNo);
        setArguments(arguments);
    }

    private int shapeNo() {
        // Read again on each use instead of cached, and 1-based like the switch below.
        return requireArguments().getInt("shapeNo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shape, container, false);
        firstValue = view.findViewById(R.id.etFirstValue);
        secondValue = view.findViewById(R.id.etSecondValue);
        thirdValue = view.findViewById(R.id.etThirdValue);
        resultView = view.findViewById(R.id.llResult);
        perimeterText = view.findViewById(R.id.tvPerimeter);
        areaText = view.findViewById(R.id.tvArea);
        view.findViewById(R.id.btnCalculate).setOnClickListener(this);
        TextView[] labels = {view.findViewById(R.id.tvFirstLabel), view.findViewById(R.id.tvSecondLabel), view.findViewById(R.id.tvThirdLabel)};
        EditText[] fields = {firstValue, secondValue, thirdValue};
        // shapeNo 3 picks the Length and Width names: two labels are set, and the third label and
        // field are hidden.
        String[] names = FIELDS[shapeNo() - 1];
        for (int i = 0; i < 3; i++) {
            if (i < names.length) {
                labels[i].setText(names[i]);
            } else {
                ViewUtils.hide(labels[i]);
                ViewUtils.hide(fields[i]);
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only fields the shape uses are parsed; the rest count as 0, so their hidden empty boxes
        // never raise the invalid-number toast.
        int count = FIELDS[shapeNo() - 1].length;
        double a, b, c;
        try {
            a = StringUtils.toDouble(firstValue);
            b = count > 1 ? StringUtils.toDouble(secondValue) : 0;
            c = count > 2 ? StringUtils.toDouble(thirdValue) : 0;
        } catch (NumberFormatException e) {
            // an empty field, or text such as "." or "-"
            Toast.makeText(requireContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
            return;
        }
        double perimeter;
        double area;
        switch (shapeNo()) {
            case 1: // three sides; area by Heron's formula
                perimeter = a + b + c;
                double s = perimeter / 2;
                // Sides 3, 4 and 5 give s = 6 and area √(6·3·2·1) = 6; sides that cannot form a
                // triangle make the product negative and the area NaN.
                area = Math.sqrt(s * (s - a) * (s - b) * (s - c));
                break;
            case 2:
                perimeter = 4 * a;
                area = a * a;
                break;
            case 3:
                perimeter = 2 * (a + b);
                area = a * b;
                break;
            case 4:
                perimeter = 2 * (a + b);
                // Perimeter from the two sides, area from base a and height c.
                area = a * c;
                break;
            case 5: // isosceles: each leg spans the height and half the difference of the bases
                // Bases 10 and 4 with height 4: legs hypot(4, 3) = 5, perimeter 24, area 28.
                perimeter = a + b + 2 * Math.hypot(c, (a - b) / 2);
                area = (a + b) / 2 * c;
                break;
            case 6:
                // The half-diagonals are the legs of a right triangle whose hypotenuse is the
                // side, so 4 · hypot(p/2, q/2) = 2 · hypot(p, q); p = 6 and q = 8 give a perimeter
                // of 20 and an area of 24.
                perimeter = 2 * Math.hypot(a, b);
                area = a * b / 2;
                break;
            case 7:
                perimeter = 5 * a;
                // Side 2 gives area 4 · 6.882 / 4 ≈ 6.88.
                area = a * a * Math.sqrt(5 * (5 + 2 * Math.sqrt(5))) / 4;
                break;
            case 8:
                perimeter = 6 * a;
                area = 3 * Math.sqrt(3) / 2 * a * a;
                break;
            case 9:
                perimeter = 2 * Math.PI * a;
                area = Math.PI * a * a;
                break;
            case 10: // a sector: two radii and the arc
                // Radius 2 and 90°: arc π, perimeter 4 + π ≈ 7.14, area π ≈ 3.14.
                perimeter = 2 * a + Math.toRadians(b) * a;
                area = b / 360 * Math.PI * a * a;
                break;
            // Shape 11, and any number not matched above.
            default: // ellipse; perimeter by Ramanujan's approximation
                // With a = b = r it reduces to π(6r − 4r) = 2πr, the circle's perimeter.
                perimeter = Math.PI * (3 * (a + b) - Math.sqrt((3 * a + b) * (a + 3 * b)));
                area = Math.PI * a * b;
        }
        // %.2f uses the default locale, so the decimal mark may be a comma.
        perimeterText.setText(String.format("%.2f", perimeter));
        areaText.setText(String.format("%.2f", area));
        ViewUtils.show(resultView);
    }
}
