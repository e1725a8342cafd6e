package i3;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.zenveza.scannerapp.CarmeraActivity;

/** Merged completion listener of the main screen, one branch per kind. */
public final class GameHost implements OnCompleteListener<ReviewInfo> {
    public final Object target;
    public final int kind;

    public GameHost(Object target, int kind) {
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
