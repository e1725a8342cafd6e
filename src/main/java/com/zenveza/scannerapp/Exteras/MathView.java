package com.zenveza.scannerapp.Exteras;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a LaTeX formula given with its display delimiters ($$..$$ or \[..\]). No typesetting
 * engine ships with the app, so the page shows the formula's TeX source, centred.
 */
public class MathView extends WebView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setDisplayText(String formula) {
        loadDataWithBaseURL(null, page(formula), "text/html", "utf-8", null);
    }

    /** The page for a formula: delimiters dropped, the TeX source escaped. */
    public static String page(String formula) {
        String tex = formula == null ? "" : formula.trim();
        if (tex.startsWith("$$") && tex.endsWith("$$") && tex.length() >= 4) {
            tex = tex.substring(2, tex.length() - 2);
        } else if (tex.startsWith("\\[") && tex.endsWith("\\]") && tex.length() >= 4) {
            tex = tex.substring(2, tex.length() - 2);
        }
        return "<html><body style=\"margin:0;text-align:center;font:20px sans-serif;color:#212121\">"
                + "<div class=\"math\">" + TextUtils.htmlEncode(tex.trim()) + "</div></body></html>";
    }
}
