package fragments;

/** What percent X is of Y: 25 of 100 is 25 %. */
public class PercentageOfFragment extends PercentageTabFragment {
    public PercentageOfFragment() {
        super("X", "Y", "X is this percent of Y (%)", "25", "100");
    }

    @Override
    double result(double x, double y) {
        return x / y * 100.0;
    }
}
