// Stand-in for the engine's platform-views controller; y serves the framework's view commands.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public final ViewCommands y = new ViewCommands(this);
    public final AccessibilityHolder l = new AccessibilityHolder();
    public final List<Integer> viewIds = new ArrayList<>();
    public boolean u;

    public void A() {
        l.a = null;
    }

    public void s(int viewId) {
        viewIds.add(viewId);
    }

    // Texture-layer views are the ones drawn through a virtual display.
    public boolean l(int viewId) {
        return y.textureViews.contains(viewId);
    }
}
