package audioplayer;

import android.content.Context;

// The audio plug-in as its players see it: the context they run in.
public final class AudioPlugin {
    public final Context context;

    public AudioPlugin(Context context) {
        this.context = context;
    }
}
