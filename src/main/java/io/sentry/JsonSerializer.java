package io.sentry;

import io.sentry.clientreport.b_2;
import io.sentry.clientreport.e_2;
import io.sentry.config.a_2;
import io.sentry.protocol.A_2;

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
        writer.flush();
    }

    public b_2 readReport(byte[] bytes) throws JSONException, ParseException {
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        JSONArray events = json.getJSONArray("discarded_events");
        ArrayList<e_2> discarded = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            discarded.add(new e_2(event.getString("reason"), event.getString("category"), event.getLong("quantity")));
        }
        return new b_2(a_2.parseIso(json.getString("timestamp")), discarded);
    }

    public A_2 readTransaction(byte[] bytes) throws JSONException {
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        A_2 transaction = new A_2(json.optString("transaction", null));
        JSONArray spans = json.optJSONArray("spans");
        for (int i = 0; spans != null && i < spans.length(); i++) {
            transaction.w.add(spans.get(i));
        }
        return transaction;
    }
}
