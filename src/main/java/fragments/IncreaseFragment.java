package fragments;

/** A value increased by a percentage: 100 plus 25 % is 125. */
public class IncreaseFragment extends PercentageTabFragment {
    public IncreaseFragment() {
        super("Original value", "Increase (%)", "Value after increase", "100", "25");
    }

    @Override
    double result(double value, double percent) {
        return value + value * percent / 100.0;
    }
}
