/*
 * Shows a web page in a WebView, loading the string passed as paramQuestion as its URL. The
 * progress layout hides and the WebView becomes visible once a page starts or finishes; an error
 * hides only the progress layout. Every link followed inside the page is reloaded in this same
 * WebView instead of being handed to another app.
 */
package app.camera;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenveza.scannerapp.R;

import base.BaseFragment;

public class GoogleAnswerFragment extends BaseFragment {
    public String question;
    public LinearLayout progressLayout;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question stays null and onCreateView starts no load.
        BaseBundle args = getArguments();
        if (args != null) {
            this.question = args.getString("paramQuestion");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ans_google, container, false);
        this.progressLayout = view.findViewById(R.id.progressLayout);
        this.webView = (WebView) view.findViewById(R.id.webView);
        // Clears cache, history and form data, so no state from a previous page carries over.
        this.webView.clearSslPreferences();
        this.webView.clearFormData();
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearMatches();

        this.webView.getSettings().setJavaScriptEnabled(true);
        // ProgressChromeClient only forwards progress to the default handler.
        this.webView.setWebChromeClient(new ProgressChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // On an error only the spinner hides; the WebView keeps its current visibility.
                GoogleAnswerFragment.this.progressLayout.setVisibility(View.GONE);
            }

            // Loading the URL here and returning true keeps navigation inside this WebView; the
            // String overload below does the same for callers that use it.
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // The spinner hides as soon as loading starts and again when it finishes.
                GoogleAnswerFragment.this.webView.setVisibility(View.VISIBLE);
                GoogleAnswerFragment.this.progressLayout.setVisibility(View.GONE);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public final void onPageFinished(WebView webView, String url) {
                GoogleAnswerFragment.this.webView.setVisibility(View.VISIBLE);
                GoogleAnswerFragment.this.progressLayout.setVisibility(View.GONE);
            }
        });
        // The stored question string is used as the URL. A null or empty value starts no load, so
        // the progress layout stays visible.
        String url = this.question;
        if (url != null && !url.equals("")) {
            this.webView.loadUrl(url);
        }
        return view;
    }
}
