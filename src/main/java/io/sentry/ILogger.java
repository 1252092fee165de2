/*
 * Logs a message at a SentryLevel, with format args or a Throwable; isEnabled answers per level.
 */
package io.sentry;

public interface ILogger {
    void log(SentryLevel level, String message, Object... args);

    void log(SentryLevel level, Throwable throwable, String message, Object... args);

    void log(SentryLevel level, String message, Throwable throwable);

    boolean isEnabled(SentryLevel level);
}
