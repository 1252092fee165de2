/*
 * Asks ViewCommandHandler.resize to give the platform view with this id a new width and height.
 */
package channel;

public final class ViewResizeRequest {
    public final int viewId;
    public final double width;
    public final double height;

    public ViewResizeRequest(int viewId, double width, double height) {
        this.viewId = viewId;
        this.width = width;
        this.height = height;
    }
}
