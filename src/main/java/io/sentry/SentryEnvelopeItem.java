package io.sentry;

import io.sentry.clientreport.b_2;
import io.sentry.protocol.A_2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

// One envelope item: its header (a, type in a.g) and bytes loaded once through m1_2 kind 19.
public final class SentryEnvelopeItem {
    public final Header a;
    public final m1_2 data;

    public SentryEnvelopeItem(n1_2 type, Callable<byte[]> bytes) {
        this.a = new Header(type);
        this.data = new m1_2(bytes);
    }

    // The client report in this item, or null for another type.
    public b_2 c(JsonSerializer serializer) throws Exception {
        return a.g == n1_2.ClientReport ? serializer.readReport(data.getBytes()) : null;
    }

    // The transaction in this item, or null for another type.
    public A_2 f(JsonSerializer serializer) throws Exception {
        return a.g == n1_2.Transaction ? serializer.readTransaction(data.getBytes()) : null;
    }

    public static SentryEnvelopeItem a(JsonSerializer serializer, b_2 report) {
        return new SentryEnvelopeItem(n1_2.ClientReport, () -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            serializer.serialize(report, new OutputStreamWriter(out, StandardCharsets.UTF_8));
            return out.toByteArray();
        });
    }

    public static final class Header {
        public final n1_2 g;

        Header(n1_2 type) {
            this.g = type;
        }
    }
}
