package methodchannel;

import java.nio.ByteBuffer;
import messaging.BinaryReplyCallback;

// Handles the raw bytes that arrive on one channel name.
public interface ChannelHandler {
    void handleMethodMessage(ByteBuffer message, BinaryReplyCallback reply) throws InterruptedException;
}
