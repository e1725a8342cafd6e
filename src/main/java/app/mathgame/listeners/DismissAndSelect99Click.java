/*
 * Click handler that closes the game list popup and then asks the activity to build comparison
 * questions, passing 99 as the argument.
 */
package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.GameListActivity;

public final class DismissAndSelect99Click implements View.OnClickListener{
    public final GameListActivity activity;

    @Override
    public final void onClick(View v) {
        activity.popupDialog.dismiss();
        activity.buildComparisonQuestions(99);
    }

    public DismissAndSelect99Click(GameListActivity activity) {
        this.activity = activity;
    }
}
