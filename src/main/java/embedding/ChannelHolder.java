package embedding;

// Type of c_2's shared static slot h.
public final class ChannelHolder {
}
