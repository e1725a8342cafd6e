/*
 * One click-listener class shared by several screens: action picks the behaviour, and target is
 * cast to the type that behaviour needs. Action 0 opens the chat step screen for a message. Action
 * 1 selects a unit, but for currency only when a network is up. Action 2 opens a calculator screen
 * chosen by the clicked row's label. Action 3 closes the difficulty dialog and builds a workout.
 * Any other value forwards the click to a ListView's own item-click listener. Target and position
 * are fixed at construction, so each row needs its own instance, and a target of the wrong type
 * fails with ClassCastException on click.
 */
package app.scanner.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.calculation.activity.AverageCalculatorActivity;
import com.zenveza.scannerapp.calculation.activity.CalculationActivity;
import com.zenveza.scannerapp.calculation.activity.CompoundInterestActivity;
import com.zenveza.scannerapp.calculation.activity.DecimalToFractionActivity;
import com.zenveza.scannerapp.calculation.activity.FactorialActivity;
import com.zenveza.scannerapp.calculation.activity.FractionSimplifierActivity;
import com.zenveza.scannerapp.calculation.activity.GcfLcfActivity;
import com.zenveza.scannerapp.calculation.activity.HeronActivity;
import com.zenveza.scannerapp.calculation.activity.PercentageActivity;
import com.zenveza.scannerapp.calculation.activity.PerimeterAreaActivity;
import com.zenveza.scannerapp.calculation.activity.PrimeNumberActivity;
import com.zenveza.scannerapp.calculation.activity.ProportionalActivity;
import com.zenveza.scannerapp.calculation.activity.PythagoreanActivity;
import com.zenveza.scannerapp.calculation.activity.SimpleInterestActivity;
import com.zenveza.scannerapp.calculation.activity.TrigonometryActivity;
import com.zenveza.scannerapp.mathgame.WorkOutActivity;

import java.util.Objects;

import app.ads.AdManager;
import util.LabelMatcher;
import listview.ListItemClickRelay;
import dialogs.DialogOkListener;

