/*
 * Runnable that hands a retrieved typeface to p.onTypefaceRetrieved, which sets it on the TextView
 * that p holds; the kind argument is not stored.
 */
package fonts;

import android.graphics.Typeface;

import io.sentry.transport.p;

public final class TypefaceTask implements Runnable {
    private final p callback;
    private final Typeface typeface;

    // kind: only 0, delivering a retrieved typeface, exists.
    public TypefaceTask(int kind, p callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
