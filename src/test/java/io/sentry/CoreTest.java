package io.sentry;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import io.sentry.clientreport.ClientReport;
import io.sentry.clientreport.DiscardReason;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.SentryThread;
import io.sentry.protocol.SentryPackage;

import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    static final class Rec implements ILogger {
        final List<String> lines = new ArrayList<>();
        public void log(SentryLevel l, String m, Object... a) { lines.add(l + " " + String.format(m, a)); }
        public void log(SentryLevel l, Throwable t, String m, Object... a) { log(l, m, a); }
        public void log(SentryLevel l, String m, Throwable t) { log(l, m); }
        public boolean isEnabled(SentryLevel l) { return true; }
    }

    static URL dir(String text) throws Exception {
        File d = Files.createTempDirectory("meta").toFile();
        Files.write(new File(d, "sentry-debug-meta.properties").toPath(), text.getBytes());
        return d.toURI().toURL();
    }

    static SentryEnvelopeItem item(EnvelopeItemType type, String json) {
        return new SentryEnvelopeItem(type, () -> json.getBytes());
    }

    @Test
    public void debugMetaFromClassPathSkipsMalformed() throws Exception {
        Rec log = new Rec();
        c_2 loader = new c_2(log);
        loader.secondary = new URLClassLoader(new URL[] {dir("io.sentry.bundle-ids=one"), dir("bad=\\u12zz")}, null);
        List<Properties> found = loader.loadDebugMetaProperties();
        assertEquals(1, found.size());
        assertEquals("one", found.get(0).getProperty("io.sentry.bundle-ids"));
        assertTrue(log.lines.get(1), log.lines.get(1).startsWith("ERROR") && log.lines.get(1).endsWith("is malformed."));
        loader.secondary = new URLClassLoader(new URL[0], null);
        assertNull(loader.loadDebugMetaProperties());
        assertEquals("INFO No sentry-debug-meta.properties file was found.", log.lines.get(2));
    }

    @Test
    public void debugMetaFromAssets() {
        Rec log = new Rec();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("uuid-1", ((Properties) new c_2(app, log).loadDebugMetaProperties().get(0)).getProperty("io.sentry.ProguardUuids"));
        Context bare = new ContextWrapper(app) {
            public Context getApplicationContext() { return null; }
            public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
        };
        assertNull(new c_2(bare, log).loadDebugMetaProperties());
        assertEquals(Arrays.asList("INFO sentry-debug-meta.properties file was not found."), log.lines);
    }

    @Test
    public void diagnosticLoggerFiltersByDebugAndLevel() {
        Rec log = new Rec();
        SentryOptions options = new SentryOptions();
        c_2 logger = new c_2(4, options, log);
        logger.log(SentryLevel.FATAL, "off");
        options.debug = true;
        options.diagnosticLevel = SentryLevel.WARNING;
        logger.log(SentryLevel.INFO, "low %s", 1);
        logger.log(SentryLevel.WARNING, "w %s", 2);
        logger.log(SentryLevel.ERROR, new RuntimeException(), "e %s", 3);
        logger.log(SentryLevel.FATAL, "f", new RuntimeException());
        assertEquals(Arrays.asList("WARNING w 2", "ERROR e 3", "FATAL f"), log.lines);
        assertFalse(logger.isEnabled(null));
    }

    @Test
    public void propertiesFile() throws Exception {
        Rec log = new Rec();
        File file = File.createTempFile("sentry", ".properties");
        Files.write(file.toPath(), "dsn=https://k@host/1".getBytes());
        assertEquals("https://k@host/1", new c_2(4, log, file.getPath()).loadProperties().getProperty("dsn"));
        assertNull(new c_2(4, log, file.getParent()).loadProperties());
        assertNull(new c_2(4, log, "/proc/self/mem").loadProperties());
        assertEquals(Arrays.asList("ERROR Failed to load Sentry configuration from file: /proc/self/mem"), log.lines);
    }

    @Test
    public void threadSnapshots() {
        SentryOptions options = new SentryOptions();
        c_2 threads = new c_2(5, options, new SentryStackTraceFactory());
        Thread worker = new Thread("worker");
        Map<Thread, StackTraceElement[]> map = new HashMap<>();
        map.put(worker, new StackTraceElement[] {new StackTraceElement("app.Main", "main", "Main.java", 9),
                new StackTraceElement("app.Work", "run", null, -1), new StackTraceElement("io.sentry.X", "y", null, 1)});
        ArrayList<SentryThread> list = threads.getThreads(map, new ArrayList<>(Arrays.asList(worker.getId())), true);
        assertEquals(2, list.size());
        for (SentryThread t : list) {
            boolean isWorker = t.name.equals("worker");
            assertEquals(isWorker, t.crashed);
            if (isWorker) {
                assertEquals("app.Work", t.stacktrace.frames.get(0).module);
                assertEquals(Integer.valueOf(9), t.stacktrace.frames.get(1).lineno);
                assertEquals(2, t.stacktrace.frames.size());
                assertTrue(t.stacktrace.snapshot);
            }
        }
        options.attachStacktrace = false;
        assertTrue(((ArrayList<SentryThread>) threads.getThreads(map, null, false)).stream().allMatch(t -> t.stacktrace == null && t.crashed != t.name.equals("worker")));
        assertNull(threads.getThreads(new HashMap<>(), null, false));
    }

    @Test
    public void envelopesAndRequestDetails() throws Exception {
        SentryId id = new SentryId();
        SentryEnvelopeItem event = item(EnvelopeItemType.Event, "{}");
        c_2 envelope = new c_2(id, new SdkVersion("sentry.java", "7"), event);
        assertSame(id, ((SentryEnvelopeHeader) envelope.primary).eventId);
        assertEquals(Arrays.asList(event), envelope.secondary);
        assertEquals(32, id.toString().length());
        assertEquals("SentryEnvelopeHeader is required.",
                assertThrows(IllegalArgumentException.class, () -> new c_2(null, new ArrayList())).getMessage());
        assertEquals("host", ((URL) new c_2("https://host/api/1/envelope/", new HashMap()).primary).getHost());
        assertEquals("url is required",
                assertThrows(IllegalArgumentException.class, () -> new c_2((String) null, new HashMap())).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new c_2("ht tp://x", new HashMap()));
        assertEquals("Failed to compose the Sentry's server URL.",
                assertThrows(IllegalArgumentException.class, () -> new c_2("nope://x", new HashMap())).getMessage());
    }

    @Test
    public void jsonWriter() throws Exception {
        Rec log = new Rec();
        StringWriter out = new StringWriter();
        m1_2 w = new m1_2(out, 2);
        w.beginObject().name("s").value("a\"\\\n\u0001").name("n").value(1).name("d").value(1.5).name("b").value(true).name("x").nullableValue(null);
        Map<String, Object> deep = Collections.singletonMap("m", Collections.singletonMap("k", Collections.singletonMap("z", 1)));
        w.name("list").value(log, Arrays.asList(1, "v", null, new int[] {2}, SentryLevel.INFO));
        w.name("deep").value(log, deep).name("r").value(log, new ClientReport(new Date(0), new ArrayList<>())).endObject();
        assertEquals("{\"s\":\"a\\\"\\\\\\n\\u0001\",\"n\":1,\"d\":1.5,\"b\":true,\"x\":null,\"list\":[1,\"v\",null,[2],\"INFO\"],"
                + "\"deep\":{\"m\":{\"k\":null}},\"r\":{\"timestamp\":\"1970-01-01T00:00:00.000Z\",\"discarded_events\":[]}}", out.toString());
        assertEquals(Arrays.asList("ERROR Max depth of 2 exceeded, writing null."), log.lines);
        m1_2 bad = new m1_2(new StringWriter(), 2);
        bad.beginObject().name("a");
        assertThrows(IllegalStateException.class, () -> bad.name("b"));
        assertThrows(IllegalArgumentException.class, () -> bad.value(Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> bad.value(Float.POSITIVE_INFINITY));
        StringWriter lenient = new StringWriter();
        m1_2 l = new m1_2(lenient, 2);
        l.setLenient(true);
        l.value(log, new Object[] {Double.NaN, Float.NEGATIVE_INFINITY});
        assertEquals("[NaN,-Infinity]", lenient.toString());
    }

    static Map<String, Long> counts(SentryEnvelopeItem report, SentryOptions options) throws Exception {
        Map<String, Long> m = new TreeMap<>();
        for (io.sentry.clientreport.DiscardedEvent e : report.getClientReport(options.serializer).discardedEvents) m.put(e.reason + "/" + e.category, e.quantity);
        return m;
    }

    @Test
    public void clientReports() throws Exception {
        SentryOptions options = new SentryOptions();
        m1_2 recorder = new m1_2(options);
        c_2 envelope = new c_2(new SentryId(), null, item(EnvelopeItemType.Attachment, "{}"));
        assertSame(envelope, recorder.attachReportToEnvelope(envelope));
        recorder.recordLostEvent(DiscardReason.SAMPLE_RATE, DataCategory.Error);
        recorder.recordLostEvent(DiscardReason.SAMPLE_RATE, DataCategory.Error, 2);
        recorder.recordLostEnvelopeItem(DiscardReason.NETWORK_ERROR, item(EnvelopeItemType.Transaction, "{\"transaction\":\"t\",\"spans\":[{},{}]}"));
        recorder.recordLostEnvelope(DiscardReason.QUEUE_OVERFLOW, envelope);
        c_2 sent = recorder.attachReportToEnvelope(envelope);
        List<SentryEnvelopeItem> items = (List<SentryEnvelopeItem>) sent.secondary;
        assertSame(envelope.primary, sent.primary);
        assertEquals(EnvelopeItemType.ClientReport, items.get(1).header.type);
        String expected = "{network_error/span=3, network_error/transaction=1, queue_overflow/attachment=1, sample_rate/error=3}";
        assertEquals(expected, counts(items.get(1), options).toString());
        assertSame(envelope, recorder.attachReportToEnvelope(envelope));
        recorder.recordLostEnvelopeItem(DiscardReason.NETWORK_ERROR, items.get(1));
        assertEquals(expected, counts(((List<SentryEnvelopeItem>) recorder.attachReportToEnvelope(envelope).secondary).get(1), options).toString());
        assertEquals(DataCategory.Monitor, m1_2.mapEnvelopeType(EnvelopeItemType.CheckIn));
        assertEquals(DataCategory.Default, m1_2.mapEnvelopeType(EnvelopeItemType.ClientReport));
        assertEquals(DataCategory.Default, m1_2.mapEnvelopeType(null));
    }

    @Test
    public void packagesBytesQueueAndToString() throws Exception {
        m1_2 shared = m1_2.getInstance();
        assertSame(shared, m1_2.getInstance());
        shared.addPackage("maven:io.sentry:core", "7.0");
        shared.addPackage("maven:io.sentry:core", "7.0");
        shared.addPackage("maven:io.sentry:core", "7.1");
        assertEquals(2, ((Set) shared.secondary).stream().filter(p -> ((SentryPackage) p).name.equals("maven:io.sentry:core")).count());

        int[] calls = {0};
        m1_2 bytes = new m1_2((Callable<byte[]>) () -> ++calls[0] == 1 ? null : new byte[] {7});
        assertEquals(0, bytes.getBytes().length);
        assertArrayEquals(new byte[] {7}, bytes.getBytes());
        bytes.getBytes();
        assertEquals(2, calls[0]);

        c_2 envelope = new c_2(new SentryId(), null, item(EnvelopeItemType.Event, "{}"));
        assertSame(envelope, new m1_2(new Rec(), envelope).peekEnvelope());

        Object owner = new StringBuilder();
        c_2 helper = new c_2(owner);
        helper.add(1, "a");
        helper.add("x", "b");
        assertEquals("StringBuilder{a=1, b=x}", helper.toString());
    }
}
