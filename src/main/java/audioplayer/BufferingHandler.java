/*
 * Copies MediaPlayer's buffering progress into the shared PlayerState; each update overwrites the
 * previous percent.
 */
package audioplayer;

import android.media.MediaPlayer;

public final class BufferingHandler implements MediaPlayer.OnBufferingUpdateListener {
    private final PlayerState state;

    public BufferingHandler(PlayerState state) {
        this.state = state;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        state.bufferedPercent = percent;
    }
}
