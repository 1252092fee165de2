package io.sentry;

// Data categories of client reports, by their wire name.
public enum DataCategory {
    Default("default"), Error("error"), Session("session"), Transaction("transaction"), Span("span"),
    UserReport("user_report"), Profile("profile"), MetricBucket("metric_bucket"), Attachment("attachment"),
    Monitor("monitor"), Replay("replay");

    public final String category;

    DataCategory(String category) {
        this.category = category;
    }
}
