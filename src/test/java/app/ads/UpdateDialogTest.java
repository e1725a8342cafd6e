/*
 * Checks that UpdateDialog shows the text of its "message" argument and that each of its three
 * buttons calls its own listener method with the dialog on screen.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void showsTheMessageAndHandsEachButtonToItsListenerMethod() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        List<Dialog> dialogs = new ArrayList<>();
        // Each callback records its name and dialog, so the test can check both the order of calls
        // and which Dialog was passed.
        UpdateDialog updateDialog = new UpdateDialog(new UpdateDialog.Listener() {
            public void onUpdate(Dialog dialog) { calls.add("update"); dialogs.add(dialog); }
            public void onDontShowAgain(Dialog dialog) { calls.add("dont show again"); dialogs.add(dialog); }
            public void onLater(Dialog dialog) { calls.add("later"); dialogs.add(dialog); }
        });
        // as CarmeraActivity shows it
        updateDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("message", "Version 17 solves equations faster");
        updateDialog.setArguments(bundle);
        updateDialog.show(activity.getFragmentManager(), "");
        // show commits the fragment transaction asynchronously; running the main looper lets the
        // dialog be created before getDialog is read.
        ShadowLooper.idleMainLooper();

        Dialog dialog = updateDialog.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 17 solves equations faster",
                ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        // Clicking the buttons in this order and comparing the recorded list ties each button to
        // exactly one method.
        dialog.findViewById(R.id.btn_later).performClick();
        dialog.findViewById(R.id.btn_dont_show_again).performClick();
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(List.of("later", "dont show again", "update"), calls);
        // Every callback must receive the very Dialog that getDialog returns.
        for (Dialog d : dialogs) assertSame(dialog, d);
    }
}
