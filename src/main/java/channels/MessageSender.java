/*
 * Sends values on one named channel through the binding, encoding each with the codec and decoding
 * any reply before it reaches the callback. A registered handler is wrapped in an m1_2 of kind 11
 * together with this sender.
 */
package channels;

import io.sentry.m1_2;
import java.nio.ByteBuffer;
import messaging.MessageHandler;
import messaging.PluginBinding;
import methodchannel.MessageReply;
import methodchannel.MethodCodec;

// A basic message channel: single values on one name, encoded with a message codec.
public final class MessageSender {
    public final PluginBinding messenger;
    public final String name;
    public final MethodCodec codec;

    public MessageSender(PluginBinding messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, MessageReply callback) {
        // With a null callback no reply handler is passed, so no reply is decoded.
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.dispatch(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler handler) {
        // Passing null unregisters the channel by handing null to the binding.
        messenger.setMessageHandler(name, handler == null ? null : new m1_2(11, handler, this));
    }
}
