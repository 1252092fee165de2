package channel;

import platformview.ResizeCallback;

// The framework's platform-view commands, each addressed by view id.
public interface ViewCommandHandler {
    void clearFocus(int viewId);

    // Returns the id of the texture the view renders into.
    long createForTextureLayer(ViewCreationRequest request);

    void createForPlatformViewLayer(ViewCreationRequest request);

    void onTouch(ViewTouch touch);

    void offset(int viewId, double top, double left);

    void setDirection(int viewId, int direction);

    void resize(ViewResizeRequest request, ResizeCallback onComplete);

    void dispose(int viewId);

    void synchronizeToNativeViewHierarchy(boolean yes);
}
