package digits;

/**
 * The decimal digits of n! (n factorial), least significant first, worked out by schoolbook
 * multiplication in a fixed array of 500 digits. A factorial with more digits overruns the array
 * (ArrayIndexOutOfBoundsException), which the calculator shows as "Result too big!".
 */
public class FactorialDigits {

    private final int[] digits = new int[500];
    private int count;

    /** Returns the digits of n!; the first digitCount() entries are used. */
    public int[] toDigits(int n) {
        digits[0] = 1;
        count = 1;
        for (int x = 2; x <= n; x++) {
            int carry = 0;
            for (int i = 0; i < count; i++) {
                int product = digits[i] * x + carry;
                digits[i] = product % 10;
                carry = product / 10;
            }
            while (carry != 0) {
                digits[count] = carry % 10;
                carry /= 10;
                count++;
            }
        }
        return digits;
    }

    /** The number of digits of the last toDigits result. */
    public int digitCount() {
        return count;
    }
}
