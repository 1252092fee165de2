/*
 * Holds SDK settings behind getters and owns the logger and the JsonSerializer; the serializer
 * keeps this object, so replacing logger here also changes what serialize uses.
 */
package io.sentry;

import io.sentry.internal.debugmeta.c_2;

public final class SentryOptions {
    public boolean debug;
    public SentryLevel diagnosticLevel = SentryLevel.DEBUG;
    public boolean attachStacktrace = true;
    // A diagnostic logger (c_2): passes to System.err only with debug on and a high enough level.
    public ILogger logger = new c_2(4, this, new ErrLogger());
    public final JsonSerializer serializer = new JsonSerializer(this);

    public boolean isDebug() {
        return debug;
    }

    public SentryLevel getDiagnosticLevel() {
        return diagnosticLevel;
    }

    public boolean isAttachStacktrace() {
        return attachStacktrace;
    }

    /**
     * Prints every call to System.err regardless of level; isEnabled is always true.
     */
    static final class ErrLogger implements ILogger {
        @Override
        public void log(SentryLevel level, String message, Object... args) {
            System.err.println(level + ": " + String.format(message, args));
        }

        @Override
        public void log(SentryLevel level, Throwable throwable, String message, Object... args) {
            log(level, message, args);
            throwable.printStackTrace();
        }

        @Override
        public void log(SentryLevel level, String message, Throwable throwable) {
            // With no format args this calls the Throwable overload above, which prints the
            // message and then the stack trace.
            log(level, throwable, message);
        }

        @Override
        public boolean isEnabled(SentryLevel level) {
            return true;
        }
    }
}
