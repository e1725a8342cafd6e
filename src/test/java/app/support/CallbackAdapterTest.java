/*
 * Exercises CallbackAdapter through each interface method it implements: an upload post, a
 * keyboard content commit, a task continuation, a review-request completion, an event listener
 * call and a consent-flow completion. Every test builds the adapter around a different target
 * object, always with 0 as the second argument, and checks the effect on that target. Uploads go
 * to a LocalServer on a free port. Log output is read back through ShadowLog with logged.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.applovin.exoplayer2.a.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.sun.net.httpserver.HttpServer;

import com.zenveza.scannerapp.ReviewFlow;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import datatransport.UploadBackend;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Each of the adapter's relays, called as its outside caller calls it. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    private static boolean logged(String tag, String message) {
        // Compares the whole message exactly, so spacing in expected messages, such as the double
        // space below, must match what is logged.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void postRequestUploadsGzipJsonAndReportsTheServersAnswer() throws Exception {
        // Port 0 lets the system choose a free port; request paths are appended straight to the
        // base address.
        HttpServer server = LocalServer.start(0);
        String base = LocalServer.baseUrl(server);
        UploadBackend backend = new UploadBackend(new JsonDataEncoderBuilder().build(), 10_000);
        CallbackAdapter adapter = new CallbackAdapter(backend, 0);
        Map<String, Object> payload = Collections.singletonMap("logRequest",
                Collections.singletonList(Collections.singletonMap("source", "scannerapp")));
        // Set only for the two calls against the live server and cleared in finally so it cannot
        // leak into other tests; the 200 reply is expected to carry 45000 and the 404 reply 0.
        System.setProperty("transport.nextRequestWaitMillis", "45000");
        try {
            UploadBackend.UploadResponse ok = (UploadBackend.UploadResponse) adapter.postRequest(
                    new UploadBackend.UploadRequest(new URL(base + "v0cc/log/batch"), payload, "key"));
            assertEquals(200, ok.code);
            assertEquals(45000L, ok.nextRequestMillis);

            UploadBackend.UploadResponse missing = (UploadBackend.UploadResponse) adapter.postRequest(
                    new UploadBackend.UploadRequest(new URL(base + "v0cc/log/none"), payload, null));
            assertEquals(404, missing.code);
            assertEquals(0L, missing.nextRequestMillis);
        } finally {
            System.clearProperty("transport.nextRequestWaitMillis");
            // Stopping the server here means the last request finds nobody listening.
            server.stop(0);
        }
        // nobody listening any more: reported as 500
        UploadBackend.UploadResponse refused = (UploadBackend.UploadResponse) adapter.postRequest(
                new UploadBackend.UploadRequest(new URL(base + "v0cc/log/batch"), payload, null));
        assertEquals(500, refused.code);
    }

    @Test
    public void commitContentHandsTheKeyboardsContentToTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> received = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        Uri content = Uri.parse("content://com.zenveza.scannerapp/equation.png");
        Uri link = Uri.parse("https://apps.example/equation");
        // A content URI, a PNG description and a link URI, each checked after delivery.
        InputContentInfoCompat info = new InputContentInfoCompat(content,
                new ClipDescription("equation", new String[]{"image/png"}), link);

        // Flags 0 and no options; true means the view took the content.
        assertTrue(new CallbackAdapter(view, 0).onCommitContent(info, 0, null));
        assertEquals(content, received.get(0).getClip().getItemAt(0).getUri());
        assertEquals(link, received.get(0).getLinkUri());
        // The delivered payload is marked as coming from an input method.
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received.get(0).getSource());
    }

    @Test
    public void thenPassesTheTasksOutcomeToTheSource() {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // A finished successful task, whose result is copied into the source's task.
        new CallbackAdapter(done, 0).then(Tasks.forResult("token"));
        assertEquals("token", done.getTask().getResult());

        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IllegalStateException error = new IllegalStateException("offline");
        new CallbackAdapter(failed, 0).then(Tasks.forException(error));
        // A failed task passes on the very same exception instance.
        assertSame(error, failed.getTask().getException());
    }

    @Test
    public void theReviewBranchLaunchesTheFlowOrLogsWhyNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No review manager is set at first, which the third branch reports.
        ReviewFlow flow = new ReviewFlow(activity, null);
        CallbackAdapter adapter = new CallbackAdapter(flow, 0);

        // Each onComplete call takes one branch: a failed request, a successful request with a
        // null result, a missing manager, and finally a launched flow.
        adapter.onComplete(Tasks.forException(new Exception("no Play Store")));
        assertTrue(logged("RatingDialog", "The initial request  wasn't successful."));
        adapter.onComplete(Tasks.forResult(null));
        assertTrue(logged("RatingDialog", "The result of the initial request is null."));

        FakeReviewManager reviews = new FakeReviewManager(activity);
        Task<ReviewInfo> request = reviews.requestReviewFlow();
        // FakeReviewManager's request succeeds with a ReviewInfo, so only the missing manager is
        // left to report.
        adapter.onComplete(request);
        assertTrue(logged("RatingDialog", "reviewManager is null. Did you call useGoogleInAppReview()?"));

        flow.reviewManager = reviews;
        // The same finished request is reused once the manager is set; the flow's completion is
        // posted to the main looper, so it is idled before checking the log.
        adapter.onComplete(request);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("RatingDialog", "The in-app review flow has finished."));
    }

    @Test
    public void invokeHandsTheEventToTheListener() {
        b_2.a_2 eventTime = new b_2.a_2(1234L);
        List<b_2.a_2> seen = new ArrayList<>();
        // invoke hands the adapter's stored object, unchanged, to the listener it is given; the
        // method reference is cast to the listener type.
        new CallbackAdapter(eventTime, 0).invoke((b_2) seen::add);
        assertSame(eventTime, seen.get(0));
    }

    @Test
    public void onFlowCompletedEndsTheConsentFlow() {
        List<com.applovin.impl.privacy.a.a_2> seen = new ArrayList<>();
        com.applovin.impl.privacy.a.c_2 manager = new com.applovin.impl.privacy.a.c_2(seen::add);
        com.applovin.impl.privacy.a.a_2 result = new com.applovin.impl.privacy.a.a_2(null);
        // The manager is expected to keep the result and pass it to the callback it was built
        // with.
        new CallbackAdapter(manager, 0).onFlowCompleted(result);
        assertSame(result, manager.lastResult);
        assertSame(result, seen.get(0));
    }
}
