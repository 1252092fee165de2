package soundpool;

import android.media.SoundPool;
import audio.SoundLogger;
import io.sentry.internal.debugmeta.c_2;

// Marks a sound as loaded in its pool's wrapper; logs every outcome through the owner's logger.
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    private final c_2 owner;
    private final SoundPoolWrapper wrapper;

    public SoundLoadListener(c_2 owner, SoundPoolWrapper wrapper) {
        this.owner = owner;
        this.wrapper = wrapper;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 is success.
        if (status == 0) {
            wrapper.loaded.add(sampleId);
        }
        ((SoundLogger) owner.primary).log("Loaded sound " + sampleId + " with status " + status);
    }
}
