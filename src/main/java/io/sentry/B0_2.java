package io.sentry;

import java.io.IOException;

// JSON object writer: B/H booleans, G name, P end object, g/k/m numbers, q string, u begin object,
// v lenient, w any value through the serializer.
public interface B0_2 {
    B0_2 B(Boolean value) throws IOException;

    B0_2 G(String name) throws IOException;

    B0_2 H(boolean value) throws IOException;

    B0_2 P() throws IOException;

    B0_2 g(long value) throws IOException;

    B0_2 k(Number value) throws IOException;

    B0_2 m(double value) throws IOException;

    B0_2 p() throws IOException;

    B0_2 q(String value) throws IOException;

    B0_2 u() throws IOException;

    void v(boolean lenient);

    B0_2 w(ILogger logger, Object value) throws IOException;
}
