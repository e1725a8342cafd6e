/*
 * Handles a tap on a list item, choosing its behaviour from the kind given at construction. Kind 0
 * expects a MatrixAdapter: the tapped cell's row and column set the matrix size on the hosting
 * chat fragment, and every cell is rebound. Any other kind expects a WorkOutAdapter and opens the
 * difficulty dialog on its workout activity, giving each level a listener that carries the tapped
 * position. Adapter, position and kind are fixed at creation, so a tap reports the position the
 * item had when bound.
 */
package app.scanner.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathgame.WorkOutActivity;
import com.zenveza.scannerapp.mathgame.WorkOutAdapter;

import dialogs.DialogCloseListener;
import callbacks.ScreenItemClickListener;
import app.camera.MathChatFragment;
import models.MatrixCell;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the adapter passed in must be the type that branch casts to,
     * or the cast throws.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                MatrixAdapter matrixAdapter = (MatrixAdapter)this.adapter;
                for (MatrixCell matrixCell : matrixAdapter.items) {
                    if (matrixCell.column <= matrixAdapter.items.get(position).column) {
                        int row = matrixAdapter.items.get(position).row;
                    }
                }

                // The chosen cell gives the matrix size, counted from 1
                int rows = matrixAdapter.items.get(position).row + 1;
                int columns = matrixAdapter.items.get(position).column + 1;
                // For example, tapping the cell at row 1, column 2 sets a 2 x 3 size. The matrix
                // listener is the chat fragment, which keeps the size for its Add button.
                MathChatFragment host = (MathChatFragment) matrixAdapter.listener;
                host.selectedRow = rows;
                host.selectedColumn = columns;
                // Rebinds every cell, which also gives each one a fresh listener.
                matrixAdapter.notifyDataSetChanged();
                return;
            }
            default:{
                WorkOutAdapter workOutAdapter = (WorkOutAdapter)adapter;

                // The adapter's listener must be a ScreenItemClickListener whose owner is the
                // WorkOutActivity; the dialog is kept on that activity so later taps can see it.
                WorkOutActivity workOutActivity = (WorkOutActivity) ((ScreenItemClickListener) workOutAdapter.listener).owner;
                Dialog dialog = workOutActivity.difficultyDialog;
                // A tap while the dialog is showing does nothing, so dialogs never stack; a null
                // or dismissed dialog is replaced by a new one.
                if (dialog == null || !dialog.isShowing()) {
                    workOutActivity.difficultyDialog = new Dialog(workOutActivity);
                    // With cancel turned off, back presses and outside taps do not close it; the
                    // close button below does.
                    workOutActivity.difficultyDialog.setCancelable(false);
                    workOutActivity.difficultyDialog.setContentView(R.layout.show_difficulty_popup);
                    RelativeLayout easyOption = (RelativeLayout) workOutActivity.difficultyDialog.findViewById(R.id.clEasy);
                    RelativeLayout mediumOption = (RelativeLayout) workOutActivity.difficultyDialog.findViewById(R.id.clMedium);
                    RelativeLayout hardOption = (RelativeLayout) workOutActivity.difficultyDialog.findViewById(R.id.clHard);
                    ImageView closeButton = (ImageView) workOutActivity.difficultyDialog.findViewById(R.id.ivCloseDialog);
                    workOutActivity.difficultyDialog.show();
                    Window window = workOutActivity.difficultyDialog.getWindow();
                    if (window != null) {
                        // Centered horizontally on a transparent background, so only the popup
                        // layout's own drawing is seen.
                        window.setGravity(Gravity.CENTER_HORIZONTAL);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    closeButton.setOnClickListener(new DialogCloseListener(workOutActivity, 5));
                    // Each level gets a different listener class and kind code, all built with the
                    // activity and the tapped position.
                    easyOption.setOnClickListener(new CalculationActionClickListener(workOutActivity, position, 3));
                    mediumOption.setOnClickListener(new ResultActionClickListener(workOutActivity, position, 2));
                    hardOption.setOnClickListener(new ChatStepsClickListener(workOutActivity, position, 2));
                }
                return;
            }
        }

    }

    public ItemClickListener(RecyclerView.Adapter adapter,int position,int kind){
        this.kind=kind;
        this.adapter=adapter;
        this.position=position;
    }
}
