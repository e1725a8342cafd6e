package api;

import com.zenveza.scannerapp.Models.KeyboardResultModel;
import com.zenveza.scannerapp.api.NewResponseModel;

import model.AnswerResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The app's API (paths relative to appUrl). */
public interface ApiService {

    /** Recognises the equation in the picture (part "math_image"); operation "latex". */
    @Multipart
    @POST("math/scan")
    Call<NewResponseModel> uploadImage(@Part MultipartBody.Part image, @Part("operation") RequestBody operation);

    /** Looks up the answer and its step page for a question (LaTeX). */
    @GET("math/answer")
    Call<AnswerResponse> getAnswer(@Query("question") String question);

    /** Solves the math chat's question: its LaTeX, the option picked (action), asciimath, algebra, device. */
    @FormUrlEncoded
    @POST("math/solve")
    Call<KeyboardResultModel> solve(@Field("latex") String latex, @Field("action") String action,
                                    @Field("asciimath") String asciimath, @Field("algebra") String algebra,
                                    @Field("device") String device);

    /** The update information of an app (the update check; relative to its own base URL). */
    @GET("getAppInfo")
    Call<ResponseBody> getAppInfo(@Query("package_name") String packageName);
}
