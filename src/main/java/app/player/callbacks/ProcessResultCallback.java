package app.player.callbacks;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vocal.remover.karaoke.instrumental.app.fragments.HomeFragment;
import vocal.remover.karaoke.instrumental.app.models.AudioResultResponse;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;

import kotlin.jvm.internal.Intrinsics;

import app.utils.ExtensionsKt;

/**
 * Handles the processing result. On success it checks that the instrumental file exists before any
 * coin is charged. On error it shows the server message and reports it.
 */
public final class ProcessResultCallback implements Callback<AudioResultResponse> {
    public final HomeFragment fragment;

    public ProcessResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onResponse(Call<AudioResultResponse> call, Response<AudioResultResponse> response) {
        String message;
        String logMessage;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Responses that arrive after the fragment is detached are dropped, so the binding and the
        // loader are not touched.
        if (this.fragment.isAdded()) {
            if (response.isSuccessful()) {
                AudioResultResponse vocalBody = response.body();
                // String.valueOf turns a missing body or path into the text "null". That text is
                // then sent to the presence check instead of failing here.
                String vocalPath = String.valueOf(vocalBody != null ? vocalBody.getVocal_path() : null);
                AudioResultResponse instrumentalBody = response.body();
                String instrumentalPath = String.valueOf(instrumentalBody != null ? instrumentalBody.getInstrumental_path() : null);
                // Make sure the separated file is on the server before moving on
                MyAPI.Companion.getInstance().checkIfFilePresent(instrumentalPath).enqueue(new Mp3CheckCallback(this.fragment, vocalPath, instrumentalPath));
            } else {
                // Retrofit leaves body() null for an unsuccessful answer, so the server's JSON is
                // read from the error body, once, for both the message shown and the report.
                AudioResultResponse errorBody = parseErrorBody(response);
                // The message is shown only when the error body carries one.
                if (!(errorBody == null || (message = errorBody.getMessage()) == null)) {
                    ConstraintLayout constraintLayout = this.fragment.getBinding().layoutRoot;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutRoot");
                    ExtensionsKt.showMessage(constraintLayout, message);
                }
                this.fragment.loadingDialog.hide();
                b.g.d.n.i crashReporter = b.g.d.n.i.a();
                StringBuilder builder = new StringBuilder("Error occurred on response while processing mp3: ");
                String str = "";
                // Without a message, the report ends with the bare prefix "Error occurred on
                // response while processing mp3: ".
                if (!(errorBody == null || (logMessage = errorBody.getMessage()) == null)) {
                    str = logMessage;
                }
                builder.append(str);
                crashReporter.b(new Throwable(builder.toString()));
            }
        }
    }

    private static AudioResultResponse parseErrorBody(Response<AudioResultResponse> response) {
        ResponseBody errorBody = response.errorBody();
        try {
            return errorBody == null ? null : new Gson().fromJson(errorBody.charStream(), AudioResultResponse.class);
        } catch (JsonParseException e) {
            // An error body that is not JSON carries no message.
            return null;
        }
    }

    @Override
    public void onFailure(Call<AudioResultResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The toast appears only while the fragment has an activity. The loader is hidden and the
        // failure is reported either way.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, new StringBuilder("Failed; ").append(t.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
        this.fragment.loadingDialog.hide();
        b.g.d.n.i.a().b(new Throwable(new StringBuilder("Error while processing mp3: ").append(t.getMessage()).toString()));
    }
}
