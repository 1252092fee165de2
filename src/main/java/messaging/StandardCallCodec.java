/*
 * Converts method calls and result envelopes to and from a tagged little-endian byte format.
 * Encoding goes through encode, which may write a flag byte and then calls write once per value.
 * write recurses into lists and maps, using writeSize for lengths and writeLong for fixed-width
 * numbers. Decoding sets little-endian order on the given buffer and walks it with read and
 * readSize, which mirror those tags. The class keeps no state.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import methodchannel.MessageCodec;
import methodchannel.MethodCall;
import platformmessages.ChannelError;

// The standard binary method codec: little-endian tagged values, doubles aligned to 8 bytes.
public final class StandardCallCodec implements MessageCodec {
    public static final StandardCallCodec shared = new StandardCallCodec();

    private StandardCallCodec() {
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        // A call has no flag byte: it is the method name value followed by the arguments value.
        return encode(-1, call.method, call.arguments);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        // order() sets the byte order on the caller's buffer itself, and every read advances that
        // buffer's position.
        ByteBuffer in = message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = read(in);
        Object args = read(in);
        // A non-string name or any trailing bytes mean the input was not exactly one call.
        if (!(method instanceof String) || in.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, args);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        // Writes flag 1, then code, message and details, which decodeEnvelope reads back in that
        // order.
        return encode(1, code, message, details);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        ByteBuffer in = envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = in.get();
        if (flag == 0) {
            return read(in);
        }
        if (flag == 1) {
            Object code = read(in);
            Object message = read(in);
            // Code and message must decode as strings or null; otherwise the cast throws
            // ClassCastException.
            throw new ChannelError((String) code, (String) message, read(in));
        }
        // Any flag other than 0 or 1 is rejected.
        throw new IllegalArgumentException("Envelope corrupted");
    }

    // A flag of -1 writes the values alone (a method call); else the flag byte leads (an envelope).
    private static ByteBuffer encode(int flag, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (flag >= 0) {
            out.write(flag);
        }
        for (Object value : values) {
            write(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null || value instanceof Boolean) {
            // Null writes tag 0, true tag 1 and false tag 2, each with no payload.
            out.write(value == null ? 0 : (Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            // Byte and Short widen to a 4-byte int; for example, 258 writes 03 02 01 00 00.
            writeLong(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeLong(out, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            // A Float is widened and sent as an 8-byte double.
            out.write(6);
            // Pads so the value starts at a multiple of 8 from the start of the output. In a
            // success envelope the flag and tag fill offsets 0 and 1, so six zeros follow.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeLong(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String || value instanceof byte[]) {
            out.write(value instanceof String ? 7 : 8);
            // The size counts UTF-8 bytes, not characters; for example, "é" has size 2.
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List) value).size());
            for (Object item : (List) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map) value).size());
            // Each key is followed by its value, and every one carries its own tag.
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Any other type, such as Character or int[], is rejected.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    // Sizes below 254 take one byte; 254 announces a u16 and 255 a u32.
    private static void writeSize(ByteArrayOutputStream out, int size) {
        // For example, 300 writes 254 then 2C 01, and 70000 writes 255 then 70 11 01 00.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeLong(out, size, 2);
        } else {
            out.write(255);
            writeLong(out, size, 4);
        }
    }

    private static void writeLong(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Emits bytes from least to most significant; write(int) keeps only the low 8 bits of
            // each.
            out.write((int) (value >>> (8 * i)));
        }
    }

    private static int readSize(ByteBuffer in) {
        // Masking reads the marker unsigned, so 254 and 255 do not come out negative; the u16
        // below is masked the same way.
        int size = in.get() & 0xff;
        return size < 254 ? size : size == 254 ? in.getShort() & 0xffff : in.getInt();
    }

    private static Object read(ByteBuffer in) {
        byte type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds the position up to a multiple of 8 (for example, 2 becomes 8), skipping
                // the padding the writer added.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7:
            case 8:
                byte[] bytes = new byte[readSize(in)];
                in.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            case 12: {
                int size = readSize(in);
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                Map map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                // Tags the writer never uses, such as 5, end up here.
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
