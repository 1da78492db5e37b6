/*
 * Drives the player screen: before each test a one-byte mp3 is posted to the server synchronously,
 * and the returned paths become the arguments of the player, opened from home. The tests check
 * play and pause, a seek bar that follows playback and seeks only on user drags, switching to the
 * vocal through the controls dialog, and that leaving the screen stops the progress thread.
 */
package vocal.remover.karaoke.instrumental.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.ai.vocalremover.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import okhttp3.RequestBody;
import vocal.remover.karaoke.instrumental.app.fragments.HomeFragment;
import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;
import vocal.remover.karaoke.instrumental.app.models.AudioResultResponse;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;

public class PlayerTest extends AppTest {
    private AudioResultResponse tracks;
    private PlayerFragment player;
    private ImageButton playPause;

    @Before
    public void openPlayer() throws Exception {
        // execute runs on the test thread, so both paths are known before navigating; a non-empty
        // body is enough for the server to return them.
        tracks = MyAPI.Companion.getInstance().processMp3("song.mp3", RequestBody.create(null, new byte[] {1})).execute().body();
        Bundle arguments = new Bundle();
        arguments.putString("instrumental", tracks.getInstrumental_path());
        arguments.putString("vocal", tracks.getVocal_path());
        ((HomeFragment) current()).navController.navigate(R.id.action_homeFragment_to_playerFragment, arguments);
        // The navigation transaction runs only once the main looper is idled.
        idle();
        player = (PlayerFragment) current();
        playPause = player.getBinding().playPauseButton;
    }

    private void assertPlays(String path, boolean playing, int icon) {
        // The shadow player records its data source, which tells which track was last prepared.
        assertEquals(DataSource.toDataSource(MyAPI.Companion.getBaseUrl() + path), shadowOf(player.player).getDataSource());
        assertEquals(playing, player.player.isPlaying());
        assertEquals(icon, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playPauseTogglesPlaybackAndIcon() {
        playPause.performClick();
        assertPlays(tracks.getInstrumental_path(), true, R.drawable.ic_baseline_pause_circle_filled_24);
        playPause.performClick();
        assertPlays(tracks.getInstrumental_path(), false, R.drawable.ic_baseline_play_circle_filled_24);
    }

    @Test
    public void seekBarFollowsPlaybackAndADragSeeks() throws Exception {
        playPause.performClick();
        // Advancing the main looper clock 3 s puts the playing player at 3000 ms; the progress
        // thread then posts that value, which await waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SeekBar seekBar = player.getBinding().seekBar;
        await(() -> seekBar.getProgress() == 3000);
        // 60000 is the one-minute duration AppTest gives every track.
        assertEquals(60000, seekBar.getMax());
        // A programmatic change is not from the user, so the position below stays 3000.
        seekBar.setProgress(10000);
        idle();
        assertEquals(3000, player.player.getCurrentPosition());
        // Only a change flagged as from the user seeks the player.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        idle();
        assertEquals(20000, player.player.getCurrentPosition());
    }

    @Test
    public void controlsChooseTheVocalAndClose() {
        playPause.performClick();
        player.getBinding().controlsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.vocal_button).performClick();
        // Choosing pauses at once but leaves the instrumental loaded until the next play.
        assertPlays(tracks.getInstrumental_path(), false, R.drawable.ic_baseline_play_circle_filled_24);
        playPause.performClick();
        assertPlays(tracks.getVocal_path(), true, R.drawable.ic_baseline_pause_circle_filled_24);
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheScreenEndsTheProgressThread() throws Exception {
        playPause.performClick();
        Thread progress = player.progressThread;
        assertTrue(progress.isAlive());
        // Popping the player destroys its view, whose cleared mediaPlayer ends the thread's loop;
        // join waits up to 3 s.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        progress.join(3000);
        assertFalse(progress.isAlive());
    }
}
