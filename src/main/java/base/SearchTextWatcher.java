/*
 * Ties the unit converter's search box to its list: each text change refilters the categories and
 * shows or hides the no-match message.
 */
package base;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenveza.scannerapp.Activity.UnitConverterActivity;

/** The unit converter's search box: the list keeps the categories that hold the text typed. */
public final class SearchTextWatcher implements TextWatcher {
    public final Activity activity;

    public SearchTextWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every change using the whole current text; the host must be a
        // UnitConverterActivity, and a count of 0 shows the no-match text while any other count
        // hides it.
        int left = ((UnitConverterActivity) activity).adapter.filter(s.toString());
        UnitConverterActivity.noMatchText.setVisibility(left == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
