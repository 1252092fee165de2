/*
 * Creates an empty collection for a kind; any kind other than 16 or 17, not only 18, yields a
 * TreeMap.
 */
package containers;

import constructors.InstanceFactory;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

// Kind 16 makes a sorted set, 17 a list, 18 a sorted map.
public final class CollectionCreator implements InstanceFactory {
    private final int kind;

    public CollectionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            // TreeSet and TreeMap use natural ordering, so elements or keys added later must be
            // Comparable.
            case 16: return new TreeSet<>();
            case 17: return new ArrayList<>();
            default: return new TreeMap<>();
        }
    }
}
