package appcompat;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import tint.TintInfo;

public final class TintApplier {
    // Filters the drawable with the list's color for the view state; without a list the filter is cleared.
    public static void apply(Drawable drawable, TintInfo info, int[] state) {
        PorterDuff.Mode mode = info.tintMode != null ? info.tintMode : PorterDuff.Mode.SRC_IN;
        drawable.setColorFilter(info.tintList == null ? null
                : new PorterDuffColorFilter(info.tintList.getColorForState(state, info.tintList.getDefaultColor()), mode));
    }
}
