/*
 * Integration name and version pair; with value equality a HashSet keeps one entry per pair, even
 * when both fields are null.
 */
package io.sentry.protocol;

import java.util.Objects;

// An integration package: name and version, equal by value.
public final class SentryPackage {
    public final String name;
    public final String version;

    public SentryPackage(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SentryPackage && Objects.equals(name, ((SentryPackage) o).name) && Objects.equals(version, ((SentryPackage) o).version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
