package common;

import constructors.InstanceFactory;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

// Kind 17 makes a set, 18 a concurrent navigable map, 19 a map with non-String keys.
public final class ContainerCreator implements InstanceFactory {
    private final int kind;

    public ContainerCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 17: return new LinkedHashSet<>();
            case 18: return new ConcurrentSkipListMap<>();
            default: return new LinkedHashMap<>();
        }
    }
}
