package audioplayer;

import audiocontext.PlaybackContext;
import audiosource.Source;

// A player's platform side; durations and positions are milliseconds, null when unknown.
public interface PlayerBackend {
    void updateContext(PlaybackContext context);

    boolean isLiveStream();

    void setRate(float rate);

    void seekTo(int position);

    void setVolume(float left, float right);

    Integer getCurrentPosition();

    void setSource(Source source);

    void prepare();

    void pause();

    void release();

    void reset();

    void start();

    void stop();

    void setLooping(boolean looping);

    Integer getDuration();
}
