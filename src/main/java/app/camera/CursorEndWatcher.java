package app.camera;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the caret of the fragment's displayField to its end after every edit.
 */
public final class CursorEndWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Runs after the change is applied, so length() already counts the new text.
        fragment.displayField.setSelection(fragment.displayField.length());
    }

    public CursorEndWatcher(ScientificCalculatorFragment scientificCalculatorFragment) {
        this.fragment = scientificCalculatorFragment;
    }

    public final ScientificCalculatorFragment fragment;
}
