/*
 * Builds an empty EnumSet or EnumMap for a declared generic type, taking the type's first argument
 * as the enum class.
 */
package constructors;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

// Kind 0 makes an empty EnumSet, 1 an empty EnumMap, of the type's first argument.
public final class EnumContainerFactory implements InstanceFactory {
    private final Type type;
    private final int kind;

    public EnumContainerFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // A raw EnumSet, or one whose argument is a wildcard or type variable, yields no Class and
        // fails below; EnumSet<Color> yields Color.class.
        Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (!(element instanceof Class)) {
            throw new JsonIOException("Invalid " + (kind == 0 ? "EnumSet" : "EnumMap") + " type: " + type);
        }
        return kind == 0 ? EnumSet.noneOf((Class) element) : new EnumMap((Class) element);
    }
}
