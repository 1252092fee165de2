// Stand-in for the engine's messenger: hands a message to the handler registered under its
// channel name and passes the reply back (null when no handler is registered).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import messaging.BinaryReplyCallback;
import messaging.PluginBinding;
import methodchannel.ChannelHandler;

public final class DartMessenger implements PluginBinding {
    private final Map<String, ChannelHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReplyCallback callback) {
        BinaryReplyCallback reply = callback != null ? callback : bytes -> { };
        ChannelHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.handleMethodMessage(message, reply);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setMessageHandler(String channel, ChannelHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
