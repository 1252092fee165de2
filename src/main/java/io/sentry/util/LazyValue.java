/*
 * getValue is synchronized, so racing first calls evaluate once; a null result leaves value unset,
 * so the next call evaluates again.
 */
package io.sentry.util;

import java.util.function.Supplier;

// A value computed on first use and kept.
public final class LazyValue {
    private final Supplier<Object> evaluator;
    private Object value;

    public LazyValue(Supplier<Object> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized Object getValue() {
        if (value == null) {
            value = evaluator.get();
        }
        return value;
    }
}
