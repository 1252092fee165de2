/*
 * Robolectric tests of a geocoding method handler reached over a JSON method channel. Each call is
 * built from key and value pairs, sent synchronously, and decoded; error envelopes are turned into
 * "CODE: message" strings. Lookups go through a device shadow whose static places, error and last
 * locale are reset after each test. The tests cover not-found, argument, presence and
 * unknown-method replies, result fields, locale parsing and I/O failures.
 */
import static org.junit.Assert.*;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.m1_2;
import java.nio.ByteBuffer;
import java.util.*;
import methodchannel.*;
import org.json.JSONArray;
import platformmessages.ChannelError;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowGeocoder;
import device.DeviceGeocoder;

@RunWith(RobolectricTestRunner.class)
public class GeocodingTest {
    private final DartMessenger messenger = new DartMessenger();

    @Before
    public void setUp() {
        // A fresh messenger and handler for each test, so registrations never carry over between
        // tests.
        new BasicMessageChannel(messenger, "g", PlatformCodec.INSTANCE, null)
                .setHandler(new m1_2(25, new c_2(RuntimeEnvironment.getApplication())));
    }

    // Sends a call with the arguments key1, value1, ...; an error comes back as "CODE: message".
    private Object call(String method, Object... kv) {
        Map<Object, Object> args = new HashMap<>();
        // Arguments come in pairs, so an odd count runs past the array's end.
        for (int i = 0; i < kv.length; i += 2) args.put(kv[i], kv[i + 1]);
        ByteBuffer[] reply = new ByteBuffer[1];
        // The reply is captured in the callback during send; if no reply comes, the slot stays
        // null and the call returns null.
        messenger.send("g", PlatformCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), r -> reply[0] = r);
        try {
            return reply[0] == null ? null : PlatformCodec.INSTANCE.decodeEnvelope(reply[0]);
        } catch (ChannelError e) {
            return e.code + ": " + e.getMessage();
        }
    }

    @After
    public void clear() {
        // The shadow keeps places and its error in static fields, which would otherwise leak into
        // the next test.
        DeviceGeocoder.PLACES.clear();
        DeviceGeocoder.error = null;
    }

    @Test
    public void notFoundBadArgumentsPresenceUnknownMethod() {
        assertEquals("NOT_FOUND: No coordinates found for 'Atlantis'", call("placemarkFromAddress", "address", "Atlantis"));
        // The coordinates are echoed with six decimal places, so 52.5 appears as 52.500000.
        assertEquals("NOT_FOUND: No address information found for supplied coordinates (latitude: 52.500000, longitude: 13.400000).",
                call("placemarkFromCoordinates", "latitude", 52.5, "longitude", 13.4));
        // An empty address is rejected with an argument error before any lookup.
        assertTrue(((String) call("locationFromAddress", "address", "")).startsWith("ARGUMENT_ERROR"));
        ShadowGeocoder.setIsPresent(false);
        assertEquals(false, call("isPresent"));
        // An unknown method gets a null reply, not an error.
        assertNull(call("distance"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void resultsLocaleIoError() throws Exception {
        DeviceGeocoder.place("Unter den Linden, Berlin", 52.5, 13.405).setLocality("Berlin");
        // The query "B" still yields the registered place, and its longitude 13.405 comes back as
        // a number.
        assertEquals(13.405, ((JSONArray) call("locationFromAddress", "address", "B")).getJSONObject(0).get("longitude"));
        assertEquals("Berlin", ((JSONArray) call("placemarkFromAddress", "address", "B")).getJSONObject(0).get("locality"));
        assertEquals("Berlin", ((JSONArray) call("placemarkFromCoordinates", "latitude", 52.5, "longitude", 13.4)).getJSONObject(0).get("locality"));
        // "en_US_POSIX" splits into language, country and variant, "en_US" gives Locale.US, and an
        // empty identifier falls back to the default locale.
        String[] ids = {"en_US_POSIX", "en_US", ""};
        Locale[] locales = {new Locale("en", "US", "POSIX"), Locale.US, Locale.getDefault()};
        for (int i = 0; i < 3; i++) {
            call("setLocaleIdentifier", "localeIdentifier", ids[i]);
            call("placemarkFromAddress", "address", "B");
            assertEquals(locales[i], DeviceGeocoder.lastLocale);
        }
        DeviceGeocoder.error = "offline";
        // With the shadow's error set, the lookup reports IO_ERROR with that error text as the
        // message.
        assertEquals("IO_ERROR: offline", call("placemarkFromCoordinates", "latitude", 1.5, "longitude", 2.5));
    }
}
