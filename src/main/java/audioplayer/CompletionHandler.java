/*
 * Marks the shared PlayerState completed when MediaPlayer finishes; PreparedHandler clears the
 * flag on the next prepare.
 */
package audioplayer;

import android.media.MediaPlayer;

public final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    private final PlayerState state;

    public CompletionHandler(PlayerState state) {
        this.state = state;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        state.completed = true;
    }
}
