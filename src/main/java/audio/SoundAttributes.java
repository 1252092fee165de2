package audio;

import android.media.AudioAttributes;

// How a sound is played: its usage (AudioAttributes.USAGE_*) and content type (CONTENT_TYPE_*).
public class SoundAttributes {
    public final int usage;
    public final int contentType;

    public SoundAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public AudioAttributes toAudioAttributes() {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
