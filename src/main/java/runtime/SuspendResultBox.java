package runtime;

// The last value a collection passed through.
public final class SuspendResultBox {
    public Object value;
}
