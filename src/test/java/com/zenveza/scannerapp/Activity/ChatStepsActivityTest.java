/*
 * Drives the steps screen, whose pager holds a math page plus Google and YouTube search pages,
 * against a local HTTP server. The server's base address is stored as "appUrl" in the
 * "ActivityCall" preferences before each test. RecordingWebView replaces the shadow of every
 * WebView in this class and records each URL passed to loadUrl, so tests can see what each page
 * was told to load and in what order. open builds the activity from an intent and runs the main
 * looper's pending work; waitUntil keeps running it while background requests finish. The tests
 * cover a given link, a server lookup, a shown answer, a failed lookup and an unreachable or
 * missing server.
 */
package com.zenveza.scannerapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.zenveza.scannerapp.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatStepsActivityTest.RecordingWebView.class)
public class ChatStepsActivityTest {

    /** A WebView that keeps every URL it was asked to load, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * One list per WebView, reached through Shadow.extract.
         */
        public final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            // Calling super keeps ShadowWebView's own record of the last URL.
            super.loadUrl(url);
        }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; a new server is started before and stopped after every test.
        server = LocalServer.start(0);
        base = LocalServer.baseUrl(server);
        // commit() writes at once, so the activity finds the address when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", 0).edit().putString("appUrl", base).commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String encode(String s) {
        // Form encoding turns "12+30" into "12%2B30", the form the step links are expected to
        // carry.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static List<String> urls(WebView webView) {
        // The cast holds because @Config installs RecordingWebView as the WebView shadow.
        return ((RecordingWebView) Shadow.extract(webView)).urls;
    }

    private static ChatStepsActivity open(Intent intent) {
        ChatStepsActivity activity = Robolectric.buildActivity(ChatStepsActivity.class, intent).setup().get();
        // Runs work posted to the main looper during creation before the test looks at the views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        // Fails the test after 60 s.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Results that background work posts to the main looper run only when it is idled
            // here.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void scanStepsShowTheQuestionItsPagesAndFollowTheTabs() {
        // the extras EquationResponseCallback sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatStepsActivity.class)
                .putExtra("Answer", "42").putExtra("Question", "12+30").putExtra("OptionValue", "  ")
                .putExtra("Algebra", false).putExtra("ResultLink", base + "math/steps?q=" + encode("12+30"))
                .putExtra("google", "https://www.google.com/search?q=" + encode("12+30"))
                .putExtra("youtube", "https://www.youtube.com/results?search_query=" + encode("12+30"))
                .putExtra("hideQuestion", true);
        // With ResultLink given, the step page loads that link straight away, and the Google and
        // YouTube pages load their own links at creation.
        ChatStepsActivity activity = open(intent);

        assertEquals("Maths Steps", activity.titleView.getText().toString());
        // The question is shown through loadDataWithBaseURL, not loadUrl.
        assertTrue(shadowOf(activity.mathFragment.questionView).getLastLoadDataWithBaseURL().data.contains("12+30"));
        assertEquals(base + "math/steps?q=" + encode("12+30"), urls(activity.mathFragment.stepWebView).get(0));
        assertEquals(intent.getStringExtra("google"), urls(activity.googleFragment.webView).get(0));
        assertEquals(intent.getStringExtra("youtube"), urls(activity.youtubeFragment.webView).get(0));

        activity.lv_bottom_google.performClick();
        ShadowLooper.idleMainLooper();
        // The Google tab is page 1, and the title, selected icon and label color change with it.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Google Steps", activity.titleView.getText().toString());
        assertTrue(activity.tabIcon2.isSelected() && !activity.tabIcon1.isSelected());
        assertEquals(Color.parseColor("#FCE84F"), activity.tabLabel2.getCurrentTextColor());

        activity.lv_bottom_youtube.performClick();
        ShadowLooper.idleMainLooper();
        // The YouTube tab is page 2.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("Youtube Steps", activity.titleView.getText().toString());

        activity.lv_bottom_math.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Maths Steps", activity.titleView.getText().toString());
        // Back on page 0, the first icon is selected again and the others are cleared.
        assertTrue(activity.tabIcon1.isSelected() && !activity.tabIcon3.isSelected());

        activity.backImg.performClick();
        // The back image finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutALinkTheStepsPageLoadsTheServersAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatStepsActivity.class)
                .putExtra("Question", "12+30").putExtra("hideQuestion", false);
        // Without ResultLink or Answer, the screen asks the server for the link, showing a wait
        // dialog with the answer card hidden.
        ChatStepsActivity activity = open(intent);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(View.GONE, activity.mathFragment.answerCard.getVisibility());

        // The link arrives from a background request, so the test waits for the first loadUrl.
        waitUntil(() -> !urls(activity.mathFragment.stepWebView).isEmpty());
        String link = urls(activity.mathFragment.stepWebView).get(0);
        assertEquals(base + "math/steps?q=" + encode("12+30"), link);

        // the page loads
        WebView step = activity.mathFragment.stepWebView;
        // The shadow WebView loads nothing, so the client's start and finish callbacks are called
        // by hand; finishing closes the wait dialog and hides stepLayout.
        shadowOf(step).getWebViewClient().onPageStarted(step, link, null);
        shadowOf(step).getWebViewClient().onPageFinished(step, link);
        assertFalse(wait.isShowing());
        assertEquals(View.GONE, activity.mathFragment.stepLayout.getVisibility());
    }

    @Test
    public void aChatAnswerShowsItsStepsWhenAsked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatStepsActivity.class)
                .putExtra("Question", "12+30").putExtra("Answer", "42")
                .putExtra("ResultLink", base + "math/steps?q=" + encode("12+30")).putExtra("hideQuestion", false);
        ChatStepsActivity activity = open(intent);
        // With an Answer the card shows it, and the step page stays unloaded until asked.
        assertEquals(View.VISIBLE, activity.mathFragment.answerCard.getVisibility());
        assertTrue(shadowOf(activity.mathFragment.answerView.webView).getLastLoadDataWithBaseURL().data.contains("42"));
        assertTrue(urls(activity.mathFragment.stepWebView).isEmpty());

        // Tapping the steps row loads ResultLink into the step page.
        activity.mathFragment.stepLayout.performClick();
        assertEquals(intent.getStringExtra("ResultLink"), urls(activity.mathFragment.stepWebView).get(0));
    }

    @Test
    public void aLookupWithoutAnswerSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatStepsActivity.class)
                .putExtra("Question", "x+1=3").putExtra("hideQuestion", false);
        open(intent);

        // The local server gives no answer for this question, so a toast reports it and the wait
        // dialog closes.
        waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The wait dialog cannot be cancelled, so every way that brings no page closes it. */
    @Test
    public void theWaitEndsWithoutAServerToAsk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatStepsActivity.class)
                .putExtra("Question", "12+30").putExtra("hideQuestion", false);
        // A local address where the request fails; the dialog must still close once the failure
        // comes back.
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", 0).edit().putString("appUrl", "http://127.0.0.1:1/").commit();
        open(intent);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityCall", 0).edit().remove("appUrl").commit();
        // With no stored address, the dialog is already closed by the time open returns, with no
        // request to wait for.
        open(intent);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
