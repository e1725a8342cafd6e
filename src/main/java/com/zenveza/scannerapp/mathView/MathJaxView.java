/*
 * setInputText loads the page MathView builds into an inner WebView that spans the frame's width
 * and is sized to its content; the page-finished hook hands this frame to MathViewShowRunnable.
 * callback is null until assigned.
 */
package com.zenveza.scannerapp.mathView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenveza.scannerapp.Exteras.MathView;

/**
 * A formula in a WebView that stays hidden until its page has loaded; then MathViewShowRunnable
 * shows it and tells the callback.
 */
public class MathJaxView extends FrameLayout {

    public interface MathJaxViewCallback {
        void onShow();
    }

    public final WebView webView;
    public MathJaxViewCallback callback;

    public MathJaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // INVISIBLE, not GONE, so the WebView is still measured and laid out while the page loads.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Posting queues the reveal on this view's message queue instead of running it
                // inside the WebView callback.
                post(new MathViewShowRunnable(MathJaxView.this));
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputText(String formula) {
        webView.loadDataWithBaseURL(null, MathView.page(formula), "text/html", "utf-8", null);
    }
}
