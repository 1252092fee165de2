package audiocontext;

import android.media.AudioAttributes;
import audio.SoundAttributes;

// A player's audio attributes, plus whether playback keeps the device awake.
public final class PlaybackContext extends SoundAttributes {
    public final boolean stayAwake;

    public PlaybackContext(int usage, int contentType, boolean stayAwake) {
        super(usage, contentType);
        this.stayAwake = stayAwake;
    }

    public AudioAttributes buildAttributes() {
        return toAudioAttributes();
    }
}
