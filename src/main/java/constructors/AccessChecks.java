package constructors;

import com.google.gson.JsonIOException;

import java.util.List;

public final class AccessChecks {
    // Reflection filters need the filtered class, which this check does not get, so none may be set.
    public static void verify(List<?> filters) {
        if (!filters.isEmpty()) {
            throw new JsonIOException("Reflection access filters are not supported: " + filters);
        }
    }
}
