/*
 * Kind 8 treats target as the ReviewFlow whose launched review flow has just ended. Success is
 * logged at info level under the rating tag, and a failure goes through the flow's logError.
 */
package com.zenveza.scannerapp;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenveza.scannerapp.ReviewFlow;

/** Merged completion listener, one branch per kind. */
public final class ReviewFlowListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public ReviewFlowListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 8: {
                // the launched in-app review flow has ended
                ReviewFlow flow = (ReviewFlow) target;
                if (task.isSuccessful()) {
                    Log.i("RatingDialog", "The in-app review flow has finished.");
                } else {
                    flow.logError("The in-app review flow failed.");
                }
                return;
            }
            // Any other kind returns at once, without casting target.
            default:
                return;
        }
    }
}
