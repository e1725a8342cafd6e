package app.camera;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.Exteras.MathView;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathView.MathJaxView;

import listeners.ChatClickListener;
import api.ApiClient;
import api.ApiService;
import util.NetworkUtils;

/**
 * Shows a question, an optional answer and option value, and a shape image. It loads the
 * step-by-step page into stepWebView.
 */
public class ChatStepsFragment extends base.BaseFragment {
    public static final int NO_FLAGS = 0;
    public ImageView algebraImage;
    public MathJaxView answerView;
    public MathView questionView;


    public TextView optionValueView;

  public   CardView answerCard, questionCard;
  public   ConstraintLayout stepLayout;
    public androidx.fragment.app.FragmentActivity activity;
    public String question, answer, algebra, optionValue, resultLink;
    public boolean hideQuestion;
    public WebView stepWebView;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.question = bundle2.getString("paramQuestion");
            this.answer = bundle2.getString("paramAnswer");
            this.algebra = bundle2.getString("paramAlgebra");
            this.optionValue = bundle2.getString("paramOptionValue");
            this.resultLink = bundle2.getString("paramResultLink");
            this.hideQuestion = bundle2.getBoolean("hideQuestion");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.chat_step_activity1, viewGroup, false);
        this.activity = getActivity();
        this.answerCard = inflate.findViewById(R.id.llAnswerView);
        this.questionCard = inflate.findViewById(R.id.llQuestionView);
        this.answerView = inflate.findViewById(R.id.mathAnswer);
        this.stepLayout = inflate.findViewById(R.id.llShowStep);
        this.stepWebView = inflate.findViewById(R.id.webStep);
        this.algebraImage = inflate.findViewById(R.id.ivAlgebra);
        this.questionView = inflate.findViewById(R.id.mathQuestion);
        this.optionValueView = inflate.findViewById(R.id.tvOptionValue);
        // Clears SSL choices, form data, cache, history and find matches before any page loads.
        this.stepWebView.clearSslPreferences();
        this.stepWebView.clearFormData();
        this.stepWebView.clearCache(true);
        this.stepWebView.clearHistory();
        this.stepWebView.clearMatches();
        this.stepWebView.getSettings().setJavaScriptEnabled(true);
        this.stepWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.stepWebView.getSettings().setSupportZoom(false);
        this.stepWebView.getSettings().setSupportMultipleWindows(false);
        // Once loadStepPage runs, its own client replaces this one.
        this.stepWebView.setWebViewClient(new StepPageClient());
        this.answerView.setHorizontalScrollBarEnabled(true);

        // Wraps the question in $$ as display math, so x+1 becomes $$x+1$$. A null question
        // appends as the text null.
        this.questionView.setDisplayText(new StringBuilder("$$").append(this.question).append("$$").toString());
        // Hides the option line when there is no value. 8 is View.GONE and 0 is View.VISIBLE.
        if (this.optionValue == null || this.optionValue.equals("")) {
            this.optionValueView.setVisibility(8);
        } else {
            optionValueView.setVisibility(0);
            optionValueView.setText(this.optionValue);
        }
        // The literal string "null" also counts as missing. An unlisted shape name still shows the
        // image view, with no drawable chosen here.
        if (!(this.algebra == null || this.algebra.equals("null") || this.algebra.equals(""))) {
            String str = this.algebra;
            algebraImage.setVisibility(0);
            switch (str) {
                case "circle":
                    this.algebraImage.setImageResource(R.drawable.ic_circle);
                    break;
                case "rectangle":
                    this.algebraImage.setImageResource(R.drawable.ic_rectangle);
                    break;
                case "tri":
                    this.algebraImage.setImageResource(R.drawable.ic_tri);
                    break;
                case "pyramid":
                    this.algebraImage.setImageResource(R.drawable.ic_pyramid);
                    break;
                case "trapezoid":
                    this.algebraImage.setImageResource(R.drawable.ic_trapezoid);
                    break;
                case "parallelogram":
                    this.algebraImage.setImageResource(R.drawable.ic_parallelogram);
                    break;
                case "sphere":
                    this.algebraImage.setImageResource(R.drawable.ic_sphere);
                    break;
                case "cylinder":
                    this.algebraImage.setImageResource(R.drawable.ic_cylinder);
                    break;
                case "box":
                    this.algebraImage.setImageResource(R.drawable.ic_box);
                    break;
                case "triangle":
                    this.algebraImage.setImageResource(R.drawable.ic_triangle);
                    break;
                case "cone":
                    this.algebraImage.setImageResource(R.drawable.ic_cone);
                    break;
            }
        }

        // 17 is Gravity.CENTER.
        this.answerView.setForegroundGravity(17);
        this.stepLayout.setOnClickListener(new ChatClickListener(this, 3));
        questionCard.setVisibility(0);
        // With hideQuestion set, the steps load at once and the answer card keeps its layout
        // state. Otherwise a non-null resultLink shows the answer card and defers loading, while a
        // null link hides the card and loads steps now.
        if (this.hideQuestion) {
            loadStepPage();
        } else {
            if (this.resultLink != null) {
                this.answerView.setInputText(this.answer);
                this.answerCard.setVisibility(0);
            } else {
                this.answerCard.setVisibility(8);
                loadStepPage();
            }
            this.stepLayout.setVisibility(0);
        }
        return inflate;
    }

    /**
     * Shows a dialog the user cannot dismiss, then loads resultLink if set, or else asks the API
     * at appUrl for the question's answer.
     */
    public final void loadStepPage() {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        // These flags still apply after show(). Only the callbacks below, AnswerCallback and the
        // branches that load nothing dismiss the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Replaces StepPageClient for every later load in this view.
        stepWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                progressDialog.dismiss();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                progressDialog.dismiss();
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                // Hides the step layout as soon as any page begins, and closes the dialog.
                stepLayout.setVisibility(8);
                progressDialog.dismiss();
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Overrides two CSS custom properties on the page body after each load, changing
                // the text and background theme colours.
                view.loadUrl("javascript:document.body.style.setProperty(\"--text-white\", \"#958562\");");
                view.loadUrl("javascript:document.body.style.setProperty(\"--bg-primary\", \"#F2F2E9\");");
                stepLayout.setVisibility(8);
                progressDialog.dismiss();
                // Only a ChatStepsActivity host can request a review. Any other host throws
                // ClassCastException, which is caught and logged.
                try {
                    ((ChatStepsActivity) getActivity()).requestInAppReview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A non-empty resultLink takes priority over the API request and loads even without a
        // network.
        if (resultLink != null && !resultLink.equals("")) {
            stepWebView.loadUrl(resultLink);
            stepWebView.loadUrl("javascript:document.documentElement.style.setProperty(\"--text-white\", \"#FF4949\");");
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            String question = this.question;
            // A missing or empty appUrl preference sends no request, so the dialog is closed.
            if (requireContext().getSharedPreferences("ActivityCall", 0).getString("appUrl", "") != null
                    && !getActivity().getSharedPreferences("ActivityCall", 0).getString("appUrl", "").equalsIgnoreCase("")) {
                // Builds ApiService against appUrl and sends the question. AnswerCallback receives
                // the reply.
                ApiClient.getClient(getActivity().getSharedPreferences("ActivityCall", 0)
                                .getString("appUrl", ""))
                        .create(ApiService.class)
                        .getAnswer(question)
                        .enqueue(new AnswerCallback(this, progressDialog));
            } else {
                progressDialog.dismiss();
            }
        } else {
            // Offline with no link: no page load will close the dialog, so it is dismissed here.
            Toast.makeText(activity, "Please check internet!!", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
