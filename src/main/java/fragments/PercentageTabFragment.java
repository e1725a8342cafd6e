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
 * One tab of PercentageActivity: two numbers in, one result out. PercentageActivity's reset
 * clears firstValue and secondValue and hides resultView; each tab does its own arithmetic.
 */
public abstract class PercentageTabFragment extends Fragment implements View.OnClickListener {
    public EditText firstValue;
    public EditText secondValue;
    public View resultView;
    public TextView resultText;
    private final String[] texts;

    /** texts: first label, second label, result label, first hint, second hint. */
    PercentageTabFragment(String... texts) {
        this.texts = texts;
    }

    /** The tab's result from its two values. */
    abstract double result(double first, double second);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_percentage, container, false);
        ((TextView) view.findViewById(R.id.tvFirstLabel)).setText(texts[0]);
        ((TextView) view.findViewById(R.id.tvSecondLabel)).setText(texts[1]);
        ((TextView) view.findViewById(R.id.tvResultLabel)).setText(texts[2]);
        firstValue = view.findViewById(R.id.etFirstValue);
        secondValue = view.findViewById(R.id.etSecondValue);
        firstValue.setHint(texts[3]);
        secondValue.setHint(texts[4]);
        resultView = view.findViewById(R.id.llResult);
        resultText = view.findViewById(R.id.tvResult);
        view.findViewById(R.id.btnCalculate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            double answer = result(StringUtils.toDouble(firstValue), StringUtils.toDouble(secondValue));
            resultText.setText(String.format("%.2f", answer));
            ViewUtils.show(resultView);
        } catch (NumberFormatException e) {
            // an empty field, or text such as "." or "-"
            Toast.makeText(requireContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
        }
    }
}
