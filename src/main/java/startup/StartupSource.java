package startup;

// Supplies start-up components.
public interface StartupSource {
}
