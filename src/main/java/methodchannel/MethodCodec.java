package methodchannel;

import java.nio.ByteBuffer;

// Message codec: one value to bytes and back.
public interface MethodCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
