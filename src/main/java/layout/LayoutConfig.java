/*
 * Pairs an orientation code with the OrientationLayout that supplies the group's size, padding and
 * children.
 */
package layout;

public final class LayoutConfig {
    // 0 horizontal, any other value vertical.
    public final int type;
    public final OrientationLayout layoutManager;

    public LayoutConfig(int type, OrientationLayout layoutManager) {
        this.type = type;
        this.layoutManager = layoutManager;
    }
}
