package io.sentry.hints;

import com.google.gson.internal.LinkedTreeMap;

import constructors.InstanceFactory;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;

// Kind 17 makes a queue, 18 a concurrent map, 19 a map with String keys.
public final class i_2 implements InstanceFactory {
    private final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 17: return new ArrayDeque<>();
            case 18: return new ConcurrentHashMap<>();
            default: return new LinkedTreeMap<>();
        }
    }
}
