/*
 * Holds an envelope's header values: the event id, the SDK name and version, and a trace map, none
 * reassignable after construction.
 */
package io.sentry;

import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;

import java.util.Map;

public final class SentryEnvelopeHeader {
    public final SentryId eventId;
    public final SdkVersion sdkVersion;
    public final Map<String, String> trace;

    public SentryEnvelopeHeader(SentryId eventId, SdkVersion sdkVersion, Map<String, String> trace) {
        this.eventId = eventId;
        this.sdkVersion = sdkVersion;
        this.trace = trace;
    }
}
