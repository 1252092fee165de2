package apicall;

// Holds a listener under a key; clearing both stops deliveries to it.
public class ListenerBox {
    public Object listener;
    public Key key;

    public ListenerBox(Object listener, String typeName) {
        this.listener = listener;
        this.key = new Key(listener, typeName);
    }

    // Equal for the same target object (by identity) and type name.
    public static final class Key {
        public final Object target;
        public final String typeName;

        public Key(Object target, String typeName) {
            this.target = target;
            this.typeName = typeName;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).target == target && ((Key) o).typeName.equals(typeName);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(target) * 31 + typeName.hashCode();
        }
    }
}
