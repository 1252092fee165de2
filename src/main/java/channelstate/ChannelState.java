package channelstate;

// Shared state of a channel role (a config queue, the keyboard states).
public final class ChannelState {
    public Object data;

    public ChannelState(Object data) {
        this.data = data;
    }
}
