package styleable;

public final class Styleables {
    // Indexes: 0 android:src, 1 srcCompat, 2 tint, 3 tintMode.
    public static final int[] appCompatImageView = io.sentry.R.styleable.AppCompatImageView;
}
