/*
 * Writes JSON tokens straight to out while stack records the state of each open scope; beforeValue
 * and writeDeferredName emit separators, and open and close push and pop scopes. A name waits in
 * deferredName until its value or nested scope arrives, and close rejects a name left waiting.
 */
package io.sentry.vendor.gson.stream;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

// Streaming JSON writer. Scopes on the stack: 1 empty array, 2 nonempty array, 3 empty object,
// 4 dangling name, 5 nonempty object, 6 empty document, 7 nonempty document.
public final class JsonWriter {
    public final Writer out;
    /**
     * Holds 32 states, the document's included; open doubles the array to 64 when it is full.
     */
    public int[] stack = new int[32];
    public int stackSize;
    public boolean lenient;
    public String deferredName;

    public JsonWriter(Writer out) {
        this.out = out;
        stack[stackSize++] = 6;
    }

    // Before a value: a comma in an array, a colon after a name, one top-level value unless lenient.
    public void beforeValue() throws IOException {
        switch (stack[stackSize - 1]) {
            // In lenient mode a second top-level value falls through to the case 6 handling and is
            // allowed.
            case 7:
                if (!lenient) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
            case 6:
                stack[stackSize - 1] = 7;
                break;
            case 1:
                stack[stackSize - 1] = 2;
                break;
            case 2:
                out.write(',');
                break;
            // After a name (4) comes the colon, and the object becomes nonempty (5) so the next
            // name is preceded by a comma.
            case 4:
                out.write(':');
                stack[stackSize - 1] = 5;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    // Opens an array or object.
    public void open(int empty, char open) throws IOException {
        // The name goes first: it turns scope 3 or 5 into 4, and beforeValue rejects an object
        // value in any other state.
        writeDeferredName();
        beforeValue();
        if (stackSize == stack.length) {
            stack = Arrays.copyOf(stack, stackSize * 2);
        }
        stack[stackSize++] = empty;
        out.write(open);
    }

    public void close(int empty, int nonempty, char close) throws IOException {
        int top = stack[stackSize - 1];
        // Callers pass the pair for one scope kind, for example 3 and 5 for an object, so a close
        // that does not match the open scope throws.
        if (top != nonempty && top != empty) {
            throw new IllegalStateException("Nesting problem.");
        }
        if (deferredName != null) {
            throw new IllegalStateException("Dangling name: " + deferredName);
        }
        stackSize--;
        out.write(close);
    }

    public void nullValue() throws IOException {
        writeDeferredName();
        beforeValue();
        out.write("null");
    }

    public void string(String value) throws IOException {
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c == '\n') {
                out.write("\\n");
            } else if (c == '\t') {
                out.write("\\t");
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }

    // Writes the pending name, with a comma after an earlier member.
    public void writeDeferredName() throws IOException {
        if (deferredName != null) {
            int top = stack[stackSize - 1];
            if (top == 5) {
                out.write(',');
            } else if (top != 3) {
                throw new IllegalStateException("Nesting problem.");
            }
            stack[stackSize - 1] = 4;
            string(deferredName);
            deferredName = null;
        }
    }
}
