package fragments;

/** The change from one value to another in percent: 100 to 25 is -75 % (a decrease). */
public class PercentageChangeFragment extends PercentageTabFragment {
    public PercentageChangeFragment() {
        super("From", "To", "Increase (+) or decrease (-) (%)", "100", "25");
    }

    @Override
    double result(double from, double to) {
        return (to - from) / from * 100.0;
    }
}
