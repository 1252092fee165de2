/*
 * Mutable holder for a tint color list and its blend mode.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    // Null means SRC_IN.
    public PorterDuff.Mode tintMode;
}
