package primitives;

import java.util.HashMap;
import java.util.Map;

// Initial registrations: PrimitiveKey to PrimitiveConstructor, input class to PrimitiveWrapper.
public final class PrimitiveSetConfig {
    public final Map<PrimitiveKey, PrimitiveConstructor> primitiveConstructors = new HashMap<>();
    public final Map<Class<?>, wrappers.PrimitiveWrapper> primitiveWrappers = new HashMap<>();
}
