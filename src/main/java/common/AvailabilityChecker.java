package common;

// The one checker that availability caches (m1_2 kind 7) share.
public class AvailabilityChecker {
    public static final AvailabilityChecker shared = new AvailabilityChecker();
}
