package methodchannel;

import java.nio.ByteBuffer;

// Method codec: method calls and their result envelopes.
public interface MessageCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    // A failure with its stack trace, sent as the details of an "error" envelope.
    default ByteBuffer encodeErrorEnvelope(String message, String stackTrace) {
        return encodeErrorEnvelope("error", message, stackTrace);
    }

    // The result of a success envelope; an error envelope throws ChannelError.
    Object decodeEnvelope(ByteBuffer envelope);
}
