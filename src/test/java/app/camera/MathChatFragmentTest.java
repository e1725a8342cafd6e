/*
 * Tests the chat tab against a local server. showTab builds a BaseActivity, stores the server as
 * "appUrl" and mounts a MathChatFragment in a container with a generated id. Keyboard messages
 * reach the fragment as JSON events through postMessage, called from a separate thread. A
 * "#SEARCH" event adds a question row at once and an answer row when the server replies; other
 * events add rows or open dialogs. The tests check the results through the chat adapter's rows,
 * the scan-history table, started intents, toasts and the last JavaScript run in the keyboard
 * WebView.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.ads.ScanHistoryDatabase;
import app.scanner.listeners.ChatAdapter;
import base.BaseActivity;
import localserver.LocalServer;
import models.ChatMessage;

/** The chat tab, added to an activity's container as the main screen shows it; appUrl is the local server. */
@RunWith(RobolectricTestRunner.class)
public class MathChatFragmentTest {

    /**
     * The three %s fill Latex, Asciimath and Key, and solve() passes the same text to all of them.
     * The values go in unescaped, so the texts used here contain no quotes or backslashes.
     */
    private static final String SOLVE = "{\"event\":\"#SEARCH\",\"data\":{\"Latex\":\"%s\",\"Action\":\"\","
            + "\"Asciimath\":\"%s\",\"Algebra\":\"\",\"Key\":\"%s\"}}";

    private HttpServer server;
    private BaseActivity activity;
    private MathChatFragment fragment;

    @Before
    public void showTab() throws Exception {
        server = LocalServer.start(0);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The URL is stored before the fragment is committed. noResultAndServerError changes it
        // between two solves, and the next solve uses the new value.
        activity.getSharedPreferences("ActivityCall", 0).edit().putString("appUrl", LocalServer.baseUrl(server)).commit();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        fragment = new MathChatFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment, "mathChatFragment").commitNow();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Hands a message to the fragment the way the keyboard page does: on the JS bridge's thread. */
    private void post(String message) throws InterruptedException {
        // join() waits until postMessage has returned, and the idle that follows runs whatever it
        // posted to the main thread.
        Thread bridge = new Thread(() -> fragment.postMessage(message));
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
    }

    /** Posts a solve and waits for the server's reply to reach the chat. */
    private void solve(String latex) throws InterruptedException {
        int rows = fragment.chatAdapter.getItemCount();
        post(String.format(SOLVE, latex, latex, latex));
        // The question row has to appear synchronously, before the server has answered.
        assertEquals(rows + 1, fragment.chatAdapter.getItemCount());
        // After one second of looper time, this polls for up to about 5 s more while the progress
        // view is visible; the GONE assertion fails if no reply arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 200 && fragment.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, fragment.progressLayout.getVisibility());
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = fragment.rvMathChatView;
        // A RecyclerView with no layout has no view holders; laying it out 20000 px tall binds
        // every row, so findViewHolderForAdapterPosition can find any of them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private String lastJavascript() {
        return shadowOf(fragment.keyboardWeb).getLastEvaluatedJavascript();
    }

    @Test
    public void solvesAndOpensTheSteps() throws Exception {
        // The keyboard page is loaded from the app's assets.
        assertEquals("file:///android_asset/keyboard.html", shadowOf(fragment.keyboardWeb).getLastLoadedUrl());
        solve("12+30");
        // One row is present before any message, so the question sits at position 1 and the answer
        // at 2.
        assertEquals(3, fragment.chatAdapter.getItemCount());
        assertTrue(row(1) instanceof ChatAdapter.QuestionViewHolder);
        ChatAdapter.AnswerViewHolder answer = (ChatAdapter.AnswerViewHolder) row(2);
        assertEquals(View.VISIBLE, answer.cardResult.getVisibility());
        assertTrue(shadowOf(answer.mathAnswer.webView).getLastLoadDataWithBaseURL().data.contains("42"));

        // The solve is also written to the Scanhistory table, as its question and key_ans columns.
        Cursor stored = new ScanHistoryDatabase(activity).getReadableDatabase()
                .rawQuery("SELECT question, key_ans FROM Scanhistory", null);
        assertTrue(stored.moveToFirst());
        assertEquals("12+30", stored.getString(0));
        assertEquals("42", stored.getString(1));
        stored.close();

        answer.itemView.performClick();
        Intent steps = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatStepsActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("42", steps.getStringExtra("Answer"));
        assertEquals("12+30", steps.getStringExtra("Question"));
        // ResultLink is built from appUrl followed by "math/steps?q=".
        assertTrue(steps.getStringExtra("ResultLink").startsWith(LocalServer.baseUrl(server) + "math/steps?q="));
        assertTrue(steps.getStringExtra("google").contains("12%2B30"));

        // a tap on the question sends it back to the keyboard
        ((ChatAdapter.QuestionViewHolder) row(1)).mathQuestion.performClick();
        // Tapping the question sends its text back to the keyboard page as a quoted SetHistory
        // argument.
        assertEquals("SetHistory(\"12+30\");", lastJavascript());
    }

