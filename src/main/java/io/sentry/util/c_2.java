package io.sentry.util;

import java.util.function.Supplier;

// A value computed on first use and kept.
public final class c_2 {
    private final Supplier<Object> evaluator;
    private Object value;

    public c_2(Supplier<Object> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized Object a() {
        if (value == null) {
            value = evaluator.get();
        }
        return value;
    }
}
