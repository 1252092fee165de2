/*
 * Converts StackTraceElements to SentryStackFrames, copying class, method, file, line and native
 * flag.
 */
package io.sentry;

import io.sentry.protocol.SentryStackFrame;

import java.util.ArrayList;

public final class SentryStackTraceFactory {
    // Frames oldest call first; the SDK's own io.sentry frames are left out unless asked for.
    public ArrayList<SentryStackFrame> getStackFrames(StackTraceElement[] elements, boolean includeSentryFrames) {
        ArrayList<SentryStackFrame> frames = new ArrayList<>();
        // Starting at the last index reverses the array, so elements [a, b, c] give frames c, b,
        // a; null input starts at -1 and returns an empty list.
        for (int i = elements == null ? -1 : elements.length - 1; i >= 0; i--) {
            StackTraceElement element = elements[i];
            if (!includeSentryFrames && element.getClassName().startsWith("io.sentry.")) {
                continue;
            }
            SentryStackFrame frame = new SentryStackFrame();
            frame.module = element.getClassName();
            frame.function = element.getMethodName();
            frame.filename = element.getFileName();
            // A negative number means no line is known, so lineno is left null.
            frame.lineno = element.getLineNumber() >= 0 ? element.getLineNumber() : null;
            frame.isNative = element.isNativeMethod();
            frames.add(frame);
        }
        return frames;
    }
}
