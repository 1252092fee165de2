package audioplayer;

import android.media.MediaPlayer;

public final class ErrorHandler implements MediaPlayer.OnErrorListener {
    private final PlayerState state;

    public ErrorHandler(PlayerState state) {
        this.state = state;
    }

    // The player must be prepared again. Returning true keeps MediaPlayer from reporting completion.
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        state.prepared = false;
        state.error = what + "/" + extra;
        return true;
    }
}
