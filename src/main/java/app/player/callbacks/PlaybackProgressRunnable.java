/*
 * Polling loop that reports the player fragment's playback position to its handler once a second.
 * The loop stops only when the fragment's mediaPlayer field becomes null. Because each turn
 * sleeps, it blocks whatever thread runs it.
 */
package app.player.callbacks;

import android.media.MediaPlayer;
import android.os.Message;

import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackProgressRunnable implements Runnable {
    public final PlayerFragment fragment;

    public PlaybackProgressRunnable(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    // Sends the current playback position to the fragment's handler once a second
    @Override
    public final void run() {
        try {
            // The field is checked once per turn, so clearing it ends the loop within about one
            // second.
            while (this.fragment.mediaPlayer != null) {
                // An IllegalStateException from the player is swallowed, and the loop moves to its
                // next check without the one-second sleep.
                try {
                    Message message = new Message();
                    MediaPlayer mediaPlayer = this.fragment.mediaPlayer;
                    // The field is read again because it can be cleared between the loop check and
                    // this use.
                    Integer currentPosition = mediaPlayer != null ? Integer.valueOf(mediaPlayer.getCurrentPosition()) : null;
                    Intrinsics.checkNotNull(currentPosition);
                    // The position, in milliseconds, travels in the message's what field, with no
                    // other payload.
                    message.what = currentPosition.intValue();
                    this.fragment.handler.sendMessage(message);
                    Thread.sleep(1000);
                } catch (IllegalStateException ignored) {
                }
            }
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, which ends the loop and leaves the runnable.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original exception
        // propagates unwrapped.
        throw (T) thrown;
    }
}
