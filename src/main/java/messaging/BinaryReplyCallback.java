/*
 * Receives the encoded reply bytes for a channel message, or null.
 */
package messaging;

import java.nio.ByteBuffer;

public interface BinaryReplyCallback {
    void reply(ByteBuffer reply);
}
