/*
 * Sets seekDone on the shared PlayerState once MediaPlayer reports that a seek has finished.
 */
package audioplayer;

import android.media.MediaPlayer;

public final class SeekHandler implements MediaPlayer.OnSeekCompleteListener {
    private final PlayerState state;

    public SeekHandler(PlayerState state) {
        this.state = state;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        state.seekDone = true;
    }
}
