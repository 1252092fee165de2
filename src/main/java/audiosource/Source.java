package audiosource;

import android.media.MediaPlayer;
import java.io.IOException;

// What a player plays: a URL or a file path.
public final class Source {
    public final String url;

    public Source(String url) {
        this.url = url;
    }

    public void applyTo(MediaPlayer player) throws IOException {
        player.setDataSource(url);
    }
}
