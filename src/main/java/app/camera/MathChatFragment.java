/*
 * Runs a chat screen driven by a math keyboard page in a WebView, which posts JSON events to
 * postMessage. Each expression becomes a chat row, and solveExpression sends it through ApiService
 * to the server URL stored in shared preferences; a successful answer is appended as another row
 * and saved to the Scanhistory table. postMessage hands its work to the UI thread. appendRow waits
 * one second and then calls solveExpression. The matrix and option dialogs send the user's choice
 * back into the page through evaluateJavascript. The handlers share optionValue, historyText, the
 * selected matrix size and the single dialog field.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.Models.KeyboardResultModel;
import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiClient;
import api.ApiService;
import app.ads.ScanHistoryDatabase;
import app.ads.SharedPrefsHelper;
import app.ads.StatusBarHelper;
import base.BaseFragment;
import app.scanner.listeners.ChatAdapter;
import app.scanner.listeners.MatrixAdapter;
import app.scanner.listeners.OptionAdapter;
import models.ChatMessage;
import models.MatrixCell;
import models.OptionItem;
import androidx.core.view.WindowInsetsControllerCompat;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.NetworkUtils;

/**
 * The fragment serves as the listener for option picks, chat rows and matrix cells. It is also the
 * object that the keyboard page calls through the JavaScript bridge registered in onCreateView.
 */
