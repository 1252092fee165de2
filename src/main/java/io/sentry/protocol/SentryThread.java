/*
 * Describes one thread: identity, priority, state, crash flag and stack trace.
 */
package io.sentry.protocol;

public final class SentryThread {
    public String name;
    public Integer priority;
    public Long id;
    public Boolean daemon;
    public String state;
    public Boolean crashed;
    public SentryStackTrace stacktrace;
}
