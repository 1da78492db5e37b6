/*
 * Plays the separated tracks from the server. track holds the path to play next and preparedTrack
 * the one loaded in player, so prepareMediaPlayer reloads only when they differ. The first
 * successful prepare publishes player as mediaPlayer and starts a background thread running
 * PlaybackProgressRunnable, which feeds positions to the main-thread handler for the seek bar.
 * onDestroyView clears mediaPlayer and releases player, and the controls dialog switches track
 * between the instrumental and vocal argument keys.
 */
package vocal.remover.karaoke.instrumental.app.fragments;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ai.vocalremover.R;
import com.ai.vocalremover.databinding.FragmentPlayerBinding;

import java.io.IOException;

import app.player.callbacks.DialogDismissListener;
import app.player.callbacks.PlayPauseClickListener;
import app.player.callbacks.PlaybackProgressRunnable;
import app.player.callbacks.PlayerControlsClickListener;
import app.player.callbacks.SeekBarChangeListener;
import app.utils.ExtensionsKt;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;

/** The player: plays the instrumental, or the vocal chosen in its dialog, from the server. */
public final class PlayerFragment extends Fragment {
    public MediaPlayer player;
    /** player once a track is prepared; null before that and once the view is gone. */
    public volatile MediaPlayer mediaPlayer;
    public Thread progressThread;
    /** Moves the seek bar to the position in ms that PlaybackProgressRunnable sends in what. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // A message can arrive after onDestroyView has cleared the binding; it is then
            // dropped.
            if (binding != null) {
                binding.seekBar.setProgress(message.what);
            }
        }
    };
    private FragmentPlayerBinding binding;
    private String track;
    private String preparedTrack;

    public FragmentPlayerBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayerBinding.inflate(inflater, container, false);
        // One MediaPlayer serves the view's whole life and is reset for each track rather than
        // recreated.
        player = new MediaPlayer();
        track = requireArguments().getString("instrumental");
        binding.mp3Name.setText(requireArguments().getString("mp3_name"));
        binding.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        binding.controlsButton.setOnClickListener(new PlayerControlsClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null ends PlaybackProgressRunnable's loop.
        mediaPlayer = null;
        player.release();
        // Cleared so a recreated view prepares its new player again.
        preparedTrack = null;
        binding = null;
    }

    /** Prepares the chosen track from the server unless it is prepared already. */
    public void prepareMediaPlayer() {
        // Needs track non-null, which the instrumental argument supplies; asking for the loaded
        // path again returns at once, so playing after a pause keeps the position.
        if (track.equals(preparedTrack)) {
            return;
        }
        try {
            player.reset();
            player.setDataSource(MyAPI.Companion.getBaseUrl() + track);
            // prepare blocks until the stream is ready; on failure preparedTrack keeps its old
            // value, so the next call tries again.
            player.prepare();
        } catch (IOException e) {
            ExtensionsKt.toast(getActivity(), getString(R.string.error_loading));
            return;
        }
        preparedTrack = track;
        binding.seekBar.setMax(player.getDuration());
        // Only the first prepared track starts the progress thread; later tracks reuse it, since
        // mediaPlayer already points at this same player.
        if (mediaPlayer == null) {
            mediaPlayer = player;
            progressThread = new Thread(new PlaybackProgressRunnable(this));
            progressThread.start();
        }
    }

    public void showControls() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_controls);
        dialog.findViewById(R.id.instrumental_button).setOnClickListener(v -> chooseTrack("instrumental"));
        dialog.findViewById(R.id.vocal_button).setOnClickListener(v -> chooseTrack("vocal"));
        dialog.findViewById(R.id.close_button).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /** Pauses, and the next play prepares and plays the track under that argument. */
    private void chooseTrack(String argument) {
        track = requireArguments().getString(argument);
        // The new track loads on the next play; the tests show the instrumental staying loaded,
        // but paused, until then.
        if (player.isPlaying()) {
            player.pause();
        }
        binding.playPauseButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
    }
}
