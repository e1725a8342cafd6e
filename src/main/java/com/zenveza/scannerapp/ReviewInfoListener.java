package com.zenveza.scannerapp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/** Completion listener of the main screen's review request, one branch per kind. */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final Object target;
    public final int kind;

    public ReviewInfoListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        switch (kind) {
            case 9: {
                // main screen: a granted review request opens the review flow; a refused one
                // (no Play Store) ends here
                if (!task.isSuccessful()) return;
                CarmeraActivity activity = (CarmeraActivity) target;
                activity.reviewManager.launchReviewFlow(activity, task.getResult());
                return;
            }
            default:
                return;
        }
    }
}
