package app.scanner.listeners;

import android.view.View;
import android.widget.EditText;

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
                int pos = position;
                ChatAdapter.ChatListener listener = adapter.listener;

                String historyText = adapter.messages.get(pos).history;
                String sb = "SetHistory(" + JSONObject.quote(historyText) + ");";
                ((MathChatFragment) listener).keyboardWeb.evaluateJavascript(sb, null);
                return;
            case 1:
                SpinnerAdapter spinnerAdapter = (SpinnerAdapter) target;
                int position = this.position;
                UnitConverterinListActivity unitConverterinListActivity = (UnitConverterinListActivity) ((ActivityHolder) spinnerAdapter.listener).activity;
                EditText edittext = UnitConverterinListActivity.inputValue;
                Objects.requireNonNull(unitConverterinListActivity);
                UnitConverterinListActivity.selectedUnit = position;
                unitConverterinListActivity.listAdapter.notifyDataSetChanged();
                unitConverterinListActivity.selectedView.setText(unitConverterinListActivity.options[position]);
                unitConverterinListActivity.dialog.dismiss();
                return;
            default:
                WorkOutActivity workOutActivity = (WorkOutActivity) target;
                int pos2 = this.position;
                workOutActivity.difficultyDialog.dismiss();
                workOutActivity.generateQuestions(pos2, 500);
                return;
        }
    }
}
