package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.zenveza.scannerapp.Activity.ChatStepsActivity;

import app.scanner.listeners.SpinnerAdapter;

/**
 * Merged completion listener: one branch per kind. It also holds the unit list screen for its unit
 * picker (SpinnerAdapter's listener, kind 1).
 */
public final class ActivityHolder implements OnCompleteListener<ReviewInfo>, SpinnerAdapter.SpinnerItemListener {
    public final Object activity;
    public final int kind;

    public ActivityHolder(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        switch (kind) {
            case 9: {
                // steps screen: a granted review request opens the review flow
                if (!task.isSuccessful()) return;
                ChatStepsActivity stepsActivity = (ChatStepsActivity) activity;
                stepsActivity.reviewManager.launchReviewFlow(stepsActivity, task.getResult());
                return;
            }
            default:
                return;
        }
    }
}