    @Test
    public void noResultAndServerError() throws Exception {
        solve("x+y");
        ChatAdapter.AnswerViewHolder answer = (ChatAdapter.AnswerViewHolder) row(2);
        assertEquals(View.VISIBLE, answer.noAnswerText.getVisibility());
        assertEquals("No result found", answer.noAnswerText.getText().toString());

        // Pointing appUrl at a path the server does not serve makes the next solve's request fail.
        activity.getSharedPreferences("ActivityCall", 0).edit()
                .putString("appUrl", LocalServer.baseUrl(server) + "missing/").commit();
        solve("1+1");
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        // Four rows means the three from the first solve plus the second question; the failed
        // solve adds no answer row.
        assertEquals(4, fragment.chatAdapter.getItemCount());
    }

    @Test
    public void anotherEventAddsItsFormulaOnceAndATapSendsItsKeyBack() throws Exception {
        // This holds the start position of the latest insertion, and stays -1 until an insertion
        // happens.
        int[] inserted = {-1};
        fragment.chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
            }
        });
        post("{\"event\":\"#ENTER\",\"data\":{\"Latex\":\"f'(x)\",\"Action\":\"\",\"Asciimath\":\"f'(x)\","
                + "\"Algebra\":\"\",\"Key\":\"f'(x)\"}}");
        // One row is added, at position 1, and without any progress wait, so this event shows its
        // formula without a server call.
        assertEquals(2, fragment.chatAdapter.getItemCount());
        assertEquals(1, inserted[0]);
        ((ChatAdapter.QuestionViewHolder) row(1)).mathQuestion.performClick();
        assertEquals("SetHistory(\"f'(x)\");", lastJavascript());
    }

    /** A view bound again, new or recycled from another row, shows the message it is bound to. */
    @Test
    public void reboundRowsShowTheirOwnMessage() throws Exception {
        ChatAdapter chat = fragment.chatAdapter;
        // Messages are added straight to the adapter, filling positions 1 to 8 after the row that
        // is already there.
        chat.addMessage(new ChatMessage("1+1", "", "", "", "1+1", "", "", "1+1", "", ""));
        chat.addMessage(new ChatMessage("2r", "", "", "", "r^2", "", "circle", "2r", "", ""));
        chat.addMessage(new ChatMessage("12+30", "42", "", "L1", "", "", "", "", "", ""));
        chat.addMessage(new ChatMessage("x+y", "no result found", "", "L2", "", "", "", "", "", ""));
        chat.addMessage(new ChatMessage("1/0", "1/0", "Division by zero", "L3", "", "", "", "", "", ""));
        chat.addMessage(new ChatMessage("", "", "", "", "", "Solve", "", "", "", ""));
        chat.addMessage(new ChatMessage("", "", "", "", "", "Simplify", "", "", "", ""));
        chat.addMessage(new ChatMessage("3*3", "9", "", "L4", "3*3", "", "", "", "", ""));
        // One holder of each view type is taken and then bound to other positions of the same
        // type, the way recycling reuses views.
        ChatAdapter.QuestionViewHolder question = (ChatAdapter.QuestionViewHolder) row(1);
        ChatAdapter.AnswerViewHolder answer = (ChatAdapter.AnswerViewHolder) row(4);
        ChatAdapter.OptionViewHolder option = (ChatAdapter.OptionViewHolder) row(6);

        // a message with both an answer and a formula is an answer row
        ChatAdapter.AnswerViewHolder both = (ChatAdapter.AnswerViewHolder) row(8);
        assertEquals(View.VISIBLE, both.cardResult.getVisibility());
        assertTrue(shadowOf(both.mathAnswer.webView).getLastLoadDataWithBaseURL().data.contains("9"));

        // The holder from row 1 now shows row 2's formula, and the shape image that row 2's
        // "circle" value brings with it.
        chat.onBindViewHolder(question, 2);
        assertTrue(shadowOf(question.mathQuestion).getLastLoadDataWithBaseURL().data.contains("r^2"));
        assertEquals(View.VISIBLE, question.shapeImage.getVisibility());
        chat.onBindViewHolder(option, 7);
        assertEquals("Simplify", option.optionText.getText().toString());
        // This holder first showed row 4's no-result state; bound to row 3, its no-answer text has
        // to be hidden again and the result card shown.
        chat.onBindViewHolder(answer, 3);
        assertEquals(View.VISIBLE, answer.cardResult.getVisibility());
        assertEquals(View.GONE, answer.noAnswerText.getVisibility());
        assertTrue(shadowOf(answer.mathAnswer.webView).getLastLoadDataWithBaseURL().data.contains("42"));
        answer.itemView.performClick();
        // The click uses the current binding, so it opens row 3's link L1 rather than one from the
        // holder's earlier row.
        assertEquals("L1", shadowOf(activity).getNextStartedActivity().getStringExtra("ResultLink"));
        // Binding to row 4 and then row 5 leaves row 5's state: its error text is shown and the
        // no-answer text is hidden.
        chat.onBindViewHolder(answer, 4);
        chat.onBindViewHolder(answer, 5);
        assertEquals(View.GONE, answer.noAnswerText.getVisibility());
        assertEquals("Division by zero", answer.errorMsgText.getText().toString());
    }

    @Test
    public void topicPickerSetsTitleAndKeyboard() throws Exception {
        fragment.lvDropdownArrow.performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = null;
        // Popup windows are not children of the activity's view tree, so the window roots are read
        // from the framework's WindowManagerGlobal list of views.
        List<View> windows = ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View window : windows) {
            ListView found = findList(window);
            // When several windows hold a list, the last one found wins.
            if (found != null) menu = found;
        }
        assertNotNull(menu);
        // Nine topics, not counting header rows.
        assertEquals(9, menu.getCount() - menu.getHeaderViewsCount());
        // Positions count header rows, so the third topic sits at the header count plus 2.
        menu.performItemClick(null, menu.getHeaderViewsCount() + 2, 0);
        assertEquals(activity.getString(R.string.precalculus), fragment.titleView.getText().toString());
        assertEquals("changekey('precalculus');", lastJavascript());
    }

    /**
     * Depth-first search in child order; it returns the first ListView found, or null when there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void optionPopupAndMatrixPicker() throws Exception {
        // The popup lists the event's data values as options, "Solve" first and "Simplify" second.
        post("{\"event\":\"#ShowPop\",\"data\":{\"solve\":\"Solve\",\"simplify\":\"Simplify\"}}");
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rvOption);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 2000);
        TextView simplify = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvOption);
        assertEquals("Simplify", simplify.getText().toString());
        simplify.performClick();
        assertFalse(fragment.dialog.isShowing());
        // The page receives the option's lowercase key, while the chat row added later shows its
        // label.
        assertEquals("SetAlgebraOutput(\"simplify\");", lastJavascript());
        // The option row is added only after this much looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, fragment.chatAdapter.getItemCount());
        assertEquals("Simplify", ((ChatAdapter.OptionViewHolder) row(1)).optionText.getText().toString());

        post("{\"event\":\"#OpenMatBox\",\"data\":\"\"}");
        fragment.dialog.findViewById(R.id.btnAdd).performClick();
        // Adding with no cell selected shows this toast and leaves the dialog open.
        assertEquals("Please select valid matrix", ShadowToast.getTextOfLatestToast());
        RecyclerView cells = fragment.dialog.findViewById(R.id.rvMatrix);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 2000);
        cells.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.ivBox).performClick(); // row 1, column 2
        fragment.dialog.findViewById(R.id.btnAdd).performClick();
        // This idles the main looper before the JavaScript and the dialog state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("addmatbox('3','2');", lastJavascript());
        assertFalse(fragment.dialog.isShowing());
    }
}
