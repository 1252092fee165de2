/*
 * A touch on a platform view: the view's id and the action code.
 */
package channel;

public final class ViewTouch {
    public final int viewId;
    public final int action;

    public ViewTouch(int viewId, int action) {
        this.viewId = viewId;
        this.action = action;
    }
}
