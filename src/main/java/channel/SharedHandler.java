/*
 * Takes one of three roles, chosen by constructor. As a JSON writer, serialize writes scalars
 * directly, turns ClientReport and DiscardedEvent into ordered maps, and recurses into maps,
 * collections and arrays. The depth counter is one instance field shared by every serialize call
 * on the instance. onMethodCall reads the keyboard plug-in out of the owner's PluginState.
 */
package channel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import embedding.PluginState;
import io.sentry.JsonObjectWriter;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.clientreport.ClientReport;
import io.sentry.clientreport.ClientReportKey;
import io.sentry.clientreport.DiscardReason;
import io.sentry.clientreport.DiscardedEvent;
import io.sentry.config.Helpers;
import io.sentry.DataCategory;
import io.sentry.m1_2;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;

/**
 * Roles by kind: 0 the depth-limited JSON serializer (state = max depth); 29 the client-report
 * counters (state = lazy map of every reason x category to an AtomicLong); 2 the
 * "flutter/textinput" handler (state = the m1_2 channel owner, whose PluginState holds the plug-in).
 */
public final class SharedHandler implements MethodCallHandler {
    public final int kind;
    public Object state;
    /**
     * Current nesting level: it goes up on entering a map or array and is restored in finally, so
     * it returns to 0 after each top-level call, even one that throws.
     */
    private int depth;

    /**
     * state holds the maximum depth boxed as an Integer; serialize casts it back only when it
     * reaches a map or array.
     */
    public SharedHandler(int maxDepth) {
        this.kind = 0;
        this.state = maxDepth;
    }

    /**
     * The map holds one zeroed counter for each DiscardReason and DataCategory pair, built on
     * first read of the LazyValue; 3 reasons and 4 categories would give 12 keys.
     */
    public SharedHandler(int kind, byte marker) {
        this.kind = kind;
        this.state = new io.sentry.util.LazyValue(() -> {
            Map<ClientReportKey, AtomicLong> counts = new ConcurrentHashMap<>();
            for (DiscardReason reason : DiscardReason.values()) {
                for (DataCategory category : DataCategory.values()) {
                    // Keys are built from each enum's reason and category strings, not from the
                    // enum constants themselves.
                    counts.put(new ClientReportKey(reason.reason, category.category), new AtomicLong());
                }
            }
            return counts;
        });
    }

    public SharedHandler(int kind, m1_2 owner) {
        this.kind = kind;
        this.state = owner;
    }

    public void serialize(JsonObjectWriter writer, ILogger logger, Object value) throws IOException {
        // Null also lands here, since casting null to String succeeds, and it is written as a JSON
        // null.
        if (value == null || value instanceof String) {
            writer.value((String) value);
            return;
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
            return;
        } else if (value instanceof Number) {
            writer.value((Number) value);
            return;
        } else if (value instanceof Date) {
            writer.value(Helpers.formatIso((Date) value));
            return;
        }
        // LinkedHashMap keeps insertion order, so a ClientReport comes out as timestamp, then
        // discarded_events.
        Map<String, Object> fields = new LinkedHashMap<>();
        if (value instanceof ClientReport) {
            fields.put("timestamp", ((ClientReport) value).timestamp);
            fields.put("discarded_events", ((ClientReport) value).discardedEvents);
            // The replaced value then takes the map path below, where the discardedEvents
            // collection is serialized recursively as an array.
            value = fields;
        } else if (value instanceof DiscardedEvent) {
            fields.put("reason", ((DiscardedEvent) value).reason);
            fields.put("category", ((DiscardedEvent) value).category);
            fields.put("quantity", ((DiscardedEvent) value).quantity);
            value = fields;
        }
        boolean isMap = value instanceof Map;
        // Only maps, collections and arrays count toward depth; scalars and string forms never
        // touch it.
        if (!isMap && !(value instanceof Collection) && !value.getClass().isArray()) {
            // Enums, characters and other values go by their string form.
            writer.value(value.toString());
            return;
        }
        // The check comes before descending: with a max depth of 2, a map inside a map inside a
        // map has its innermost map written as null and an error logged, instead of failing.
        if (depth >= (Integer) state) {
            logger.log(SentryLevel.ERROR, "Max depth of %d exceeded, writing null.", state);
            writer.value((String) null);
            return;
        }
        depth++;
        try {
            if (isMap) {
                writer.beginObject();
                // Keys pass through String.valueOf, so a null key becomes the text null and any
                // other key its toString form.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    writer.name(String.valueOf(entry.getKey()));
                    serialize(writer, logger, entry.getValue());
                }
                writer.endObject();
                return;
            }
            // JsonObjectWriter has no begin-array; open it on m1_2's vendor writer.
            m1_2 owner = (m1_2) writer;
            ((io.sentry.vendor.gson.stream.JsonWriter) owner.primary).open(1, '[');
            // Collections are walked in iteration order; arrays, primitive ones included, are read
            // element by element through reflection, which boxes each value.
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    serialize(writer, logger, item);
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    serialize(writer, logger, Array.get(value, i));
                }
            }
            owner.endArray();
        } finally {
            depth--;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Here state must be the m1_2 owner whose secondary is a PluginState; its handler is the
        // text-input plug-in, or null when there is none.
        io.sentry.internal.debugmeta.c_2 plugin = (io.sentry.internal.debugmeta.c_2) ((PluginState) ((m1_2) state).secondary).handler;
        boolean show = "TextInput.show".equals(call.method);
        // Only TextInput.show and TextInput.hide are answered; any other method gets
        // notImplemented.
        if (!show && !"TextInput.hide".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // Without a text-input plugin there is no keyboard to show or hide.
        if (plugin != null) {
            // The plug-in's secondary is the text-input view and its primary is the
            // InputMethodManager.
            View view = (View) plugin.secondary;
            InputMethodManager imm = (InputMethodManager) plugin.primary;
            if (show) {
                // Focus is requested first because showSoftInput acts on the focused view.
                view.requestFocus();
                imm.showSoftInput(view, 0);
            } else {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
        // Both methods report success with null even when no plug-in is attached and nothing
        // changed.
        result.success(null);
    }
}
