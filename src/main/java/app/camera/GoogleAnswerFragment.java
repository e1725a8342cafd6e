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

public class GoogleAnswerFragment extends base.BaseFragment {
    public String question;
    public LinearLayout progressLayout;

    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.question = bundle2.getString("paramQuestion");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_ans_google, viewGroup, false);
        this.getActivity();
        this.progressLayout = inflate.findViewById(R.id.progressLayout);
        this.webView = (WebView) inflate.findViewById(R.id.webView);
        // Clears SSL choices, form data, cache (disk files too), history and find matches, so the
        // view starts without state from earlier pages.
        this.webView.clearSslPreferences();
        this.webView.clearFormData();
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearMatches();

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new ProgressChromeClient());
        // Both overloads reload every link inside this WebView. Returning true cancels the
        // original navigation, so links never leave the fragment.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // 8 is View.GONE. On an error only the spinner hides; the WebView keeps its
                // current visibility.
                GoogleAnswerFragment.this.progressLayout.setVisibility(8);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                // 0 is View.VISIBLE. The spinner hides as soon as loading starts and again when it
                // finishes.
                GoogleAnswerFragment.this.webView.setVisibility(0);
                GoogleAnswerFragment.this.progressLayout.setVisibility(8);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }

            @Override
            public final void onPageFinished(WebView webView, String str) {
                GoogleAnswerFragment.this.webView.setVisibility(0);
                GoogleAnswerFragment.this.progressLayout.setVisibility(8);
            }
        });
        String str = this.question;
        // The question string itself is loaded as a URL. If it is null or empty, nothing loads and
        // the progress layout stays up.
        if (str != null && !str.equals("")) {
            WebView webView = this.webView;
            webView.loadUrl(this.question);
        }
        return inflate;
    }
}
