/*
 * WebView client that only passes page-finished events to the default WebViewClient handling and
 * adds nothing.
 */
package app.camera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}
