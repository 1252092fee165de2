/*
 * Holds a role's kind, its owner and a mutable handler slot, and also answers SystemChrome method
 * calls. onMethodCall takes the owning c_2, whose secondary is the engine's PlatformPlugin. It
 * decodes each argument with c_2's static decoders and applies the result. Any exception from
 * casting, decoding or applying becomes an error result.
 */
package embedding;

import io.flutter.plugin.platform.PlatformPlugin;
import io.sentry.internal.debugmeta.c_2;
import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;
import org.json.JSONArray;
import org.json.JSONObject;

// State a plug-in role shares; kind 19 (owner: the c_2 of "flutter/platform") decodes SystemChrome calls.
public final class PluginState implements MethodCallHandler {
    public final int kind;
    public final Object owner;
    /**
     * Unlike kind and owner, this can change; SharedHandler's keyboard role reads the text-input
     * plug-in from it.
     */
    public Object handler;

    public PluginState(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Each decoded setting goes to the engine's platform plug-in, which the host puts in owner.g.
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        c_2 platform = (c_2) owner;
        PlatformPlugin engine = (PlatformPlugin) platform.secondary;
        try {
            switch (call.method) {
                case "SystemChrome.setPreferredOrientations":
                    engine.setPreferredOrientations(c_2.decodeOrientations(platform, (JSONArray) call.arguments));
                    break;
                case "SystemChrome.setEnabledSystemUIOverlays":
                    engine.showSystemOverlays(c_2.decodeSystemUiOverlays(platform, (JSONArray) call.arguments));
                    break;
                case "SystemChrome.setEnabledSystemUIMode":
                    engine.showSystemUiMode(c_2.decodeSystemUiMode(platform, (String) call.arguments));
                    break;
                case "SystemChrome.setSystemUIOverlayStyle":
                    engine.setSystemUiOverlayStyle(c_2.decodeSystemChromeStyle(platform, (JSONObject) call.arguments));
                    break;
                // An unknown method returns notImplemented and never reaches result.success.
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (Exception e) {
            // The error code is always the string error; the message is the exception's own, which
            // may be null.
            result.error("error", e.getMessage(), null);
        }
    }
}
