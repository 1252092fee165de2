package io.sentry.clientreport;

import io.sentry.SentryEnvelopeItem;
import io.sentry.DataCategory;
import io.sentry.internal.debugmeta.c_2;

// Records what the SDK lost and attaches the counts to the next envelope.
public interface ClientReportRecorder {
    void recordLostEvent(DiscardReason reason, DataCategory category);

    void recordLostEvent(DiscardReason reason, DataCategory category, long count);

    void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem item);

    void recordLostEnvelope(DiscardReason reason, c_2 envelope);

    c_2 attachReportToEnvelope(c_2 envelope);
}
