package io.sentry.protocol;

import java.util.ArrayList;

// A transaction: its name and its child spans.
public final class SentryTransaction {
    public final String transaction;
    public final ArrayList<Object> spans = new ArrayList<>();

    public SentryTransaction(String transaction) {
        this.transaction = transaction;
    }
}
