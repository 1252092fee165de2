/*
 * On MediaPlayer's prepared callback, marks the shared PlayerState ready and clears the completion
 * flag and last error.
 */
package audioplayer;

import android.media.MediaPlayer;

public final class PreparedHandler implements MediaPlayer.OnPreparedListener {
    private final PlayerState state;

    public PreparedHandler(PlayerState state) {
        this.state = state;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        state.prepared = true;
        state.completed = false;
        state.error = null;
    }
}
