/*
 * Gives the tab fragments their host activity, which requireActivity throws for when the fragment
 * is detached, and a way to start another screen.
 */
package base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Base of the main screen's tab fragments. */
public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }
}
