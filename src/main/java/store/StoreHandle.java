package store;

// Owner of the store that keeps view models.
public interface StoreHandle {
}
