/*
 * A click listener whose action picks the behaviour. Action 0 opens the chat step screen with the
 * clicked message's fields as extras. Action 1 opens the unit-converter calculation screen for the
 * clicked model and seeds its default from/to unit indices in preferences. Any other action closes
 * the workout difficulty dialog and generates questions with 300 as the second argument.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.view.View;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.Activity.UnitConverterCalculationActivity;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathgame.WorkOutActivity;

import java.util.Objects;

import app.ads.AdManager;
import app.ads.SharedPrefsHelper;

public final class ResultActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;

    public ResultActionClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Set only in case 1, to decide whether the screen opens through AdManager.
        boolean isFirstItem;
        switch (action) {
            case 0:
                ChatAdapter adapter = (ChatAdapter) target;
                // The cast lets null through, so this makes a null target fail here.
                Objects.requireNonNull(adapter);

                Intent intent = new Intent(adapter.activity, ChatStepsActivity.class);
                intent.putExtra("Answer", adapter.messages.get(position).answer);
                intent.putExtra("Question", adapter.messages.get(position).question);
                intent.putExtra("OptionValue", adapter.messages.get(position).optionValue);
                intent.putExtra("Algebra", adapter.messages.get(position).algebra);
                intent.putExtra("ResultLink", adapter.messages.get(position).resultLink);
                intent.putExtra("google", adapter.messages.get(position).google);
                intent.putExtra("youtube", adapter.messages.get(position).youtube);

                // Same extras and hand-off as action 0 in CalculationActionClickListener.
                AdManager.showInterstitial(adapter.activity, intent);
                return;
            case 1:
                UnitConverterAdapter unitConverterAdapter = (UnitConverterAdapter) target;
                Objects.requireNonNull(unitConverterAdapter);

                // The first item and every fourth one open through AdManager.
                if (position == 0) {
                    isFirstItem = true;
                } else {
                    // Examples: positions 0, 3, 7 and 11 give true; position 4 gives (4+1)%4 = 1,
                    // so false.
                    isFirstItem = (position + 1) % 4 == 0;
                }

                Intent intent2 = new Intent(unitConverterAdapter.context, UnitConverterCalculationActivity.class);
                intent2.putExtra("position", position);
                // position must be within models; the whole models list travels as well as the
                // single title.
                intent2.putExtra("title", unitConverterAdapter.models.get(position).title);
                intent2.putExtra("UnitConverterModels", unitConverterAdapter.models);

                // The key is the model title joined with the _from string. It is seeded with 0
                // only when absent, so an earlier user choice is kept.
                if (!SharedPrefsHelper.contains(unitConverterAdapter.context, unitConverterAdapter.models.get(position).title + unitConverterAdapter.context.getString(R.string._from))) {
                    SharedPrefsHelper.putInt(unitConverterAdapter.context, unitConverterAdapter.models.get(position).title + unitConverterAdapter.context.getString(R.string._from), 0);
                }
                // The matching _to key is seeded with 1 under the same rule, so a fresh converter
                // starts from unit 0 to unit 1.
                if (!SharedPrefsHelper.contains(unitConverterAdapter.context, unitConverterAdapter.models.get(position).title + unitConverterAdapter.context.getString(R.string._to))) {
                    SharedPrefsHelper.putInt(unitConverterAdapter.context, unitConverterAdapter.models.get(position).title + unitConverterAdapter.context.getString(R.string._to), 1);
                }

                // With this flag, startActivity works even when the adapter's context is not an
                // Activity. The flag is set before either start path.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isFirstItem) {
                    AdManager.showInterstitial(unitConverterAdapter.context, intent2);
                } else {
                    unitConverterAdapter.context.startActivity(intent2);
                }
                return;
            default:
                WorkOutActivity workOutActivity = (WorkOutActivity) target;
                workOutActivity.difficultyDialog.dismiss();
                // Same dismiss-then-generate order as the other workout branches, with 300 as the
                // second argument.
                workOutActivity.generateQuestions(position, 300);
                return;
        }
    }
}
