// Stand-in for the engine's platform-views channel handler: records each command.
package io.flutter.plugin.platform;

import channel.ViewCommandHandler;
import channel.ViewCreationRequest;
import channel.ViewResizeRequest;
import channel.ViewTouch;
import java.util.ArrayList;
import java.util.List;
import platformview.ResizeCallback;

public final class ViewCommands implements ViewCommandHandler {
    public final k_2 f;
    public final List<String> calls = new ArrayList<>();
    public final List<Integer> textureViews = new ArrayList<>();
    private long lastTextureId;

    ViewCommands(k_2 controller) {
        f = controller;
    }

    public void clearFocus(int viewId) {
        calls.add("clearFocus " + viewId);
    }

    public long createForTextureLayer(ViewCreationRequest request) {
        textureViews.add(request.viewId);
        calls.add("texture " + request.viewId + " " + request.viewType);
        // Texture ids here are only a counter from 1, not entries made in the engine's texture
        // registry.
        return ++lastTextureId;
    }

    public void createForPlatformViewLayer(ViewCreationRequest request) {
        calls.add("platformView " + request.viewId + " " + request.viewType);
    }

    public void onTouch(ViewTouch touch) {
        calls.add("touch " + touch.viewId + " " + touch.action);
    }

    public void offset(int viewId, double top, double left) {
        calls.add("offset " + viewId + " " + top + " " + left);
    }

    public void setDirection(int viewId, int direction) {
        calls.add("direction " + viewId + " " + direction);
    }

    public void resize(ViewResizeRequest request, ResizeCallback onComplete) {
        calls.add("resize " + request.viewId);
        // Echoes the requested size cut to int without resizing any view.
        onComplete.onResized((int) request.width, (int) request.height);
    }

    public void dispose(int viewId) {
        textureViews.remove((Integer) viewId);
        calls.add("dispose " + viewId);
    }

    public void synchronizeToNativeViewHierarchy(boolean yes) {
        f.u = yes;
    }
}
