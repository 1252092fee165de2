/*
 * Round-trips envelope payloads: serialize writes any value as JSON to a Writer, while readReport
 * and readTransaction decode UTF-8 bytes into a ClientReport or a SentryTransaction.
 */
package io.sentry;

import io.sentry.clientreport.ClientReport;
import io.sentry.clientreport.DiscardedEvent;
import io.sentry.config.Helpers;
import io.sentry.protocol.SentryTransaction;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The serializer SentryOptions hands out: writes JSON through m1_2's writer, reads items back with org.json.
public final class JsonSerializer {
    private final SentryOptions options;

    public JsonSerializer(SentryOptions options) {
        this.options = options;
    }

    public void serialize(Object value, Writer writer) throws IOException {
        new m1_2(writer, 100).value(options.logger, value);
        // Flushing matters when writer buffers, as the OutputStreamWriter in
        // SentryEnvelopeItem.fromClientReport does; unflushed bytes would never reach its
        // ByteArrayOutputStream.
        writer.flush();
    }

    public ClientReport readReport(byte[] bytes) throws JSONException, ParseException {
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        JSONArray events = json.getJSONArray("discarded_events");
        ArrayList<DiscardedEvent> discarded = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            // getString and getLong throw JSONException on a missing field, so one incomplete
            // entry fails the whole report.
            discarded.add(new DiscardedEvent(event.getString("reason"), event.getString("category"), event.getLong("quantity")));
        }
        return new ClientReport(Helpers.parseIso(json.getString("timestamp")), discarded);
    }

    public SentryTransaction readTransaction(byte[] bytes) throws JSONException {
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        // Unlike readReport, fields here are optional: a missing name gives null and missing spans
        // leave the list empty; spans are added as raw org.json values.
        SentryTransaction transaction = new SentryTransaction(json.optString("transaction", null));
        JSONArray spans = json.optJSONArray("spans");
        for (int i = 0; spans != null && i < spans.length(); i++) {
            transaction.spans.add(spans.get(i));
        }
        return transaction;
    }
}
