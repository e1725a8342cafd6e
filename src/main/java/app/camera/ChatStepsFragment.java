/*
 * Shows a solved question and its step-by-step web page. onCreate copies the question, answer,
 * shape name, option text, result link and hideQuestion flag from the arguments. onCreateView
 * binds the views, renders the question as display math, picks a shape icon and decides whether to
 * start loadStepPage at once. loadStepPage opens a non-cancelable wait dialog and installs a
 * WebViewClient that closes it on page start, finish or error. It then either loads resultLink
 * directly or asks the API for it, handing the dialog to AnswerCallback, which writes resultLink
 * and loads it into the same stepWebView through these public fields.
 */
package app.camera;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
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
import androidx.fragment.app.FragmentActivity;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.Exteras.MathView;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.mathView.MathJaxView;

import listeners.ChatClickListener;
import api.ApiClient;
import api.ApiService;
import base.BaseFragment;
import util.NetworkUtils;

public class ChatStepsFragment extends BaseFragment {
    public static final int NO_FLAGS = 0;
    public ImageView algebraImage;
    public MathJaxView answerView;
    public MathView questionView;


    public TextView optionValueView;

  public   CardView answerCard, questionCard;
  public   ConstraintLayout stepLayout;
    public FragmentActivity activity;
    public String question, answer, algebra, optionValue, resultLink;
    public boolean hideQuestion;
    public WebView stepWebView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every string stays null and hideQuestion stays false, so onCreateView
        // takes the branch with no link and starts a load at once.
        BaseBundle args = getArguments();
        if (args != null) {
            this.question = args.getString("paramQuestion");
            this.answer = args.getString("paramAnswer");
            this.algebra = args.getString("paramAlgebra");
            this.optionValue = args.getString("paramOptionValue");
            // May be null or empty; onCreateView and loadStepPage branch on this value.
            this.resultLink = args.getString("paramResultLink");
            this.hideQuestion = args.getBoolean("hideQuestion");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_step_activity1, container, false);
        // Kept so loadStepPage and AnswerCallback can build the dialog and toasts without calling
        // getActivity() again.
        this.activity = getActivity();
        this.answerCard = view.findViewById(R.id.llAnswerView);
        this.questionCard = view.findViewById(R.id.llQuestionView);
        this.answerView = view.findViewById(R.id.mathAnswer);
        this.stepLayout = view.findViewById(R.id.llShowStep);
        this.stepWebView = view.findViewById(R.id.webStep);
        this.algebraImage = view.findViewById(R.id.ivAlgebra);
        this.questionView = view.findViewById(R.id.mathQuestion);
        this.optionValueView = view.findViewById(R.id.tvOptionValue);
        // Clears cache, history and form data before any load, so each fragment instance starts
        // with no page state left over.
        this.stepWebView.clearSslPreferences();
        this.stepWebView.clearFormData();
        this.stepWebView.clearCache(true);
        this.stepWebView.clearHistory();
        this.stepWebView.clearMatches();
        this.stepWebView.getSettings().setJavaScriptEnabled(true);
        this.stepWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.stepWebView.getSettings().setSupportZoom(false);
        this.stepWebView.getSettings().setSupportMultipleWindows(false);
        // StepPageClient only recolours a CSS variable after a load; loadStepPage replaces it with
        // its own client, so it stays active only while no step page load has been started.
        this.stepWebView.setWebViewClient(new StepPageClient());
        this.answerView.setHorizontalScrollBarEnabled(true);

        // Wraps the question in $$ so it renders as display math; a null question is appended as
        // the text "null" between the delimiters.
        this.questionView.setDisplayText(new StringBuilder("$$").append(this.question).append("$$").toString());
        // Hides the option line when there is no value.
        if (this.optionValue == null || this.optionValue.equals("")) {
            this.optionValueView.setVisibility(View.GONE);
        } else {
            optionValueView.setVisibility(View.VISIBLE);
            optionValueView.setText(this.optionValue);
        }
        // Treats null, empty and the literal string "null" alike as no shape. A name that matches
        // no case below still makes the image visible, but with the layout's own drawable.
        if (!(this.algebra == null || this.algebra.equals("null") || this.algebra.equals(""))) {
            algebraImage.setVisibility(View.VISIBLE);
            switch (this.algebra) {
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

        this.answerView.setForegroundGravity(Gravity.CENTER);
        this.stepLayout.setOnClickListener(new ChatClickListener(this, 3));
        questionCard.setVisibility(View.VISIBLE);
        // With hideQuestion set the page loads immediately and stepLayout keeps its layout
        // visibility. Otherwise a non-null resultLink shows the answer card and loads nothing yet;
        // a null link hides the card and loads at once. Example: resultLink "" counts as non-null
        // here, but loadStepPage later treats it as missing and asks the API.
        if (this.hideQuestion) {
            loadStepPage();
        } else {
            if (this.resultLink != null) {
                this.answerView.setInputText(this.answer);
                this.answerCard.setVisibility(View.VISIBLE);
            } else {
                this.answerCard.setVisibility(View.GONE);
                loadStepPage();
            }
            this.stepLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Must run after onCreateView, since it uses the activity, stepWebView and stepLayout fields
     * set there.
     */
    public final void loadStepPage() {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        // These flags still apply after show(). Only the callbacks below, AnswerCallback and the
        // branches that load nothing dismiss the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Replaces the client set in onCreateView. Each hook below that ends or aborts a load
        // closes the dialog, so dismiss may run several times for one load.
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
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // The dialog closes as soon as a page starts rather than when it finishes, and
                // stepLayout hides once any page begins.
                super.onPageStarted(webView, url, favicon);
                stepLayout.setVisibility(View.GONE);
                progressDialog.dismiss();
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sets two CSS custom properties on the body after every finished page, including
                // pages reached from links inside it.
                view.loadUrl("javascript:document.body.style.setProperty(\"--text-white\", \"#958562\");");
                view.loadUrl("javascript:document.body.style.setProperty(\"--bg-primary\", \"#F2F2E9\");");
                stepLayout.setVisibility(View.GONE);
                progressDialog.dismiss();
                // The cast throws if the host is another activity, and a null activity after
                // detach gives a NullPointerException; both are caught and logged, so the dialog
                // is already closed either way.
                try {
                    ((ChatStepsActivity) getActivity()).requestInAppReview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A non-empty stored link loads directly, without the network check; the client hooks
        // above then close the dialog.
        if (resultLink != null && !resultLink.equals("")) {
            stepWebView.loadUrl(resultLink);
            stepWebView.loadUrl("javascript:document.documentElement.style.setProperty(\"--text-white\", \"#FF4949\");");
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            // A missing or empty appUrl preference sends no request, so the dialog is closed.
            if (requireContext().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE).getString("appUrl", "") != null
                    && !getActivity().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE).getString("appUrl", "").equalsIgnoreCase("")) {
                // Builds a client on the stored appUrl base and asks for the answer to the
                // question. The dialog goes to AnswerCallback, which closes it on failure; on
                // success it closes when the returned page starts.
                ApiClient.getClient(getActivity().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE)
                                .getString("appUrl", ""))
                        .create(ApiService.class)
                        .getAnswer(this.question)
                        .enqueue(new AnswerCallback(this, progressDialog));
            } else {
                progressDialog.dismiss();
            }
        } else {
            // With no network nothing loads: a toast shows, the dialog closes and stepLayout keeps
            // its visibility.
            Toast.makeText(activity, "Please check internet!!", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
