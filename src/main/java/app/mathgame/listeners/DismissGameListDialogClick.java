/*
 * Click handler that closes the game list activity's popup dialog; the activity is fixed at
 * construction and the clicked view is ignored.
 */
package app.mathgame.listeners;

import android.view.View;

import com.zenveza.scannerapp.mathgame.GameListActivity;

public final class DismissGameListDialogClick implements View.OnClickListener{
    public final GameListActivity activity;

    @Override
    public final void onClick(View v) {
        activity.popupDialog.dismiss();
    }

    public DismissGameListDialogClick(GameListActivity activity) {
        this.activity = activity;
    }
}
