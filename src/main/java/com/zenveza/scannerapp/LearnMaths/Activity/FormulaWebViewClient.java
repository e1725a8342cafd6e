/*
 * A WebViewClient with no overrides, so all its behaviour is the platform default.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.webkit.WebViewClient;

public final class FormulaWebViewClient extends WebViewClient {
}
