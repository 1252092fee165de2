package soundpool;

import android.media.SoundPool;
import java.util.HashSet;
import java.util.Set;

// A sound pool and the ids of the sounds it has finished loading.
public final class SoundPoolWrapper {
    public final SoundPool soundPool;
    public final Set<Integer> loaded = new HashSet<>();

    public SoundPoolWrapper(SoundPool soundPool) {
        this.soundPool = soundPool;
    }
}
