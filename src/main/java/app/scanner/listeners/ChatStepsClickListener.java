/*
 * Another action-switched click listener. Action 0 pushes a chat message's history into the chat
 * fragment's keyboard WebView. Action 1 applies a unit choice in the unit-converter list screen.
 * Any other action starts a workout with 500 as the second argument.
 */
package app.scanner.listeners;

import android.view.View;

import com.zenveza.scannerapp.Activity.UnitConverterinListActivity;
import com.zenveza.scannerapp.mathgame.WorkOutActivity;

import java.util.Objects;

import org.json.JSONObject;

import app.camera.MathChatFragment;
import callbacks.ActivityHolder;

public final class ChatStepsClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;

    public ChatStepsClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChatAdapter adapter = (ChatAdapter) target;

                String historyText = adapter.messages.get(position).history;
                ((MathChatFragment) adapter.listener).keyboardWeb.evaluateJavascript("SetHistory(" + JSONObject.quote(historyText) + ");", null);
                return;
            case 1:
                SpinnerAdapter spinnerAdapter = (SpinnerAdapter) target;
                // The spinner adapter's listener must be an ActivityHolder whose activity is a
                // UnitConverterinListActivity, or the casts throw.
                UnitConverterinListActivity unitConverterinListActivity = (UnitConverterinListActivity) ((ActivityHolder) spinnerAdapter.listener).activity;
                Objects.requireNonNull(unitConverterinListActivity);
                // The static selection is set before notifyDataSetChanged, so rows rebound by that
                // call see the new unit.
                UnitConverterinListActivity.selectedUnit = position;
                unitConverterinListActivity.listAdapter.notifyDataSetChanged();
                // position must be within options, or the array access throws.
                unitConverterinListActivity.selectedView.setText(unitConverterinListActivity.options[position]);
                unitConverterinListActivity.dialog.dismiss();
                return;
            default:
                WorkOutActivity workOutActivity = (WorkOutActivity) target;
                workOutActivity.difficultyDialog.dismiss();
                // Same steps as the other workout branches; only the second argument differs.
                workOutActivity.generateQuestions(position, 500);
                return;
        }
    }
}
