/*
 * Implements both codec interfaces over org.json. encodeMessage wraps a value with JSONObject.wrap
 * and writes its JSON text as UTF-8, and decodeMessage parses one JSON value back with
 * JSONTokener. The call and envelope methods build or take apart JSONObject and JSONArray values
 * and pass them through these two. The class keeps no state.
 */
package methodchannel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import platformmessages.ChannelError;

// JSON codec: messages are JSON texts; a call is {"method", "args"}, a success envelope [result]
// and an error envelope [code, message, details]. Decoded values stay org.json values.
public final class PlatformCodec implements MessageCodec, MethodCodec {
    public static final PlatformCodec INSTANCE = new PlatformCodec();

    private PlatformCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message encodes to a null buffer, which decodeMessage turns back into null.
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // A wrapped string needs quoting to be valid JSON, so hi becomes "hi"; other wrapped
        // values print as JSON through toString.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Takes only the remaining bytes and leaves the buffer's position at its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject object = new JSONObject();
            object.put("method", call.method);
            object.put("args", JSONObject.wrap(call.arguments));
            return encodeMessage(object);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = decodeMessage(message);
        if (!(json instanceof JSONObject)) {
            throw new IllegalArgumentException("Invalid method call: " + json);
        }
        JSONObject object = (JSONObject) json;
        Object args = object.opt("args");
        // A missing method gives null, and JSON null args become Java null.
        return new MethodCall(object.optString("method", null), args == JSONObject.NULL ? null : args);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // For example, result 5 gives [5]; decodeEnvelope tells success from error by the array's
        // length.
        return encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = decodeMessage(envelope);
        // Length 1 is a success, and a JSON null result is returned as null.
        if (json instanceof JSONArray && ((JSONArray) json).length() == 1) {
            Object result = ((JSONArray) json).opt(0);
            return result == JSONObject.NULL ? null : result;
        }
        if (json instanceof JSONArray && ((JSONArray) json).length() == 3) {
            JSONArray error = (JSONArray) json;
            Object details = error.opt(2);
            // The message is null only when element 1 is JSON null or missing; details drop JSON
            // null the same way.
            throw new ChannelError(error.optString(0), error.isNull(1) ? null : error.optString(1),
                    details == JSONObject.NULL ? null : details);
        }
        // Any other shape, such as a two-element array or an object, is rejected.
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }
}
