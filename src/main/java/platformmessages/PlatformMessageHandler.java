package platformmessages;

import java.util.ArrayList;

// Answers a channel call with a list: the result first, or the wrapped error.
public interface PlatformMessageHandler {
    void sendReply(ArrayList result);

    void handleResult(ChannelError error);
}
