package embedding;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    // Icon brightness as enum values (0 is unset): 1 dark icons (Android's light-bar appearance
    // flag), 2 light icons (flag cleared).
    public static int parseBrightness(String value) throws NoSuchFieldException {
        switch (value) {
            case "Brightness.dark":
                return 1;
            case "Brightness.light":
                return 2;
            default:
                throw new NoSuchFieldException(concat("No such Brightness: ", value));
        }
    }
}
