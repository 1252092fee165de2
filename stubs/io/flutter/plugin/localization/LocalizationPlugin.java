// Stand-in for the host's localization handler: answers "Localization.getStringResource" from its strings.
package io.flutter.plugin.localization;

import java.util.Map;
import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;

public final class LocalizationPlugin implements MethodCallHandler {
    private final Map<String, String> strings;

    public LocalizationPlugin(Map<String, String> strings) {
        this.strings = strings;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (call.method.equals("Localization.getStringResource")) {
            // Ignores any locale argument, which Flutter's localization channel reads along with
            // the key.
            result.success(strings.get((String) call.argument("key")));
        } else {
            result.notImplemented();
        }
    }
}
