package keyevents;

// Told once whether the framework handled a key event.
public interface KeyEventResult {
    void respond(boolean handled);
}
