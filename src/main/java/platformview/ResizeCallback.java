package platformview;

// Told the size a platform view's buffer got after a resize.
public interface ResizeCallback {
    void onResized(int width, int height);
}
