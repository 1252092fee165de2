package wrappers;

// Wraps a set of primitives of the input class into one.
public interface PrimitiveWrapper {
    Class<?> getInputClass();
}
