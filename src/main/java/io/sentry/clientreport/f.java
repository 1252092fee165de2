package io.sentry.clientreport;

import io.sentry.SentryEnvelopeItem;
import io.sentry.h_2;
import io.sentry.internal.debugmeta.c_2;

// Records what the SDK lost and attaches the counts to the next envelope.
public interface f {
    void f(d_2 reason, h_2 category);

    void n(d_2 reason, h_2 category, long count);

    void t(d_2 reason, SentryEnvelopeItem item);

    void d(d_2 reason, c_2 envelope);

    c_2 K(c_2 envelope);
}
