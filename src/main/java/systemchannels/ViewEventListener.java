package systemchannels;

// The handler a plug-in-config role (c_2 kind 12) puts on its state, pointing back to that role.
public final class ViewEventListener {
    public final int kind;
    public final Object owner;

    public ViewEventListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
