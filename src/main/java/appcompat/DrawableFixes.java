/*
 * Holds drawable helpers: a shared empty Rect, and a lookup that turns the tintMode attribute's
 * integer into a PorterDuff mode.
 */
package appcompat;

import android.graphics.PorterDuff;
import android.graphics.Rect;

public final class DrawableFixes {
    public static final Rect emptyRect = new Rect();

    // Maps the tintMode attribute's enum values (attrs.xml) to PorterDuff modes.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            // Any unlisted value, such as 0 or 7, returns defaultMode unchanged, and that may be
            // null if the caller passes null.
            default: return defaultMode;
        }
    }
}