public class MathChatFragment extends BaseFragment implements
        OptionAdapter.OptionSelectedListener,
        ChatAdapter.ChatListener,
        MatrixAdapter.MatrixListener {

    /**
     * Request codes compared in onActivityResult. Only RESULT_OK results are handled.
     */
    private static final int SCAN_HISTORY_REQUEST_CODE = 100;
    /**
     * Only this code's handling is shown here: it replays historyText into the keyboard page. It
     * does not read the returned Intent at all.
     */
    private static final int OPEN_HISTORY_REQUEST_CODE = 101;

    /**
     * Tapping this arrow opens the topic dropdown through TopicMenuListener, wired at the end of
     * onCreateView.
     */
    public RelativeLayout lvDropdownArrow;
    public TextView titleView;
    /**
     * This is the frame around the keyboard WebView. The bottom-up animation runs on it when a
     * #Height event carries a negative height.
     */
    public FrameLayout flWebView;
    public NestedScrollView nestedScrollView;
    public LinearLayout viewNoInternet;
    public RecyclerView rvMathChatView;
    /**
     * The keyboard page is loaded from assets into this view. Its height is set from the #Height
     * event, and every JavaScript call this fragment makes goes through it.
     */
    public WebView keyboardWeb;
    public LinearLayout progressLayout;

    /**
     * This animation is loaded once in onCreateView. The #Height handler only uses it when it and
     * both views are non-null.
     */
    public Animation bottomUpAnimation;

    public ChatAdapter chatAdapter;
    /**
     * This list is replaced in onCreateView and handed to ChatAdapter, which starts with one empty
     * row. Later rows are added through chatAdapter.addMessage, not through this list directly.
     */
    public ArrayList<ChatMessage> messageList = new ArrayList<>();

    /**
     * A single field holds whichever dialog was created last, either the matrix dialog or the
     * option popup. showOptionPopup will not open while this dialog is showing, and
     * onOptionSelected dismisses it.
     */
    public Dialog dialog;
    /**
     * showOptionPopup clears and refills this list from each #ShowPop payload. onOptionSelected
     * and AlgebraOutputRunnable look up the same position in it, so it must not change between a
     * pick and the runnable.
     */
    public final ArrayList<OptionItem> optionItems = new ArrayList<>();


    public ScanHistoryDatabase database;
    /**
     * An option pick sets this value. The next successful solve writes it to the optionvalue
     * column and then resets it to an empty string.
     */
    public String optionValue = "";
    /**
     * postMessage overwrites this with every raw message from the page. A RESULT_OK from the
     * history screen sends it to SetHistory once and then empties it.
     */
    public String historyText = "";


    /**
     * Both values must be above zero before the Add button will inject a matrix. They go back to 0
     * after the injection.
     */
    public int selectedRow;
    public int selectedColumn;

    // ───────────────────────────────────────────────────────────────
    // Activity Result
    // ───────────────────────────────────────────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a scan-history result, two rows are added: a question bubble with the question in
        // the first and fifth fields, then an answer row with the question, the answer and the
        // result link in the fourth field.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SCAN_HISTORY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            String question   = data.getStringExtra("Question");
            String answer     = data.getStringExtra("Answer");
            data.getStringExtra("Algebra");
            data.getStringExtra("OptionValue");
            String resultlink = data.getStringExtra("ResultLink");

            // add question bubble
            try {
                chatAdapter.addMessage(new ChatMessage(question, "", "", "",
                        question, "", "", "", "", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                chatAdapter.addMessage(new ChatMessage(question, answer, "", resultlink,
                        "", "", "", "", "", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // This scroll is followed by scrollToBottom, which moves the outer
                // NestedScrollView one second later.
                rvMathChatView.scrollToPosition(chatAdapter.getItemCount());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            scrollToBottom();
        } else if (requestCode == OPEN_HISTORY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A null or empty historyText means the page has not posted a message since the last
            // replay, so nothing is sent.
            if (historyText != null && !historyText.equalsIgnoreCase("")) {
                // JSONObject.quote wraps the text in double quotes and escapes it, so the raw JSON
                // message arrives in the page as one JavaScript string argument.
                keyboardWeb.evaluateJavascript("SetHistory(" + JSONObject.quote(historyText) + ");", null);
                historyText = "";
            }
        }
    }


    // ───────────────────────────────────────────────────────────────
    // Lifecycle
    // ───────────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Light status bar appearance
        Window window = getActivity().getWindow();
        View decorView = getActivity().getWindow().getDecorView();
        // Passing true asks for dark status bar icons, which suit a light background.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);


        // Views are found once here. The other handlers assume this method has run and bound every
        // field.
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        StatusBarHelper.setup(rootView.findViewById(R.id.statusbar));

        // Bind views
        lvDropdownArrow = rootView.findViewById(R.id.lv_dropdown_arrow);
        titleView = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.viewLine);


        flWebView          = rootView.findViewById(R.id.flWebView);
        nestedScrollView   = rootView.findViewById(R.id.nestedScrollView);
        viewNoInternet     = rootView.findViewById(R.id.viewNoInternet);
        rvMathChatView     = rootView.findViewById(R.id.rvMathChatView);
        keyboardWeb        = rootView.findViewById(R.id.keyboardWeb);
        progressLayout     = rootView.findViewById(R.id.progressLayout);

        // Database & network check
        database = new ScanHistoryDatabase(getActivity());

        // This only shows the offline view. Nothing here hides it again or blocks the WebView from
        // loading.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            viewNoInternet.setVisibility(View.VISIBLE);
        }

        // ── WebView settings ─────────────────────────────────────
        WebSettings webSettings = keyboardWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The page's JavaScript can call the @JavascriptInterface methods of this fragment, here
        // postMessage, through the global object named androidWebViewClient.
        keyboardWeb.addJavascriptInterface(this, "androidWebViewClient");
        // Remote debugging of WebView contents is turned on only when the app is built with
        // FLAG_DEBUGGABLE set.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        keyboardWeb.setWebViewClient(new WebPageClient());
        // The keyboard page is bundled with the app and read from the assets folder.
        keyboardWeb.loadUrl("file:///android_asset/keyboard.html");

        // Animations
        bottomUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);

        // Chat RecyclerView
        messageList = new ArrayList<>();
        rvMathChatView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Empty first row
        messageList.add(new ChatMessage("", "", "", "",
                "", "", "", "", "", ""));

        // If building the adapter throws, chatAdapter stays null. Each later addMessage call is
        // wrapped in its own try, so such failures are only printed.
        try {
            chatAdapter = new ChatAdapter(getActivity(), messageList, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            rvMathChatView.setAdapter(chatAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Topic dropdown
        lvDropdownArrow.setOnClickListener(new TopicMenuListener(this));

        return rootView;
    }


    @Override
    public void onOptionSelected(int position) {

        // The picked value is copied into optionValue so that the next successful solve can store
        // it in the database. The row built next carries it in the sixth field.
        optionValue = optionItems.get(position).value;

        ChatMessage chatRow = new ChatMessage(
                "", "", "", "",
                "", optionValue, "", "", "", "");

        dialog.dismiss();

        // The position, not the item, is passed on. AlgebraOutputRunnable reads the key from
        // optionItems at that same index, so the list must stay unchanged until it runs.
        getActivity().runOnUiThread(new AlgebraOutputRunnable(this, position, chatRow));
    }

    // ───────────────────────────────────────────────────────────────
    // Scroll Helper
    // ───────────────────────────────────────────────────────────────

    public void scrollToBottom() {
        // rvMathChatView.getBottom() is read when the task runs, one second later, not when it is
        // posted. A row added just before is therefore counted in the scroll target.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, rvMathChatView.getBottom());
            }
        };
        // The no-argument Handler binds to the calling thread's Looper. The callers here run on
        // the main thread: onActivityResult, the Retrofit callback and the runnables posted to the
        // UI thread.
        new Handler().postDelayed(task, 1000L);
    }

    // Resets the keyboard's key hover state
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both null checks let this run before onCreateView has bound the WebView.
        if (isVisibleToUser && getActivity() != null) {
            if (keyboardWeb != null) {
                keyboardWeb.evaluateJavascript("ResetKeyHover();", null);
            }
        }
    }

    // ───────────────────────────────────────────────────────────────
    // Math Expression Solver
    // ───────────────────────────────────────────────────────────────

    public void solveExpression(final String latex, String action, final String asciimath, String algebra) {
        // Treat the literal text "null" as empty
        if (action.equals("null")) action = "";
        // Only the exact lowercase text "null" is cleared. Values such as "NULL" or an empty
        // string pass through unchanged.
        if (algebra.equals("null")) algebra = "";

        // The server base URL comes from the ActivityCall preferences under appUrl. Without it the
        // method returns before the progress view is shown, so no request is made and the user
        // sees nothing.
        String storedUrl = getActivity()
                .getSharedPreferences("ActivityCall", Context.MODE_PRIVATE)
                .getString("appUrl", "");

        if (storedUrl == null || storedUrl.equalsIgnoreCase("")) return;

        progressLayout.setVisibility(View.VISIBLE);
        // A new ApiService proxy is built for each call from the URL read just above, so a changed
        // preference takes effect on the next expression.
        ApiService service = ApiClient.getClient(storedUrl).create(ApiService.class);

        // These copies exist because the anonymous callback can only capture effectively final
        // locals. Both action and algebra may have been reassigned above.
        final String finalAction = action;
        final String finalAlgebra = algebra;

        // On Android, Retrofit's enqueue delivers onResponse and onFailure on the main thread.
        // That is why the callbacks can touch views and the adapter directly.
        service.solve(latex, action, asciimath, algebra, "Android")
                .enqueue(new Callback<KeyboardResultModel>() {
                    @Override
                    public void onResponse(Call<KeyboardResultModel> call,
                                           Response<KeyboardResultModel> response) {

                        // Both checks must pass: an HTTP 2xx status and the body's own success
                        // flag. Anything else hides the progress view and shows a toast.
                        if (response.isSuccessful() && response.body().isSuccess()) {

                            // Build chat row
                            try {
                                String google = "";
                                // google and youtube are each read in their own try. If one read
                                // fails, only that field stays empty and the row is still built.
                                try {
                                    google = response.body().google;
                                } catch (Exception ex1) {
                                    ex1.printStackTrace();
                                }
                                String youtube = "";
                                try {
                                    youtube = response.body().youtube;
                                } catch (Exception ex1) {
                                    ex1.printStackTrace();
                                }
                                // The row holds the server's latex, answer, error message and
                                // result in the first four fields, the algebra sent with the
                                // request in the seventh, and the two links in the last two.
                                ChatMessage responseRow = new ChatMessage(
                                        response.body().getLatex(),
                                        response.body().getAnswer(),
                                        response.body().getError_message(),
                                        response.body().getResult(),
                                        "", "",
                                        finalAlgebra,
                                        "",
                                        google,
                                        youtube);
                                chatAdapter.addMessage(responseRow);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            try {
                                rvMathChatView.scrollToPosition(chatAdapter.getItemCount());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            scrollToBottom();

                            // Save to database
                            SQLiteDatabase db = database.getReadableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("question", response.body().getLatex());
                            values.put("key_ans", response.body().getAnswer());
                            values.put("date", System.currentTimeMillis());
                            values.put("symPyGamma", "");
                            values.put("asciimath", asciimath);
                            values.put("algebra", finalAlgebra);
                            values.put("actionmode", finalAction);
                            values.put("optionvalue", optionValue);
                            values.put("resultlink", response.body().getResult());
                            db.insert("Scanhistory", null, values);
                            db.close();

                            // The progress view is hidden only after the database write.
                            // optionValue is then cleared so a later solve does not store the same
                            // option again.
                            progressLayout.setVisibility(View.GONE);
                            optionValue = "";
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<KeyboardResultModel> call, Throwable t) {
                        // A transport failure only hides the progress view. Unlike the
                        // unsuccessful-response branch, it shows no toast.
                        t.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    // ───────────────────────────────────────────────────────────────
    // JavaScript Interface
    // ───────────────────────────────────────────────────────────────

    @JavascriptInterface
    public void postMessage(final String message) {
        try {
            // This is stored before parsing, so even text that is not valid JSON becomes the
            // history replayed on the next history result.
            historyText = message;
            // If the text is not JSON, this throws and the outer catch ends the call. No row is
            // added and no event is handled.
            final JSONObject json = new JSONObject(message);


            // Every message with an object payload is appended as a row
            try {
                // This step runs for every event before the switch. When "data" is an object, a
                // row is appended and then solved. When it is a number or missing, the
                // JSONException is caught here and the switch still runs. For example, a #Height
                // message with data 300 skips this step and is resized below.
                final JSONObject data = json.getJSONObject("data");
                // Calls from the page's JavaScript arrive on a WebView background thread, not the
                // main thread. Every view or adapter change is therefore posted with
                // runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String google = "";
                            try {
                                google = data.getString("google");
                            } catch (Exception ex1) {
                                ex1.printStackTrace();
                            }
                            String youtube = "";
                            try {
                                youtube = data.getString("youtube");
                            } catch (Exception ex1) {
                                ex1.printStackTrace();
                            }
                            // Latex fills both the first and fifth fields, Algebra the seventh and
                            // Key the eighth. If Latex, Algebra or Key is missing, the
                            // JSONException skips the row and its solve entirely.
                            appendRow(new ChatMessage(
                                    data.getString("Latex"),
                                    "",
                                    "",
                                    "",
                                    data.getString("Latex"),
                                    "",
                                    data.getString("Algebra"),
                                    data.getString("Key"),
                                    google,
                                    youtube), data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Switch on event strings
            switch (json.getString("event")) {
                case "#Height":
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A zero height is ignored. Any other value is saved under
                                // KeyborHeight before the views are touched.
                                if (json.getInt("data") != 0) {
                                    SharedPrefsHelper.putInt(getActivity(), "KeyborHeight", json.getInt("data"));
                                    int height = json.getInt("data");
                                    if (flWebView != null && keyboardWeb != null && bottomUpAnimation != null) {
                                        if (height <= 0) {
                                            flWebView.startAnimation(bottomUpAnimation);
                                            // The listener applies the same resize as the else
                                            // branch, but only once the animation ends.
                                            bottomUpAnimation.setAnimationListener(
                                                    new KeyboardHeightListener(MathChatFragment.this, height));
                                        } else {
                                            // The WebView is given the full width and a height of
                                            // (height + 100) dp in pixels. For example, 250 at
                                            // density 2.0 gives 350 × 2 = 700 px.
                                            keyboardWeb.setLayoutParams(new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    (int) ((height + 100) * Resources.getSystem().getDisplayMetrics().density)
                                            ));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                // No action for this event, nor for any other event: an object payload was already
                // appended as a row above.
                case "#camera":
                default:
                    break;

                case "#SEARCH":
                    long startTime = SystemClock.uptimeMillis();
                    long elapsed = startTime - startTime;
                    if (elapsed <= 1000L) {
                        break;
                    }

                    // Fall through to appendRow
                    // Throws if "data" is not an object, and the outer catch absorbs it.
                    final JSONObject fData = json.getJSONObject("data");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String google = "";
                                try {
                                    google = fData.getString("google");
                                } catch (Exception ex1) {
                                    ex1.printStackTrace();
                                }
                                String youtube = "";
                                try {
                                    youtube = fData.getString("youtube");
                                } catch (Exception ex1) {
                                    ex1.printStackTrace();
                                }
                                appendRow(new ChatMessage(
                                        fData.getString("Latex"),
                                        "",
                                        "",
                                        "",
                                        fData.getString("Latex"),
                                        "",
                                        fData.getString("Algebra"),
                                        fData.getString("Key"),
                                        google,
                                        youtube), fData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case "#OpenMatBox":
                    // The method reference runs showMatrixDialog on the main thread. The dialog
                    // then collects a row and column count for addmatbox.
                    getActivity().runOnUiThread(this::showMatrixDialog);
                    break;
                case "#ShowPop":
                    // The whole message is passed on, and showOptionPopup pulls its key–value
                    // pairs from the "data" object.
                    getActivity().runOnUiThread(() -> showOptionPopup(json));
                    break;
            }

        } catch (Exception ex) {
            // Every exception from parsing or the switch stops here and is printed. The page gets
            // no reply either way.
            ex.printStackTrace();
        }
    }

    // ───────────────────────────────────────────────────────────────
    // Append a row to chat + scroll + solve
    // ───────────────────────────────────────────────────────────────

    public void appendRow(ChatMessage chatRow, final JSONObject jsonData) {
        // The row is shown at once. Solving waits for the delayed task below, so the question
        // bubble appears before the server is called.
        try {
            chatAdapter.addMessage(chatRow);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            rvMathChatView.scrollToPosition(chatAdapter.getItemCount());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // appendRow is only called from runnables posted to the UI thread, so this Handler runs on
        // the main Looper. After one second it scrolls and then solves.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, rvMathChatView.getBottom());
                try {
                    // Latex, Action, Asciimath and Algebra must all be present in the page's data
                    // object. If any is missing, the JSONException skips the request, and the row
                    // stays without an answer.
                    solveExpression(
                            jsonData.getString("Latex"),
                            jsonData.getString("Action"),
                            jsonData.getString("Asciimath"),
                            jsonData.getString("Algebra"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }, 1000L);
    }

    // ───────────────────────────────────────────────────────────────
    // Matrix Dialog
    // ───────────────────────────────────────────────────────────────

    public void showMatrixDialog() {
        dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_matrix);

        // The loop fills 25 cells row by row in a 5-wide grid. With col starting at -1, i = 0
        // gives (0,0), i = 4 gives (0,4), i = 5 wraps to (1,0) and i = 24 ends at (4,4). This
        // matches the five spans of the GridLayoutManager below.
        ArrayList<MatrixCell> matrixList = new ArrayList<>();
        int row = 0;
        int col = -1;
        for (int i = 0; i < 25; i++) {
            if (col < 4) {
                col++;
            } else {
                row++;
                col = 0;
            }
            matrixList.add(new MatrixCell(row, col));
        }

        RecyclerView rvMatrix = dialog.findViewById(R.id.rvMatrix);
        rvMatrix.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvMatrix.setAdapter(new MatrixAdapter(matrixList, getActivity(), this));

        // setLayout comes after show because the window size is applied to a dialog that is
        // already displayed. The dialog then spans the full width and wraps its content height.
        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View btnAdd = dialog.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size counts only if both row and column are above zero. Otherwise a toast is
                // shown and the dialog stays open.
                if (selectedRow > 0 && selectedColumn > 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The column is passed first and the row second, each as a quoted
                            // string. The values are reset to 0 in the same runnable so the next
                            // dialog starts with nothing selected.
                            keyboardWeb.evaluateJavascript(
                                    "addmatbox('" + selectedColumn + "','" + selectedRow + "');",
                                    null);
                            selectedRow = 0;
                            selectedColumn = 0;
                        }
                    });
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please select valid matrix",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ───────────────────────────────────────────────────────────────
    // Option Popup (ShowPop event)
    // ───────────────────────────────────────────────────────────────

    public void showOptionPopup(JSONObject json) {
        // While either dialog is showing, a new #ShowPop is dropped, and optionItems keeps its
        // current contents.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        try {
            JSONObject dataObj = json.getJSONObject("data");
            // The list is cleared only once the data object has been read. If "data" is missing,
            // the old items remain and the popup opens with them.
            optionItems.clear();

            Iterator<String> keys = dataObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object val = dataObj.get(key);
                    OptionItem item = new OptionItem();
                    item.key = key;
                    // String.valueOf turns numbers, booleans and nested JSON alike into text. A
                    // value of 2, for example, is stored as "2".
                    item.value = String.valueOf(val);
                    optionItems.add(item);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_popup);

        RecyclerView rvOption = dialog.findViewById(R.id.rvOption);
        rvOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOption.setAdapter(new OptionAdapter(optionItems, getActivity(), this));

        ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog was just created, so this check only guards show() against being called
        // twice. The sizing that follows still needs the window to be showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This class is static and carries the fragment explicitly. It first sends the picked option's
     * key to the page, then appends the chat row after a short pause.
     */
    public static final class AlgebraOutputRunnable implements Runnable {
        public final MathChatFragment fragment;
        public final int index;
        public final ChatMessage row;

        public AlgebraOutputRunnable(MathChatFragment fragment, int index, ChatMessage row) {
            this.fragment = fragment;
            this.index = index;
            this.row = row;
        }

        @Override
        public void run() {
            // The key is quoted with JSONObject.quote, so it reaches SetAlgebraOutput as a single
            // escaped JavaScript string.
            this.fragment.keyboardWeb.evaluateJavascript(
                    "SetAlgebraOutput(" + JSONObject.quote(this.fragment.optionItems.get(this.index).key) + ");",
                    null
            );
            // The row is appended 200 ms after the script is sent to the page. That call comes
            // from a runnable posted with runOnUiThread, so this Handler is on the main Looper.
            new Handler().postDelayed(new AppendRowRunnable(this), 200L);
        }

        /**
         * This runnable appends the option row prepared by its owner. It does not call
         * solveExpression, so no server request follows from an option pick by itself.
         */
        public static final class AppendRowRunnable implements Runnable {
            public final AlgebraOutputRunnable owner;

            public AppendRowRunnable(AlgebraOutputRunnable owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                try {
                    this.owner.fragment.chatAdapter.addMessage(this.owner.row);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    MathChatFragment fragment = this.owner.fragment;
                    fragment.rvMathChatView.scrollToPosition(fragment.chatAdapter.getItemCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // scrollToBottom adds its own one-second delay after the list scroll above.
                this.owner.fragment.scrollToBottom();
            }
        }
    }
}
