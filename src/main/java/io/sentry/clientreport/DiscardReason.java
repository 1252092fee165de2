package io.sentry.clientreport;

// Why an event or item was dropped, by its wire name.
public enum DiscardReason {
    QUEUE_OVERFLOW("queue_overflow"), CACHE_OVERFLOW("cache_overflow"), RATELIMIT_BACKOFF("ratelimit_backoff"),
    NETWORK_ERROR("network_error"), SAMPLE_RATE("sample_rate"), BEFORE_SEND("before_send"),
    EVENT_PROCESSOR("event_processor"), BACKPRESSURE("backpressure");

    public final String reason;

    DiscardReason(String reason) {
        this.reason = reason;
    }
}
