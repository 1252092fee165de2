/*
 * Answers channel method calls in one of two ways, chosen by kind. It either forwards every call
 * to a host handler, or lists the text-processing activities installed on the device. The owner's
 * fields are read on each call, not at construction, so a host set after construction is used by
 * the next call.
 */
package utilities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import io.sentry.m1_2;
import java.util.HashMap;
import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;

// Kind 16 serves "flutter/localization" through the host's handler in owner.secondary;
// kind 24 serves "flutter/processtext" from the PackageManager in owner.primary.
public final class ChannelHandler implements MethodCallHandler {
    public final int kind;
    public final m1_2 owner;

    public ChannelHandler(int kind, m1_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Every kind other than 16 goes on to the process-text path below.
        if (kind == 16) {
            MethodCallHandler host = (MethodCallHandler) owner.secondary;
            // While no host is set, callers get a not-implemented reply rather than an error.
            if (host == null) {
                result.notImplemented();
            } else {
                host.onMethodCall(call, result);
            }
            return;
        }
        // Only this one method is answered; every other method name gets not-implemented.
        if (!call.method.equals("ProcessText.queryTextActions")) {
            result.notImplemented();
            return;
        }
        // Activity id ("package/class") to its label, for each text-processing activity.
        PackageManager packageManager = (PackageManager) owner.primary;
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        HashMap<String, String> actions = new HashMap<>();
        // Flags are 0. Each match adds one entry, and a repeated key keeps the last label. For
        // example, "com.t" and "com.t.Translate" give the key "com.t/com.t.Translate".
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            actions.put(info.activityInfo.packageName + "/" + info.activityInfo.name,
                    info.loadLabel(packageManager).toString());
        }
        // With no matching activity the reply is an empty map, not an error.
        result.success(actions);
    }
}
