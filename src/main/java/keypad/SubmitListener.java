package keypad;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenveza.scannerapp.LearnMaths.Adepter.NumberPadDialog;

/** The number pad's add button: hands the entered text to the caller and closes the pad. */
public final class SubmitListener implements View.OnClickListener {
    private final NumberPadDialog.ValueCallback callback;
    private final TextView display;

    public SubmitListener(NumberPadDialog.ValueCallback callback, Button addButton, TextView display) {
        this.callback = callback;
        this.display = display;
    }

    @Override
    public void onClick(View view) {
        callback.onValueSelected(display.getText().toString());
        NumberPadDialog.dialog.dismiss();
    }
}
