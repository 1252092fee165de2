package io.sentry;

import io.sentry.clientreport.ClientReport;
import io.sentry.protocol.SentryTransaction;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

// One envelope item: its header (with the item type) and bytes loaded once through m1_2 kind 19.
public final class SentryEnvelopeItem {
    public final Header header;
    public final m1_2 data;

    public SentryEnvelopeItem(EnvelopeItemType type, Callable<byte[]> bytes) {
        this.header = new Header(type);
        this.data = new m1_2(bytes);
    }

    // The client report in this item, or null for another type.
    public ClientReport getClientReport(JsonSerializer serializer) throws Exception {
        return header.type == EnvelopeItemType.ClientReport ? serializer.readReport(data.getBytes()) : null;
    }

    // The transaction in this item, or null for another type.
    public SentryTransaction getTransaction(JsonSerializer serializer) throws Exception {
        return header.type == EnvelopeItemType.Transaction ? serializer.readTransaction(data.getBytes()) : null;
    }

    public static SentryEnvelopeItem fromClientReport(JsonSerializer serializer, ClientReport report) {
        return new SentryEnvelopeItem(EnvelopeItemType.ClientReport, () -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            serializer.serialize(report, new OutputStreamWriter(out, StandardCharsets.UTF_8));
            return out.toByteArray();
        });
    }

    public static final class Header {
        public final EnvelopeItemType type;

        Header(EnvelopeItemType type) {
            this.type = type;
        }
    }
}
