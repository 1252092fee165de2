/*
 * JsonSerializer.readReport builds one per discarded_events entry, boxing the getLong value into
 * quantity.
 */
package io.sentry.clientreport;

// A discarded-events entry: reason, category and quantity.
public final class DiscardedEvent {
    public final String reason;
    public final String category;
    public final Long quantity;

    public DiscardedEvent(String reason, String category, Long quantity) {
        this.reason = reason;
        this.category = category;
        this.quantity = quantity;
    }
}
