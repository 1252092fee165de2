/*
 * Answers a method call by encoding the success or error with the codec of the BasicMessageChannel
 * held in the handler's secondary field, then passing the bytes to reply.
 */
package systemchannels;

import io.sentry.internal.debugmeta.c_2;
import messaging.BinaryReplyCallback;
import methodchannel.BasicMessageChannel;
import methodchannel.MethodResult;

// Encodes a handler's result with the channel's codec and sends it back as the reply.
public final class MethodResultWrapper implements MethodResult {
    public final int kind;
    public final c_2 handler;
    public final BinaryReplyCallback reply;

    public MethodResultWrapper(int kind, c_2 handler, BinaryReplyCallback reply) {
        this.kind = kind;
        this.handler = handler;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        // The cast throws ClassCastException if secondary holds anything other than a
        // BasicMessageChannel.
        reply.reply(((BasicMessageChannel) handler.secondary).codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(((BasicMessageChannel) handler.secondary).codec.encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        // Not-implemented is answered with a null reply and no envelope.
        reply.reply(null);
    }
}
