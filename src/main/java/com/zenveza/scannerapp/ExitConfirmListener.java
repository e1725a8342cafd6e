/*
 * Keeps the screen and dialog it was built with; a click dismisses the dialog, then finishes that
 * screen and the same-affinity activities below it.
 */
package com.zenveza.scannerapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The exit dialog's "Yes": closes the dialog and leaves the app. */
public final class ExitConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public ExitConfirmListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A failing dismiss is only printed, so the exit still happens.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finishAffinity();
    }
}
