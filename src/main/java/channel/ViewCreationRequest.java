/*
 * Identifies a platform view to create by id and type, for ViewCommandHandler's create calls.
 */
package channel;

public final class ViewCreationRequest {
    public final int viewId;
    public final String viewType;

    public ViewCreationRequest(int viewId, String viewType) {
        this.viewId = viewId;
        this.viewType = viewType;
    }
}
