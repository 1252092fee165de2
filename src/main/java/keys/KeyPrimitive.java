package keys;

// The primitive type a key itself stands for; registrations of key constructors use it.
public interface KeyPrimitive {
}
