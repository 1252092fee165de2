/*
 * Handles one decoded method call and answers it through the MethodResult.
 */
package methodchannel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
