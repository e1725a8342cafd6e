package fragments;

/** A percentage of a value: 25 % of 100 is 25. */
public class SimplePercentageFragment extends PercentageTabFragment {
    public SimplePercentageFragment() {
        super("Value", "Percentage (%)", "Percentage of the value", "100", "25");
    }

    @Override
    double result(double value, double percent) {
        return value * percent / 100.0;
    }
}
