package app.camera;

import android.widget.Toast;

import model.AnswerResponse;
import retrofit2.Response;

/**
 * Receives the answer request for ChatStepsFragment. a() handles any HTTP response; b() gets
 * transport failures, which are only logged.
 */
public final class AnswerCallback implements retrofit2.Callback<AnswerResponse> {
    @Override
    public final void onResponse(retrofit2.Call<AnswerResponse> rdCall, Response<AnswerResponse> rdResponse) {
        if (rdResponse.isSuccessful()) {
            this.fragment.resultLink = rdResponse.body().getGetResult();
            ChatStepsFragment fragment = this.fragment;
            fragment.stepWebView.loadUrl(this.fragment.resultLink);
        } else {
            // Unsuccessful response: only a toast is shown.
            Toast.makeText(this.fragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<AnswerResponse> rdCall, Throwable th) {
        th.printStackTrace();
    }

    public AnswerCallback(ChatStepsFragment fragment) {
        this.fragment = fragment;
    }
    public final ChatStepsFragment fragment;

}
