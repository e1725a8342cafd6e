package app.camera;

import android.app.ProgressDialog;
import android.widget.Toast;

import model.AnswerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the answer request for ChatStepsFragment. onResponse() handles any HTTP response;
 * onFailure() gets transport failures, which are logged. Both close the wait dialog when no page
 * will load.
 */
public final class AnswerCallback implements Callback<AnswerResponse> {
    @Override
    public final void onResponse(Call<AnswerResponse> call, Response<AnswerResponse> response) {
        if (response.isSuccessful()) {
            this.fragment.resultLink = response.body().getGetResult();
            this.fragment.stepWebView.loadUrl(this.fragment.resultLink);
        } else {
            // Unsuccessful response: a toast is shown and the wait dialog closed.
            Toast.makeText(this.fragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<AnswerResponse> call, Throwable t) {
        t.printStackTrace();
        this.progressDialog.dismiss();
    }

    public AnswerCallback(ChatStepsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }
    public final ChatStepsFragment fragment;
    public final ProgressDialog progressDialog;

}
