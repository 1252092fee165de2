/*
 * Holds the outcome of one font lookup: the result code and the typeface it produced.
 */
package fonts;

import android.graphics.Typeface;

public final class FontResult {
    // 0 success, otherwise the failure reason.
    public final int resultCode;
    public final Typeface typeface;

    public FontResult(int resultCode, Typeface typeface) {
        this.resultCode = resultCode;
        this.typeface = typeface;
    }
}
