package io.sentry;

import java.io.IOException;

// JSON object writer: value() writes booleans, numbers, strings, and any value through the serializer;
// nullableValue() writes a Boolean or null.
public interface JsonObjectWriter {
    JsonObjectWriter nullableValue(Boolean value) throws IOException;

    JsonObjectWriter name(String name) throws IOException;

    JsonObjectWriter value(boolean value) throws IOException;

    JsonObjectWriter endObject() throws IOException;

    JsonObjectWriter value(long value) throws IOException;

    JsonObjectWriter value(Number value) throws IOException;

    JsonObjectWriter value(double value) throws IOException;

    JsonObjectWriter newlineValue() throws IOException;

    JsonObjectWriter value(String value) throws IOException;

    JsonObjectWriter beginObject() throws IOException;

    void setLenient(boolean lenient);

    JsonObjectWriter value(ILogger logger, Object value) throws IOException;
}
