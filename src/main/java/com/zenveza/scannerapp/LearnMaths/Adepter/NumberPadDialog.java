/*
 * Shows a bottom-anchored keypad dialog that builds a value in a TextView and passes it to a
 * ValueCallback when the user submits. The static dialog field is shared state: show checks it
 * first, so a second call while the dialog is on screen does nothing. Each key gets a listener
 * object from the keypad or buttons packages, built with the display TextView and an int, and a
 * TextWatcher on the display enables the add button only while there is text. The class also
 * offers small helpers that set a view's visibility and look up a string resource.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import buttons.FourKeyListener;
import keypad.ActionButtonListener;
import keypad.DigitButtonListener;
import keypad.DismissListeners;
import keypad.OperandButtonListener;
import keypad.SubmitListener;
import keypad.SymbolButtonListener;

/**
 * Holds only static members and is never instantiated by the shown code; callers use show and the
 * view helpers directly.
 */
public final class NumberPadDialog {

    /**
     * Receives the string handed over by SubmitListener when the add button is pressed.
     */
    public interface ValueCallback {
        void onValueSelected(String result);
    }

    /**
     * Kept after dismissal, so the guard in show depends only on whether the last dialog is still
     * showing, not on whether one was ever created.
     */
    public static Dialog dialog;

    public static void show(Context context, ValueCallback callback) {
        // Returning early stops a quick second tap on an input from stacking a second keypad on
        // top of the first.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        // Back presses and touches outside the window do not close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_number_popup);

        ImageView closeButton = dialog.findViewById(R.id.ivCloseDialog);
        Button addButton = dialog.findViewById(R.id.btnAdd);
        TextView displayText = dialog.findViewById(R.id.tvText);

        View btn0 = dialog.findViewById(R.id.btn0);
        View btn1 = dialog.findViewById(R.id.btn1);
        View btn2 = dialog.findViewById(R.id.btn2);
        View btn3 = dialog.findViewById(R.id.btn3);
        View btn4 = dialog.findViewById(R.id.btn4);
        View btn5 = dialog.findViewById(R.id.btn5);
        View btn6 = dialog.findViewById(R.id.btn6);
        View btn7 = dialog.findViewById(R.id.btn7);
        View btn8 = dialog.findViewById(R.id.btn8);
        View btn9 = dialog.findViewById(R.id.btn9);
        View btnDot = dialog.findViewById(R.id.btnDot);
        View btnClear = dialog.findViewById(R.id.btnClear);

        // The watcher must be attached before the text is reset below, so that the reset also sets
        // the add button's starting state.
        displayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With an empty display the button is dimmed to half opacity and disabled, so an
                // empty string cannot be submitted; after one key press adds text it returns to
                // full opacity.
                if (s.length() > 0) {
                    addButton.setAlpha(1.0f);
                    addButton.setEnabled(true);
                } else {
                    addButton.setAlpha(0.5f);
                    addButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // TextView.setText notifies attached watchers, so this runs onTextChanged with length 0
        // and the add button starts disabled.
        displayText.setText("");

        // The submit listener gets the callback, the button and the display, so it can read the
        // built text and hand it on.
        addButton.setOnClickListener(new SubmitListener(callback, addButton, displayText));
        // Each key is wired to a listener class plus an int that the listener uses. What each key
        // adds to the display is decided inside those classes, not by the button's name.
        btn0.setOnClickListener(new DigitButtonListener(displayText, 0));

        btn1.setOnClickListener(new OperandButtonListener(displayText, 1));

        btn2.setOnClickListener(new SymbolButtonListener(displayText, 1));

        btn3.setOnClickListener(new ActionButtonListener(displayText, 1));

        btn4.setOnClickListener(new FourKeyListener(displayText, 3));

        btn5.setOnClickListener(new DigitButtonListener(displayText, 1));

        btn6.setOnClickListener(new OperandButtonListener(displayText, 2));

        btn7.setOnClickListener(new SymbolButtonListener(displayText, 2));

        btn8.setOnClickListener(new ActionButtonListener(displayText, 2));

        btn9.setOnClickListener(new OperandButtonListener(displayText, 0));

        btnDot.setOnClickListener(new SymbolButtonListener(displayText, 0));

        btnClear.setOnClickListener(new ActionButtonListener(displayText, 0));

        // One shared listener instance from DismissListeners closes the keypad.
        closeButton.setOnClickListener(DismissListeners.closeListener);

        // The window settings below are applied once the dialog is showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // getWindow can return null, hence the checks before the background and gravity are set.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        // Full width, height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Changes the view only when it is not already GONE and returns the same view, so a call can
     * sit inside an expression.
     */
    public static View hideView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Mirrors hideView for VISIBLE and also returns the passed view.
     */
    public static View showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Looks up a string resource through the given context's resources.
     */
    public static String getStringById(Context context, int id) {
        return context.getResources().getString(id);
    }
}
