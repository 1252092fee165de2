// Stand-in for the engine's platform-views accessibility delegate interface.
package io.flutter.plugin.platform;

public interface h_2 {
    // Detaches the accessibility bridge.
    void A();

    // Attaches the accessibility bridge.
    void e(io.flutter.view.j_2 bridge);

    // Whether the view renders through a virtual display.
    boolean l(int viewId);

    void s(int viewId);
}
