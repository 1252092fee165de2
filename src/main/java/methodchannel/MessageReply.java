package methodchannel;

// Receives the decoded reply of a message sent on a basic message channel.
public interface MessageReply {
    void dispatch(Object reply);
}
