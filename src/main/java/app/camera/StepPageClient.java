/*
 * After each page finishes, runs a javascript: URL in the same WebView that sets the --text-white
 * CSS variable on the root element.
 */
package app.camera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class StepPageClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        webView.loadUrl("javascript:document.documentElement.style.setProperty(\"--text-white\", \"#FF4949\");");
    }
}
