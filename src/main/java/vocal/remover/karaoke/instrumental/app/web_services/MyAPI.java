/*
 * Retrofit interface to the separation server: processMp3 posts the mp3 bytes with the file name
 * as a query parameter and gets back the two track paths, and checkIfFilePresent asks with HEAD
 * whether a path exists. Companion builds one shared instance on first use.
 */
package vocal.remover.karaoke.instrumental.app.web_services;

import android.os.Handler;
import android.os.Looper;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vocal.remover.karaoke.instrumental.app.models.AudioResultResponse;

public interface MyAPI {
    Companion Companion = new Companion();

    /**
     * The name travels as the name query parameter; the bytes are the raw body, whose media type
     * the caller sets.
     */
    @POST("process")
    Call<AudioResultResponse> processMp3(@Query("name") String name, @Body RequestBody mp3);

    /** Succeeds when the server holds the path, fails with 404 when it does not. */
    @HEAD("{path}")
    Call<Void> checkIfFilePresent(@Path(value = "path", encoded = true) String path);

    final class Companion {
        private MyAPI instance;

        /** The system property api.base.url, else this machine's port 8080. */
        public String getBaseUrl() {
            // Read on every call, and PlayerFragment builds track URLs from it too, so the
            // property must be set before first use.
            return System.getProperty("api.base.url", "http://localhost:8080/");
        }

        public synchronized MyAPI getInstance() {
            if (instance == null) {
                // Answers are posted to the main looper so callbacks may touch views; synchronized
                // keeps two threads from building two instances.
                instance = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                        .build()
                        .create(MyAPI.class);
            }
            return instance;
        }
    }
}
