// Stand-in for the engine's platform plug-in, which applies the decoded SystemChrome settings; records them.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;
import systemchannels.SystemChromeStyle;

public class PlatformPlugin {
    public final List<Object> received = new ArrayList<>();

    public void setPreferredOrientations(int orientation) {
        received.add(orientation);
    }

    public void showSystemOverlays(List overlays) {
        received.add(overlays);
    }

    public void showSystemUiMode(int mode) {
        received.add(mode);
    }

    public void setSystemUiOverlayStyle(SystemChromeStyle style) {
        received.add(style);
    }
}
