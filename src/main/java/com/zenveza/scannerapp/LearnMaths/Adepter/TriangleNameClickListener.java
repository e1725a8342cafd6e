/*
 * Handles a tap on a triangle-name row: it shows the chosen name on the option button, hides the
 * option list and the old result, and empties the three inputs. It then asks the calculation
 * screen to set up its inputs for that option, choosing the setup by the screen's geometryName.
 * All screen state is reached through the adapter's listener, cast to
 * TriangleCalculationActivity.TriangleSelectionHandler.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.text.Editable;
import android.view.View;

/**
 * Constructed by TriangleNameAdapter on every bind, with that row's holder and position.
 */
public final class TriangleNameClickListener implements View.OnClickListener {
    public final int position;
    public final TriangleNameAdapter.TriangleNameViewHolder holder;
    public final TriangleNameAdapter adapter;

    public TriangleNameClickListener(TriangleNameAdapter adapter, TriangleNameAdapter.TriangleNameViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the adapter was given any other kind of listener.
        // The name comes from the handler's names list, not from the adapter's list.
        TriangleCalculationActivity.TriangleSelectionHandler callback = (TriangleCalculationActivity.TriangleSelectionHandler) adapter.listener;
        // position is the one captured at bind time. It stays fixed until the row is bound again.
        String option = String.valueOf(callback.names.get(position));

        // The chosen option is stored in currentOption after the option list is hidden, so later
        // code on the screen knows which calculation is active.
        callback.activity.showOptionButton.setText(option);

        NumberPadDialog.hideView(callback.activity.optionList);

        callback.activity.currentOption = option;

        NumberPadDialog.hideView(callback.activity.resultLayout);

        // Only an empty value is needed here. The same Editable instance is passed to all three
        // setText calls below.
        Editable editable = Editable.Factory.getInstance().newEditable("");

        callback.activity.thirdInput.setText(editable);
        callback.activity.firstInput.setText(editable);
        callback.activity.secondInput.setText(editable);

        // Only the third hint is emptied. The configure methods below are called after this and
        // can set the hints again for the chosen option.
        callback.activity.thirdInput.setHint("");

        // A switch on a String throws NullPointerException if geometryName is null. Cylinder and
        // Cone share one setup method, and a name matching no case gets only the reset above.
        switch (callback.activity.geometryName) {
            case "Right Triangle":
                callback.activity.configureRightTriangleInputs(option);
                break;
            case "Arbitrary Triangle":
                callback.activity.configureArbitraryInputs(option);
                break;
            case "Isosceles Triangle":
                callback.activity.configureIsoscelesInputs(option);
                break;
            case "Parallelogram":
                callback.activity.configureParallelogramInputs(option);
                break;
            case "Regular Polygon":
                callback.activity.configurePolygonInputs(option);
                break;
            case "Cylinder":
            case "Cone":
                callback.activity.configureCylinderInputs(option);
                break;
            case "Prism":
                callback.activity.configurePrismInputs(option);
                break;
        }
    }

}
