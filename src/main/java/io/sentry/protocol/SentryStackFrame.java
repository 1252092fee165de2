/*
 * One frame as SentryStackTraceFactory fills it; lineno null means unknown.
 */
package io.sentry.protocol;

public final class SentryStackFrame {
    public String module;
    public String function;
    public String filename;
    public Integer lineno;
    public Boolean isNative;
}
