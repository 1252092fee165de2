/*
 * Runnable that, when run, passes the stored failure code to p.onTypefaceRequestFailed, which logs
 * it as a warning.
 */
package fonts;

import io.sentry.transport.p;

public final class FailureTask implements Runnable {
    private final p callback;
    private final int code;

    public FailureTask(p callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(code);
    }
}
