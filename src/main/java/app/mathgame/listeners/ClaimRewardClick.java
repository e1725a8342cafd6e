/*
 * Click handler on the result screen that closes the result dialog, then adds 10 to the stored
 * integer rewardCount. When the key is absent the read returns 0, so the first claim stores 10 and
 * each later claim adds 10 more.
 */
package app.mathgame.listeners;

import android.content.Context;
import android.view.View;

import com.zenveza.scannerapp.mathgame.GameResultActivity;

public final class ClaimRewardClick implements View.OnClickListener{
    public final GameResultActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resultDialog.dismiss();
        // Read and write are separate steps. The file name and mode match SharedPrefsWriter.
        SharedPrefsWriter.saveValue(activity.getApplicationContext(),
                "rewardCount", activity.getApplicationContext().getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE).
                        getInt("rewardCount", 0) + 10);
    }

    public ClaimRewardClick(GameResultActivity activity) {
        this.activity = activity;
    }
}
