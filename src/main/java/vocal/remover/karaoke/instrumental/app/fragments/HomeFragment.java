/*
 * The home screen shows the coin count from CoinsManager; the pick button opens the system content
 * picker for audio. A picked Uri is kept, enables processing and starts a preview whose progress
 * bar a main-thread Runnable refreshes each second. Processing reads the whole file, shows a
 * non-cancellable loading dialog and posts the bytes to the server, and ProcessResultCallback,
 * given this fragment, handles the answer through the public fields.
 */
package vocal.remover.karaoke.instrumental.app.fragments;

import android.app.Dialog;
import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ai.vocalremover.R;
import com.ai.vocalremover.databinding.FragmentHomeBinding;

import java.io.IOException;
import java.io.InputStream;

import app.player.callbacks.ProcessResultCallback;
import app.premium.CoinStore;
import app.utils.ExtensionsKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Okio;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;
import vocal.remover.karaoke.instrumental.core.coins.CoinsManager;

/** The home screen: the coins, and an mp3 to preview and send to be separated. */
public final class HomeFragment extends Fragment {
    public CoinsManager coinsManager;
    public Dialog loadingDialog;
    public Uri mp3Uri;
    public MediaPlayer mediaPlayer;
    public Runnable progressRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NavController navController;
    private FragmentHomeBinding binding;
    /**
     * Registered when the fragment is constructed, because the activity result API must be
     * registered before the fragment is created; results arrive in onMp3Picked.
     */
    private final ActivityResultLauncher<String> mp3Picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onMp3Picked);

    public FragmentHomeBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        navController = NavHostFragment.findNavController(this);
        coinsManager = new CoinsManager(new CoinStore(requireContext()));
        binding.coinsText.setText(coinsManager.coinsText);
        loadingDialog = new Dialog(requireContext());
        loadingDialog.setContentView(new ProgressBar(requireContext()));
        // Not cancellable, so only code that hides it ends the wait.
        loadingDialog.setCancelable(false);
        binding.pickButton.setOnClickListener(v -> mp3Picker.launch("audio/*"));
        binding.processButton.setOnClickListener(v -> processMp3());
    }

    /** Keeps the picked file and previews it. */
    private void onMp3Picked(Uri uri) {
        // GetContent gives null when the user backs out; the previous pick then stays.
        if (uri == null) {
            return;
        }
        mp3Uri = uri;
        binding.processButton.setEnabled(true);
        // The old preview's updates are stopped before its player is released, so the runnable
        // never reads a released player.
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(requireContext(), uri);
        // create returns null when the Uri cannot be played; processing stays enabled because the
        // button was turned on above.
        if (mediaPlayer == null) {
            return;
        }
        binding.previewProgress.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                binding.previewProgress.setProgress(mediaPlayer.getCurrentPosition());
                // Reposts itself every 1000 ms; max is the duration in ms, so a 60000 ms track at
                // 3000 ms fills 5% of the bar.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(progressRunnable);
    }

    private void processMp3() {
        loadingDialog.show();
        ContentResolver resolver = requireContext().getContentResolver();
        byte[] mp3;
        try (InputStream in = resolver.openInputStream(mp3Uri)) {
            // An empty file gives zero bytes and is still sent to the server.
            mp3 = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            loadingDialog.hide();
            ExtensionsKt.toast(getActivity(), getString(R.string.error_loading));
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("audio/mpeg"), mp3);
        // enqueue runs the request off the main thread, and MyAPI posts the answer back to the
        // main looper.
        MyAPI.Companion.getInstance().processMp3(ExtensionsKt.getFileName(resolver, mp3Uri), body).enqueue(new ProcessResultCallback(this));
    }
}
