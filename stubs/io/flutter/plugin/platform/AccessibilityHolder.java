// Stand-in for the engine's slot holding the accessibility bridge of a platform-view controller.
package io.flutter.plugin.platform;

public final class AccessibilityHolder {
    public io.flutter.view.j_2 a;
}
