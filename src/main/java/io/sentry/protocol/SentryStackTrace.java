package io.sentry.protocol;

import java.util.List;

public final class SentryStackTrace {
    public final List<SentryStackFrame> frames;
    // True when the trace was taken from a live thread rather than from a thrown exception.
    public Boolean snapshot;

    public SentryStackTrace(List<SentryStackFrame> frames) {
        this.frames = frames;
    }
}
