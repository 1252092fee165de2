// Stand-in for the engine's second platform-view controller; records the views it is asked about.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final AccessibilityHolder j = new AccessibilityHolder();
    public final List<Integer> viewIds = new ArrayList<>();

    public void s(int viewId) {
        viewIds.add(viewId);
    }

    public void A() {
        j.a = null;
    }
}
