package app.camera;

import android.widget.Toast;

import model.AnswerResponse;
import rd.y;

/**
 * Receives the answer request for ChatStepsFragment. a() handles any HTTP response; b() gets
 * transport failures, which are only logged.
 */
public final class AnswerCallback implements rd.d_2<AnswerResponse> {
    @Override
    public final void a(rd.b_2<AnswerResponse> rdCall, y<AnswerResponse> rdResponse) {
        if (rdResponse.a()) {
            this.fragment.resultLink = null;
            ChatStepsFragment fragment = this.fragment;
            fragment.stepWebView.loadUrl(this.fragment.resultLink);
        } else {
            // Unsuccessful response: only a toast is shown.
            Toast.makeText(this.fragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void b(rd.b_2<AnswerResponse> rdCall, Throwable th) {
        th.printStackTrace();
    }

    public AnswerCallback(ChatStepsFragment fragment) {
        this.fragment = fragment;
    }
    public final ChatStepsFragment fragment;

}
