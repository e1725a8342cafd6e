package checks;

import android.app.Activity;

/**
 * The checks ChatStepsActivity runs before it asks for a review. They check nothing yet, and
 * none of them stops the request.
 */
public class StartupChecks {
    public final Activity activity;

    public StartupChecks(Activity activity) {
        this.activity = activity;
    }

    public void check1() {
    }

    public void check2() {
    }

    public void check3() {
    }

    public void check4() {
    }

    public void check5() {
    }

    public void check6() {
    }

    public void check7() {
    }
}
