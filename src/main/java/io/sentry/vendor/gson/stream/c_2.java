package io.sentry.vendor.gson.stream;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

// Streaming JSON writer. Scopes on the stack f: 1 empty array, 2 nonempty array, 3 empty object,
// 4 dangling name, 5 nonempty object, 6 empty document, 7 nonempty document.
public final class c_2 {
    public final Writer e;
    public int[] f = new int[32];
    public int g;
    public boolean j;
    public String k;

    public c_2(Writer out) {
        this.e = out;
        f[g++] = 6;
    }

    // Before a value: a comma in an array, a colon after a name, one top-level value unless lenient.
    public void b() throws IOException {
        switch (f[g - 1]) {
            case 7:
                if (!j) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
            case 6:
                f[g - 1] = 7;
                break;
            case 1:
                f[g - 1] = 2;
                break;
            case 2:
                e.write(',');
                break;
            case 4:
                e.write(':');
                f[g - 1] = 5;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    // Opens an array or object.
    public void c(int empty, char open) throws IOException {
        l();
        b();
        if (g == f.length) {
            f = Arrays.copyOf(f, g * 2);
        }
        f[g++] = empty;
        e.write(open);
    }

    public void d(int empty, int nonempty, char close) throws IOException {
        int top = f[g - 1];
        if (top != nonempty && top != empty) {
            throw new IllegalStateException("Nesting problem.");
        }
        if (k != null) {
            throw new IllegalStateException("Dangling name: " + k);
        }
        g--;
        e.write(close);
    }

    public void f() throws IOException {
        l();
        b();
        e.write("null");
    }

    public void k(String value) throws IOException {
        e.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                e.write('\\');
                e.write(c);
            } else if (c == '\n') {
                e.write("\\n");
            } else if (c == '\t') {
                e.write("\\t");
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                e.write(String.format("\\u%04x", (int) c));
            } else {
                e.write(c);
            }
        }
        e.write('"');
    }

    // Writes the pending name, with a comma after an earlier member.
    public void l() throws IOException {
        if (k != null) {
            int top = f[g - 1];
            if (top == 5) {
                e.write(',');
            } else if (top != 3) {
                throw new IllegalStateException("Nesting problem.");
            }
            f[g - 1] = 4;
            k(k);
            k = null;
        }
    }
}
