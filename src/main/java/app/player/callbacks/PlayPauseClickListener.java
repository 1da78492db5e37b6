/*
 * Toggles the player fragment's playback on click and swaps the button icon to match. A playing
 * player is paused. Otherwise the fragment's prepareMediaPlayer() is called and playback starts.
 */
package app.player.callbacks;

import android.view.View;

import com.ai.vocalremover.R;

import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public PlayPauseClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.player.isPlaying()) {
            this.fragment.player.pause();
            this.fragment.getBinding().playPauseButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            return;
        }
        // prepareMediaPlayer() is called on every resume, before start().
        this.fragment.prepareMediaPlayer();
        this.fragment.player.start();
        this.fragment.getBinding().playPauseButton.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24);
    }
}
