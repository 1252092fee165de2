package constructors;

import com.google.gson.JsonIOException;

public final class FailingFactory implements InstanceFactory {
    private final String message;

    // kind: 0 type not instantiable, 1 constructor not accessible; both fail alike.
    public FailingFactory(String message, int kind) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