public final class CalculationActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0–3 fall to the ListView relay.
     */
    public final int action;
    /**
     * Its runtime type must match action: ChatAdapter, UnitPicker,
     * CalculationActivity.FormulaAdapter, WorkOutActivity or ListItemClickRelay.
     */
    public final Object target;
    /**
     * Index into the target's list (messages, items, units or list rows), or the value passed on
     * to generateQuestions.
     */
    public final int position;

    public CalculationActionClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChatAdapter adapter = (ChatAdapter) target;
                // A null target passes the cast, so this check makes it fail here with
                // NullPointerException.
                Objects.requireNonNull(adapter);

                // All seven extras are read from the message at position, which must be within
                // messages or get throws IndexOutOfBoundsException.
                Intent intent = new Intent(adapter.activity, ChatStepsActivity.class);
                intent.putExtra("Answer", adapter.messages.get(position).answer);
                intent.putExtra("Question", adapter.messages.get(position).question);
                intent.putExtra("OptionValue", adapter.messages.get(position).optionValue);
                intent.putExtra("Algebra", adapter.messages.get(position).algebra);
                intent.putExtra("ResultLink", adapter.messages.get(position).resultLink);
                intent.putExtra("google", adapter.messages.get(position).google);
                intent.putExtra("youtube", adapter.messages.get(position).youtube);

                // The intent goes to AdManager.showInterstitial rather than to startActivity
                // directly.
                AdManager.showInterstitial(adapter.activity, intent);
                return;
            case 1:
                UnitPicker unitPicker = (UnitPicker) target;

                // A null type throws NullPointerException here. Only the exact string "Currency"
                // takes the network-checked path.
                if (!unitPicker.type.equals("Currency")) {
                    unitPicker.select(position);
                } else {
                    // Currency conversion needs a network connection; otherwise tell the user.
                    Context context = unitPicker.context;
                    // getActiveNetworkInfo returns null when there is no default network, which
                    // the next test treats the same as disconnected.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    boolean connected = true;
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                        // The dialog cannot be cancelled, so the user must press its single OK
                        // button to close it.
                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.setTitle("Network Connection");
                        dialog.setCancelable(false);
                        dialog.setMessage("Internet not available");
                        dialog.setButton("OK", new DialogOkListener(context, 1));
                        dialog.show();
                        connected = false;
                    }
                    // When offline, the selection is skipped entirely; the dialog is the only
                    // effect of the click.
                    if (connected) {
                        unitPicker.select(position);
                    }
                }
                return;
            case 2:
                CalculationActivity.FormulaAdapter formulaAdapter = (CalculationActivity.FormulaAdapter) target;

                // The row label is tested against each string resource in turn, and the first
                // match wins. A label that matches none does nothing.
                String title = formulaAdapter.items.get(position);
                // Example: a row whose label matches R.string.Percentage sends PercentageActivity
                // with From_Where set to that label through AdManager, then returns.
                if (LabelMatcher.matches(formulaAdapter.activity, R.string.Percentage, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), PercentageActivity.class).putExtra("From_Where", title));
                    // The fade transition is requested right after the intent is handed over, for
                    // both the interstitial and the direct start paths.
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.perimeter_area, title)) {
                    // This branch and the others using startActivity open the screen directly. The
                    // Percentage, prime checker, GCF/LCM, square root, subtraction, trigonometry,
                    // Pythagorean and compound interest branches route through AdManager instead.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), PerimeterAreaActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.decimal_to_fraction, title)) {
                    // Every intent is built from the application context but started from the
                    // activity, and each carries the clicked label as From_Where.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), DecimalToFractionActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.prime_checker, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), PrimeNumberActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.heron, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), HeronActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.fraction_simplifier, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), FractionSimplifierActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.gcf_lcm, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), GcfLcfActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.factorial_c, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), FactorialActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.exponents, title)) {
                    // Same activity as the GCF/LCM branch; only the From_Where extra tells the two
                    // apart.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), GcfLcfActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.square_root_calculator, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), PrimeNumberActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.division, title)) {
                    // Another label mapped to GcfLcfActivity.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), GcfLcfActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.multiplication_c, title)) {
                    // Another label mapped to GcfLcfActivity, started directly rather than through
                    // AdManager.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), GcfLcfActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.subtraction_calculator, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), GcfLcfActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.proportional_ratio, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), ProportionalActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.fraction_calculator, title)) {
                    // The fraction calculator label reuses ProportionalActivity, like the
                    // proportional ratio label above.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), ProportionalActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.trigonometry_c, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), TrigonometryActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.avarage_calculator, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), AverageCalculatorActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.logaritham_calculator, title)) {
                    // The logarithm label reuses TrigonometryActivity and, unlike the trigonometry
                    // label, starts it directly.
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), TrigonometryActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.pythagorean_theorem_calculator, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), PythagoreanActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.simple_interest_calculator, title)) {
                    formulaAdapter.activity.startActivity(new Intent(formulaAdapter.activity.getApplicationContext(), SimpleInterestActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (LabelMatcher.matches(formulaAdapter.activity, R.string.compound_interest_calculator, title)) {
                    AdManager.showInterstitial(formulaAdapter.activity,
                            new Intent(formulaAdapter.activity.getApplicationContext(), CompoundInterestActivity.class).putExtra("From_Where", title));
                    formulaAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                // All branches of this case end here; only the Percentage branch returns early,
                // with the same effect.
                return;
            case 3:
                WorkOutActivity workOutActivity = (WorkOutActivity) target;
                // The dialog is dismissed before generateQuestions runs, so it is closed whatever
                // generation does. The sibling listeners make the same call with 500 and 300
                // instead of 50.
                workOutActivity.difficultyDialog.dismiss();
                workOutActivity.generateQuestions(position, 50);
                return;
            default:
                // Fallback for every action other than 0–3.
                ListItemClickRelay listItemClickRelay = (ListItemClickRelay) target;
                // The ListView must already have an item-click listener, or the call below throws
                // NullPointerException.
                AdapterView.OnItemClickListener onItemClickListener = listItemClickRelay.listView.getOnItemClickListener();
                ListView listView = listItemClickRelay.listView;
                // The position is shifted past header views, and the raw position is passed as the
                // id. Example: with 2 headers and position 3, the call is onItemClick(listView,
                // view, 5, 3). The view passed is the one that was clicked.
                onItemClickListener.onItemClick(listView, view, listView.getHeaderViewsCount() + position, position);
        }
    }
}
