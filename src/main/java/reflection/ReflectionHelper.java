/*
 * Formats a constructor as its declaring class's full name followed by its parameter types' simple
 * names in parentheses, giving "java.lang.Object()" when there are no parameters.
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    public static final ReflectionHelper accessor = new ReflectionHelper();

    private ReflectionHelper() {
    }

    // For example "java.util.Locale(String, String)".
    public static String describe(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            // Every parameter except the first is preceded by a comma and a space.
            sb.append(i > 0 ? ", " : "").append(params[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
