/*
 * Handles a decoded message and answers through the given MessageReply.
 */
package messaging;

import methodchannel.MessageReply;

public interface MessageHandler {
    void onMessage(Object message, MessageReply reply);
}
