/*
 * Supplies a new object on each construct call; an implementation may throw instead.
 */
package constructors;

public interface InstanceFactory {
    Object construct();
}
