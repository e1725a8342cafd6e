/*
 * Receives page-load progress for the WebView in GoogleAnswerFragment and only forwards it to the
 * default handler.
 */
package app.camera;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }
}
