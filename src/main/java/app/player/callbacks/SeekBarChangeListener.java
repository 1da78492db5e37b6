/*
 * Seeks the player fragment's media player when the user drags the seek bar. The bar's progress is
 * used directly as the target position in milliseconds.
 */
package app.player.callbacks;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerFragment fragment;

    public SeekBarChangeListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer mediaPlayer;
        // Changes made in code, such as progress updates, are ignored, so only user drags seek;
        // nothing happens while there is no player.
        if (fromUser && (mediaPlayer = this.fragment.mediaPlayer) != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Touch start and stop need no handling, since seeking happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
