package app.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

/**
 * Offers an optional update (update check status 3). The argument "message" is shown; the three
 * buttons hand the dialog to the listener, which decides what each does and dismisses it.
 */
public class UpdateDialog extends DialogFragment {

    public interface Listener {
        void onUpdate(Dialog dialog);

        void onDontShowAgain(Dialog dialog);

        void onLater(Dialog dialog);
    }

    private final Listener listener;

    public UpdateDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText(getArguments().getString("message"));
        dialog.findViewById(R.id.btn_update).setOnClickListener(v -> listener.onUpdate(dialog));
        dialog.findViewById(R.id.btn_dont_show_again).setOnClickListener(v -> listener.onDontShowAgain(dialog));
        dialog.findViewById(R.id.btn_later).setOnClickListener(v -> listener.onLater(dialog));
        return dialog;
    }
}
