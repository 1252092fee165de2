package startup;

// Marks an object that takes part in start-up.
public interface StartupHandle {
}
