/*
 * Each instance draws one random UUID at construction and keeps it.
 */
package io.sentry.protocol;

import java.util.UUID;

public final class SentryId {
    private final UUID uuid = UUID.randomUUID();

    // 32 hex digits, no dashes.
    @Override
    public String toString() {
        return uuid.toString().replace("-", "");
    }
}
