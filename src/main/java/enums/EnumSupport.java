package enums;

// Enums as ints: the constants of an n-valued enum are 1..n.
public final class EnumSupport {
    private EnumSupport() {
    }

    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
