package io.sentry.clientreport;

import java.util.Date;
import java.util.List;

// A client report: its timestamp and the discarded events.
public final class ClientReport {
    public final Date timestamp;
    public final List<DiscardedEvent> discardedEvents;

    public ClientReport(Date timestamp, List<DiscardedEvent> discarded) {
        this.timestamp = timestamp;
        this.discardedEvents = discarded;
    }
}
