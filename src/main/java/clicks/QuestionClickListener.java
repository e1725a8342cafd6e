package clicks;

import android.view.View;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;

/** Merged click listener: one branch per kind. */
public final class QuestionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public QuestionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                // steps screen: bottom tab 3 shows the YouTube page
                ((ChatStepsActivity) target).viewPager.setCurrentItem(2);
                return;
            default:
                return;
        }
    }
}
