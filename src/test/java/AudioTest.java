/*
 * Runs Robolectric tests over audio code. A backend built on a PlayerState is driven through
 * prepare, seek, start, a context change, an error and a live source. Sound attributes that
 * compare equal must share one pool. Fractional stream volume requests must map to whole steps of
 * the stream's maximum.
 */
import static android.media.AudioAttributes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.os.Looper;
import audio.*;
import audiocontext.PlaybackContext;
import audioplayer.*;
import audiosource.Source;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.m1_2;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import soundpool.SoundPoolWrapper;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    // Keeps the (native) playback params.
    @Implements(MediaPlayer.class)
    public static class RatePlayer extends ShadowMediaPlayer {
        /**
         * Starts with a real params object, so a read before any set never returns null.
         */
        PlaybackParams params = new PlaybackParams();
        @Implementation protected PlaybackParams getPlaybackParams() { return params; }
        @Implementation protected void setPlaybackParams(PlaybackParams p) { params = p; }
    }

    /**
     * Registers the URL's duration with the shadow player before the source is set, so prepare can
     * succeed. A duration of -1 is used below for the live-stream case.
     */
    private static m1_2 play(PlayerState state, String url, int duration) {
        m1_2 backend = new m1_2(state);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
        backend.setSource(new Source(url));
        backend.prepare();
        backend.seekTo(1200);
        // Runs the queued main-looper work so that the prepare and seek callbacks have updated
        // state before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return backend;
    }

    @Test
    @Config(shadows = RatePlayer.class)
    public void mediaPlayerBackend() {
        PlayerState state = new PlayerState(new AudioPlugin(RuntimeEnvironment.getApplication()), new PlaybackContext(USAGE_ALARM, 0, false));
        // The rate is set before start, and the speed check after start shows that start applies
        // it to the player's params.
        state.rate = 1.5f;
        m1_2 backend = play(state, "https://h/a.mp3", 5000);
        RatePlayer shadow = Shadow.extract(backend.secondary);
        assertTrue(state.prepared && state.seekDone);
        assertEquals(1200, (int) backend.getCurrentPosition());
        assertEquals(5000, (int) backend.getDuration());
        assertFalse(backend.isLiveStream());
        backend.start();
        assertEquals(1.5f, shadow.params.getSpeed(), 0f);
        backend.updateContext(new PlaybackContext(USAGE_MEDIA, 0, true));
        assertEquals(USAGE_MEDIA, shadow.getAudioAttributes().getUsage());
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        // The error arrives as what = 1 and extra = -1004, which the state records joined by a
        // slash.
        shadow.invokeErrorListener(1, -1004);
        assertEquals("1/-1004", state.error);
        // Replays the same state against a source whose duration is -1, which must count as a live
        // stream.
        assertTrue(play(state, "https://h/live", -1).isLiveStream());
    }

    @Test
    public void onePoolPerAttributes() {
        c_2 pools = new c_2(new SoundLogger());
        SoundAttributes music = new SoundAttributes(USAGE_MEDIA, CONTENT_TYPE_MUSIC);
        pools.createSoundPool(music);
        pools.createSoundPool(new SoundAttributes(USAGE_MEDIA, CONTENT_TYPE_MUSIC));
        pools.createSoundPool(new SoundAttributes(USAGE_ALARM, 0));
        // Three create calls but only two distinct attributes, so exactly two log lines show that
        // the repeated music attributes reused their pool.
        assertEquals(2, ShadowLog.getLogsForTag(SoundLogger.TAG).size());
        // Pools are looked up by the platform AudioAttributes converted from SoundAttributes, so
        // equal SoundAttributes reach the same key.
        SoundPoolWrapper pool = (SoundPoolWrapper) ((Map) pools.secondary).get(music.toAudioAttributes());
        int id = pool.soundPool.load("/a.ogg", 1);
        // Marking the path loaded fires the pool's load listener, which must add the returned
        // sample id to the loaded set.
        shadowOf(pool.soundPool).notifyPathLoaded("/a.ogg", true);
        assertTrue(pool.loaded.contains(id));
    }

    @Test
    public void streamVolumeIsClampedAndScaled() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(audio).setStreamMaxVolume(10);
        // With a maximum of 10, a request of 2 clamps to 1.0 and gives 10, and -1 clamps to 0. A
        // request of 0.26 gives 2.6, which rounds to 3.
        double[] asked = {2, -1, 0.25, 0.26};
        int[] expected = {10, 0, 2, 3}; // rint: the tie 2.5 goes to 2
        for (int i = 0; i < 4; i++) {
            // A fresh object for each request, so no state carries from one step to the next.
            new m1_2(audio).setStreamVolume(asked[i], false);
            assertEquals(expected[i], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
