/*
 * Gives the shared percentage tab its price labels and hints and the discount formula.
 */
package fragments;

/** Price after a discount: 100 less 25 % is 75. */
public class DiscountFragment extends PercentageTabFragment {
    public DiscountFragment() {
        super("Original price", "Discount (%)", "Price after discount", "100", "25");
    }

    @Override
    double result(double price, double percent) {
        // 80 with 10 % off: 80 - 8 = 72.
        return price - price * percent / 100.0;
    }
}
