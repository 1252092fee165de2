package messaging;

import java.nio.ByteBuffer;
import methodchannel.ChannelHandler;

// The engine's messenger: routes bytes to the handler registered under a channel name.
public interface PluginBinding {
    void send(String channel, ByteBuffer message, BinaryReplyCallback callback);

    void setMessageHandler(String channel, ChannelHandler handler);
}
