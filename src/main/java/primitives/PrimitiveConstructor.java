package primitives;

// Builds primitives from keys of keyClass. Equal only to itself.
public final class PrimitiveConstructor {
    public final Class<?> keyClass;

    public PrimitiveConstructor(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
