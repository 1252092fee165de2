package audioplayer;

import audiocontext.PlaybackContext;

// One player's settings and what its MediaPlayer listeners last reported.
public final class PlayerState {
    public final AudioPlugin plugin;
    public PlaybackContext playbackContext;
    public float rate = 1f;
    public boolean prepared;
    public boolean completed;
    public boolean seekDone;
    public int bufferedPercent;
    // "what/extra" of the last error, null while there is none.
    public String error;

    public PlayerState(AudioPlugin plugin, PlaybackContext playbackContext) {
        this.plugin = plugin;
        this.playbackContext = playbackContext;
    }
}
