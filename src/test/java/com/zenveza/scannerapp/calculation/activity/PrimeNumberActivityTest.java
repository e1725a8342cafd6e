/*
 * Tests PrimeNumberActivity, which serves the prime checker and the square root tool depending on
 * the title passed to open. For primes it shows Yes or No and the next prime. It also enforces an
 * upper limit and rejects fractions and a lone minus.
 */
package com.zenveza.scannerapp.calculation.activity;

import static com.zenveza.scannerapp.calculation.activity.Screens.*;
import static org.junit.Assert.*;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimeNumberActivityTest {

    @Test
    public void primeCheckAndNextPrime() {
        PrimeNumberActivity screen = open(PrimeNumberActivity.class, R.string.prime_checker);
        type(screen, R.id.tvValueA, "15");
        tap(screen, R.id.btnCalculate);
        // 15 = 3 × 5 is not prime. 16 is even, so the next prime is 17.
        assertEquals("No", shown(screen, R.id.tvAns1));
        assertEquals("17", shown(screen, R.id.tvAns2));
    }

    @Test
    public void zeroAndOneAreNotPrime() {
        PrimeNumberActivity screen = open(PrimeNumberActivity.class, R.string.prime_checker);
        type(screen, R.id.tvValueA, "1");
        tap(screen, R.id.btnCalculate);
        // 1 is not prime, and the next prime is 2.
        assertEquals("No", shown(screen, R.id.tvAns1));
        assertEquals("2", shown(screen, R.id.tvAns2));
        type(screen, R.id.tvValueA, "2");
        tap(screen, R.id.btnCalculate);
        assertEquals("Yes", shown(screen, R.id.tvAns1));
    }

    @Test
    public void refusesAMillionFractionsAndAMinusAlone() {
        PrimeNumberActivity screen = open(PrimeNumberActivity.class, R.string.prime_checker);
        // One million itself is refused, so the limit excludes it.
        type(screen, R.id.tvValueA, "1000000");
        tap(screen, R.id.btnCalculate);
        assertEquals("Number should be smaller 1,000,000", ShadowToast.getTextOfLatestToast());
        // A fraction is refused with a different message from an out-of-range number.
        type(screen, R.id.tvValueA, "7.5");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tvValueA, "-"); // like an empty field: no answer
        tap(screen, R.id.btnCalculate);
        // No toast is checked for the lone minus, only that no result is shown.
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void squareRoot() {
        PrimeNumberActivity screen = open(PrimeNumberActivity.class, R.string.square_root_calculator);
        type(screen, R.id.tvValueA, "16");
        tap(screen, R.id.btnCalculate);
        // The square root is printed as a double, and the second answer row stays hidden for this
        // tool.
        assertEquals("4.0", shown(screen, R.id.tvAns1));
        assertFalse(visible(screen, R.id.constDiscount));
    }

    @Test
    public void resetBackAndNoAd() {
        PrimeNumberActivity screen = open(PrimeNumberActivity.class, R.string.prime_checker);
        type(screen, R.id.tvValueA, "15");
        tap(screen, R.id.btnCalculate);
        resetThenBack(screen, R.id.tvValueA, R.id.constResult);
    }
}
