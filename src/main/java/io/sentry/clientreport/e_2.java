package io.sentry.clientreport;

// A discarded-events entry: reason e, category f, quantity g.
public final class e_2 {
    public final String e;
    public final String f;
    public final Long g;

    public e_2(String reason, String category, Long quantity) {
        this.e = reason;
        this.f = category;
        this.g = quantity;
    }
}
