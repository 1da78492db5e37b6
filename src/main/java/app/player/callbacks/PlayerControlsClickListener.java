/*
 * Click listener that asks the player fragment to show its controls on any click of its view.
 */
package app.player.callbacks;

import android.view.View;

import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public PlayerControlsClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showControls();
    }
}
