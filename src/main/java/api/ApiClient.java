package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's Retrofit client for its own API at appUrl (the "ActivityCall" preferences). */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach the screens on the main thread
                .callbackExecutor(mainThread::post)
                .build();
    }
}
