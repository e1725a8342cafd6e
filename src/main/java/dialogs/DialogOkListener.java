package dialogs;

import android.content.DialogInterface;

/** Merged dialog-button listener: one branch per kind. */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogOkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // unit picker, Currency offline: "OK" closes the "Network Connection" alert
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
