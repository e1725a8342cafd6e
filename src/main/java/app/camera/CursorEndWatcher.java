package app.camera;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the caret of the fragment's displayField to its end after every edit of the field it
 * watches (the calculator's input or display).
 */
public final class CursorEndWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Runs after the change is applied, so length() already counts the new text.
        fragment.displayField.setSelection(fragment.displayField.length());
    }

    public CursorEndWatcher(ScientificCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public final ScientificCalculatorFragment fragment;
}
