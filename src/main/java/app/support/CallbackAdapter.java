/*
 * A single adapter class implements several callback interfaces and dispatches on a stored target
 * object, cast to whatever type each callback needs; the int kind is read only by onComplete.
 * postRequest sends a gzip-compressed JSON upload by HTTP POST and turns the outcome into an
 * UploadResponse. onCommitContent hands content committed by an input method to a View, and then
 * copies a task's outcome into a TaskCompletionSource. onComplete either continues an in-app
 * review request or, for kind 5, activates fetched remote config and stores two URLs in
 * preferences. The last two methods forward events to static helpers, and in every method a target
 * of the wrong type fails the cast with ClassCastException.
 */
package app.support;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.zenveza.scannerapp.CarmeraActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.firebase.encoders.EncodingException;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.zenveza.scannerapp.ReviewFlow;

import datatransport.UploadBackend;

import com.google.android.datatransport.cct.internal.LogResponse;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.datatransport.runtime.logging.Logging;


import com.zenveza.scannerapp.ReviewFlowListener;
import com.google.firebase.remoteconfig.FetchCompletionContinuation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, p.a_2, com.applovin.impl.privacy.a.c_2.a_2, Continuation, OnCompleteListener {
    /**
     * Branch selector for onComplete: 5 runs the remote-config handling, and every other value
     * runs the review-flow handling.
     */
    public final int kind;

    /**
     * The object every callback acts on; each method casts it to its own expected type, so one
     * instance serves only one role.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Needs target to be an UploadBackend and uploadRequest an UploadRequest. Failures while
     * opening or writing the body are returned, not thrown: connection or host failures give
     * status 500, encoding or other IO failures give 400, both with no redirect URL and a zero
     * wait. IOExceptions from reading the status or the response body still propagate to the
     * caller.
     */
    public final Object postRequest(Object uploadRequest) throws IOException {
        OutputStream outputStream;
        UploadBackend backend = (UploadBackend) this.target;
        UploadBackend.UploadRequest request = (UploadBackend.UploadRequest) uploadRequest;
        Objects.requireNonNull(backend);
        Logging.i("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // Connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend's readTimeout field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Auto-following is off so that 301, 302 and 307 reach the redirect check below and the
        // caller decides where to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when the request carries a key; otherwise no such header
        // is set.
        String apiKey = request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            outputStream = httpURLConnection.getOutputStream();
            try {
                // The payload is compressed while it is encoded, matching the Content-Encoding
                // header set above, and the gzip stream is closed before the response is read.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    backend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable th3) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                gZIPOutputStream.close();
            } catch (Throwable th5) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                }
                throw th5;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadBackend.UploadResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new UploadBackend.UploadResponse(400, null, 0L);
        }
        // Worked cases: 200 parses the body for a wait time; 404 returns UploadResponse(404, null,
        // 0); 307 returns the Location header as the redirect URL.
        int responseCode = httpURLConnection.getResponseCode();
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirects are not followed automatically; hand the new location back to the caller.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new UploadBackend.UploadResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new UploadBackend.UploadResponse(responseCode, null, 0L);
        }
        UploadBackend.UploadResponse uploadResponse;
        try (InputStream inputStream = httpURLConnection.getInputStream()) {
            InputStream responseStream;
            // The body is unzipped only when the server labels it gzip; any other or absent
            // encoding is read as plain text.
            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                responseStream = new GZIPInputStream(inputStream);
            } else {
                responseStream = inputStream;
            }
            try {
                // Only nextRequestWaitMillis from the parsed LogResponse is kept, as the
                // response's third argument; a parse failure closes the stream and propagates.
                uploadResponse = new UploadBackend.UploadResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis());
            } catch (Throwable th) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        }
        return uploadResponse;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        View view = (View) this.target;
        // The read-permission flag asks for permission on the content URI before it is handed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the permission request throws, nothing is handed to the view and the commit
                // is reported as not handled.
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            // Copies the caller's extras rather than writing into them, and creates a bundle when
            // none was given, so the put below never hits null.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            // Attaches the platform InputContentInfo under this key so the receiving view can
            // reach the object that holds the permission grant.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // One ClipData item is built from the content URI, labelled with the content's
        // description; the link URI and extras travel on the builder.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(opts);
        // A null remainder means the view consumed all of the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // An unsuccessful task must carry an exception here; requireNonNull throws
            // NullPointerException if it has none.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // The default label is listed first but covers every kind except 5.
        switch (this.kind) {
            default:
                ReviewFlow reviewFlow = (ReviewFlow) this.target;
                Intrinsics.checkNotNullParameter(reviewFlow, "this$0");
                Intrinsics.checkNotNullParameter(task, "request");
                // A failed or empty review-info request is logged and the flow stops there, with
                // no retry.
                if (!task.isSuccessful()) {
                    reviewFlow.logError("The initial request  wasn't successful.");
                    return;
                } else {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    if (reviewInfo == null) {
                        reviewFlow.logError("The result of the initial request is null.");
                        return;
                    }
                    // The review is launched only when a manager exists and returns a task; that
                    // task's completion goes to a ReviewFlowListener built with the same
                    // ReviewFlow.
                    ReviewManager reviewManager = reviewFlow.reviewManager;
                    if (reviewManager != null) {
                        Task flowTask = reviewManager.launchReviewFlow(reviewFlow.activity, reviewInfo);
                        if (flowTask != null) {
                            flowTask.addOnCompleteListener(new ReviewFlowListener(reviewFlow, 8));
                            return;
                        }
                    }
                    // Reached when either the manager or the task returned by launchReviewFlow is
                    // null.
                    reviewFlow.logError("reviewManager is null. Did you call useGoogleInAppReview()?");
                    return;
                }
            case 5:
                CarmeraActivity carmeraActivity = (CarmeraActivity) this.target;
                Objects.requireNonNull(carmeraActivity);
                // Starts as an already completed task holding false, so the listener below needs
                // no separate branch for a failed fetch.
                Task<Boolean> activation = Tasks.forResult(false);
                if (task.isSuccessful()) {
                    Log.d("mFirebaseRemoteConfig", "FETCH     succeeded");
                    // Activate the fetched values once both config caches are loaded.
                    FirebaseRemoteConfig remoteConfig = carmeraActivity.remoteConfig;
                    Task<ConfigContainer> fetchedTask = remoteConfig.fetchedConfigs.get();
                    Task<ConfigContainer> activeTask = remoteConfig.activatedConfigs.get();
                    // whenAllComplete waits for both cache tasks whether or not either fails, then
                    // runs the activation continuation on the remote config's executor.
                    activation = Tasks.whenAllComplete(fetchedTask, activeTask).continueWithTask(remoteConfig.executor, new FetchCompletionContinuation(remoteConfig, fetchedTask, activeTask));
                } else {
                    Log.d("mFirebaseRemoteConfig", "FETCH     failed");
                }
                // These reads wait for the activation, so they return the values just fetched.
                // They also run when the fetch failed, storing whatever values are active.
                activation.addOnCompleteListener(activated -> {
                // The listener ignores the activation result and reads both keys whatever the
                // outcome.
                String appUrl = carmeraActivity.remoteConfig.getString("appUrl");
                String appSubUrl = carmeraActivity.remoteConfig.getString("appSubUrl");
                // Each value is written through its own editor; apply saves to memory at once and
                // to disk in the background.
                SharedPreferences.Editor edit = carmeraActivity.getAppPreferences(carmeraActivity.getApplicationContext()).edit();
                edit.putString("appUrl", appUrl);
                edit.apply();
                SharedPreferences.Editor edit2 = carmeraActivity.getAppPreferences(carmeraActivity.getApplicationContext()).edit();
                edit2.putString("appSubUrl", appSubUrl);
                edit2.apply();
                });
                return;
        }
    }

    @Override
    public final void invoke(Object event) {
        // Casts target and event and forwards both to a static helper; an event of another type
        // fails the cast.
        com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) event);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result) {
        com.applovin.impl.privacy.a.c_2.d((com.applovin.impl.privacy.a.c_2) this.target, result);
    }
}
