package audio;

import android.util.Log;

// Writes the sound pools' messages to the system log.
public class SoundLogger {
    public static final String TAG = "SoundPool";

    public void log(String message) {
        Log.d(TAG, message);
    }
}
