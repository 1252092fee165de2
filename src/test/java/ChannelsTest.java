/*
 * Robolectric tests of channel plumbing over one in-memory messenger per test instance. The
 * helpers encode a method call, send it, require exactly one reply before send returns, and decode
 * the envelope; an error envelope surfaces as ChannelError. The tests cover both codecs, basic
 * message replies, system chrome decoding, key events, keyboard state, text input, process text,
 * localization, settings generations, list-wrapped replies, buffered event streams, platform view
 * commands, callback formatting, and flows with a start action and a take-while stop.
 */
import static java.util.Arrays.asList;
import static java.util.Collections.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import channel.*;
import channels.MessageSender;
import channelstate.ChannelState;
import embedding.*;
import flow.*;
import flowimpl.AbortCollectException;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.localization.LocalizationPlugin;
import io.flutter.plugin.platform.*;
import io.flutter.view.FlutterCallbackInformation;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.m1_2;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.Unit;
import kotlin.coroutines.*;
import lambdas.*;
import messaging.*;
import methodchannel.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platformmessages.ChannelError;
import systemchannels.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private static final PlatformCodec JSON = PlatformCodec.INSTANCE;
    private static final MessageCodec STD = StandardCallCodec.shared;
    private final DartMessenger messenger = new DartMessenger();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The size is checked right after send, so a handler that replies later fails here. The single
     * reply may itself be null.
     */
    private ByteBuffer send(String channel, ByteBuffer message) {
        List<ByteBuffer> replies = new ArrayList<>();
        messenger.send(channel, message, replies::add);
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * Returns the reply bytes undecoded, so that a null reply from a not-implemented call can be
     * asserted directly.
     */
    private ByteBuffer raw(String channel, MessageCodec codec, String method, Object args) {
        return send(channel, codec.encodeMethodCall(new MethodCall(method, args)));
    }

    /**
     * A success envelope decodes to its value; an error envelope makes decodeEnvelope throw
     * ChannelError.
     */
    private Object call(String channel, MessageCodec codec, String method, Object args) {
        return codec.decodeEnvelope(raw(channel, codec, method, args));
    }

    /**
     * Passes only when the call ends in an error envelope, and returns the decoded error for field
     * checks.
     */
    private ChannelError error(String channel, MessageCodec codec, String method, Object args) {
        return assertThrows(ChannelError.class, () -> call(channel, codec, method, args));
    }

    @Test
    public void methodChannelAnswersEnvelopes() {
        // One handler serves both codecs, so each case checks how a codec frames success, reported
        // errors, thrown exceptions and unknown methods.
        MethodCallHandler handler = (call, result) -> {
            switch (call.method) {
                case "echo": result.success(call.arguments); break;
                case "fail": result.error("E", "bad", 7); break;
                // A thrown exception must reach the caller as an error envelope, with code
                // "error", the exception message, and details naming the exception class.
                case "boom": throw new IllegalStateException("boom");
                default: result.notImplemented();
            }
        };
        new BasicMessageChannel(messenger, "json", JSON, null).setHandler(handler);
        new BasicMessageChannel(messenger, "std", STD, null).setHandler(handler);
        assertEquals("hi", call("json", JSON, "echo", "hi"));
        assertEquals(7, error("json", JSON, "fail", null).details);
        ChannelError boom = error("json", JSON, "boom", null);
        assertEquals(asList("error", "boom"), asList(boom.code, boom.getMessage()));
        assertTrue(((String) boom.details).contains("IllegalStateException"));
        // An unknown method yields a null reply rather than an error envelope.
        assertNull(raw("json", JSON, "nope", null));

        // Covers an int, a long beyond int range (5000000000), a double, a null, a boolean, a
        // 300-character 'é' string (600 bytes in UTF-8) and a map with an integer key. All must
        // round-trip equal through the standard codec.
        List<Object> args = asList(1, 5000000000L, 2.5, null, true, String.join("", nCopies(300, "é")), singletonMap(3, false));
        assertEquals(args, call("std", STD, "echo", args));
        // Arrays have no value equality, so the echoed bytes are compared element by element.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) call("std", STD, "echo", new byte[] {1, 2}));
        ChannelError fail = error("std", STD, "fail", null);
        // The standard codec keeps all three error fields, including integer details.
        assertEquals(asList("E", "bad", 7), asList(fail.code, fail.getMessage(), fail.details));
    }

    @Test
    public void basicChannelRepliesAndNullsOnFailure() {
        new MessageSender(messenger, "b", JSON).setMessageHandler((message, reply) -> {
            if ("boom".equals(message)) {
                throw new IllegalStateException();
            }
            reply.dispatch("got " + message);
        });
        // The reply value is the handler's dispatched string, decoded with the same JSON codec.
        assertEquals("got x", JSON.decodeMessage(send("b", JSON.encodeMessage("x"))));
        // A handler that throws still yields exactly one reply, and that reply is null.
        assertNull(send("b", JSON.encodeMessage("boom")));
    }

    @Test
    public void platformChannelDecodesSystemChrome() throws Exception {
        PlatformPlugin engine = new PlatformPlugin();
        // Once this assignment is made, calls on the platform channel reach the engine, which
        // records each decoded argument in call order.
        new c_2(messenger).secondary = engine;
        String ch = "flutter/platform";
        call(ch, JSON, "SystemChrome.setPreferredOrientations",
                new JSONArray().put("DeviceOrientation.landscapeLeft").put("DeviceOrientation.portraitUp"));
        call(ch, JSON, "SystemChrome.setEnabledSystemUIOverlays", new JSONArray().put("SystemUiOverlay.bottom"));
        call(ch, JSON, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersive");
        call(ch, JSON, "SystemChrome.setSystemUIOverlayStyle",
                new JSONObject().put("statusBarColor", 5).put("systemNavigationBarIconBrightness", "Brightness.light"));
        // The first three recorded values come from the orientation, overlay and mode calls, in
        // that order; the overlay list decodes to the enum constant.
        assertEquals(asList(0, asList(SystemUiOverlay.BOTTOM_OVERLAYS), 2), engine.received.subList(0, 3));
        SystemChromeStyle style = (SystemChromeStyle) engine.received.get(3);
        // Color 5 passes through unchanged. The missing status bar brightness stays 0,
        // "Brightness.light" for the navigation bar becomes 2, and the absent navigation bar color
        // stays null.
        assertEquals(asList(5, 0, 2, null), asList(style.statusBarColor, style.statusBarIconBrightness,
                style.navigationBarIconBrightness, style.navigationBarColor));
        ChannelError bad = error(ch, JSON, "SystemChrome.setPreferredOrientations", new JSONArray().put("up"));
        assertEquals(asList("error", "No such DeviceOrientation: up"), asList(bad.code, bad.getMessage()));
        // The rejected orientation adds nothing, so only the four successful calls are recorded.
        assertEquals(4, engine.received.size());
    }

    @Test
    public void keyEventsGoToFrameworkAndBack() {
        List<JSONObject> sent = new ArrayList<>();
        // Stands in for the framework side: it records each event and answers handled only when
        // the key code is A.
        messenger.setMessageHandler("flutter/keyevent", (message, reply) -> {
            JSONObject event = (JSONObject) JSON.decodeMessage(message);
            sent.add(event);
            reply.reply(JSON.encodeMessage(singletonMap("handled", event.optInt("keyCode") == KeyEvent.KEYCODE_A)));
        });
        c_2 keys = new c_2(new KeyboardChannel(messenger));
        List<Boolean> answers = new ArrayList<>();
        // Of the four events, only the A key-down is answered true. The B key-up reaches the
        // framework but is not handled. The multiple-action event and the event sent on a
        // messenger without a keyevent handler both come back false.
        keys.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), answers::add);
        keys.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B), answers::add);
        keys.handleKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), answers::add);
        new c_2(new KeyboardChannel(new DartMessenger())).handleKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_A), answers::add);
        assertEquals(asList(true, false, false, false), answers);
        // Only two messages reached the framework, and the first is a key-down carrying the
        // character "a".
        assertEquals(asList(2, "keydown", "a"), asList(sent.size(), sent.get(0).optString("type"), sent.get(0).optString("character")));
        UnicodeCharMapper mapper = (UnicodeCharMapper) keys.secondary;
        // Mapping a combining acute accent leaves it pending: the next 'e' comes out as 'é', and
        // the 'e' after that is plain again.
        mapper.map(KeyCharacterMap.COMBINING_ACCENT | '\u00b4');
        assertEquals(asList('é', 'e'), asList(mapper.map('e'), mapper.map('e')));
    }

    @Test
    public void keyboardStateAnswersPressedKeys() {
        // With no handler on the state, the keyboard query answers an empty map.
        PluginState state = new PluginState(0, null);
        new BasicMessageChannel(messenger, "kb", STD, null).setHandler(new c_2(state));
        assertEquals(emptyMap(), call("kb", STD, "getKeyboardState", null));
        KeyboardStateInfo info = new KeyboardStateInfo();
        state.handler = new ChannelState(new KeyboardKeyState[] {info});
        // The last constructor argument is the scan code, so the pressed-key map gains 30 mapped
        // to the A key code, and the matching key-up removes it.
        info.handleKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30), handled -> { });
        assertEquals(singletonMap(30, KeyEvent.KEYCODE_A), call("kb", STD, "getKeyboardState", null));
        info.handleKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, 0, 0, 30), handled -> { });
        assertEquals(emptyMap(), call("kb", STD, "getKeyboardState", null));
        // Any other method gets a null reply.
        assertNull(raw("kb", STD, "other", null));
    }

    @Test
    public void textInputShowsAndHidesKeyboard() {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        m1_2 channel = new m1_2(messenger, 10);
        // Built only for its side effect: after this, show and hide calls on the text input
        // channel toggle the soft keyboard.
        new c_2(new View(context), imm, (PluginState) channel.secondary);
        call("flutter/textinput", JSON, "TextInput.show", null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        call("flutter/textinput", JSON, "TextInput.hide", null);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // The built selection map carries the third argument, 3, as its extent.
        assertEquals(3, m1_2.selectionState("abc", 1, 3, -1, -1).get("selectionExtent"));
    }

    @Test
    public void processTextAndLocalization() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.t";
        info.activityInfo.name = "com.t.Translate";
        info.nonLocalizedLabel = "Translate";
        // Registered under the same action and type that the process-text query uses, so the query
        // finds exactly this activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        // Built only so that the process-text channel is answered from this package manager.
        new m1_2(messenger, context.getPackageManager());
        assertEquals(singletonMap("com.t/com.t.Translate", "Translate"),
                call("flutter/processtext", STD, "ProcessText.queryTextActions", null));

        m1_2 localization = new m1_2(messenger, 3);
        Map<String, String> args = singletonMap("key", "title");
        // While the localization object's secondary field is null, the call gets no reply value.
        assertNull(raw("flutter/localization", JSON, "Localization.getStringResource", args));
        // Setting the field after construction takes effect on the next call.
        localization.secondary = new LocalizationPlugin(singletonMap("title", "Hello"));
        assertEquals("Hello", call("flutter/localization", JSON, "Localization.getStringResource", args));
    }

    @Test
    public void settingsReplyRemovesItsGeneration() {
        ConfigGeneration first = new ConfigGeneration(1);
        Queue<ConfigGeneration> queue = new ConcurrentLinkedQueue<>(asList(first, new ConfigGeneration(2)));
        // Dispatching the reply for the first generation removes it from the queue, leaving
        // generation 2 at the head.
        new c_2(9, new ChannelState(queue), first).dispatch(null);
        assertEquals(1, queue.size());
        assertEquals(2, queue.peek().generationNumber);
    }

    @Test
    public void listRepliesAndWrappedErrors() {
        new MessageSender(messenger, "pigeon", JSON).setMessageHandler((message, reply) -> {
            c_2 answer = new c_2(0, reply, new ArrayList<>());
            if ("ok".equals(message)) {
                // A success is wrapped in a one-element list, so [1,2] arrives as [[1,2]].
                answer.sendReply(new ArrayList<>(asList(1, 2)));
            } else {
                // An error is sent as a flat list of code, message and details instead of a thrown
                // error.
                answer.handleResult(new ChannelError("E", "bad", "d"));
            }
        });
        assertEquals("[[1,2]]", JSON.decodeMessage(send("pigeon", JSON.encodeMessage("ok"))).toString());
        assertEquals("[\"E\",\"bad\",\"d\"]", JSON.decodeMessage(send("pigeon", JSON.encodeMessage("no"))).toString());
    }

    @Test
    public void eventStreamBuffersUntilListen() {
        m1_2 stream = new m1_2(14);
        List<Map<String, Integer>> events = asList(singletonMap("n", 1), singletonMap("n", 2));
        ((List) stream.primary).addAll(events);
        List<Object> received = new ArrayList<>();
        EventSink sink = received::add;
        // Listening flushes the buffered events to the sink in order, empties the buffer and keeps
        // the sink.
        stream.onListen(null, sink);
        assertEquals(events, received);
        assertEquals(asList(true, sink), asList(((List) stream.primary).isEmpty(), stream.secondary));
        // Cancelling drops the stored sink.
        stream.onCancel();
        assertNull(stream.secondary);
    }

    @Test
    public void platformViewCommandsReachControllers() {
        k_2 views = new k_2();
        j_2 other = new j_2();
        m1_2 delegate = new m1_2(4, views, other);
        delegate.e(new io.flutter.view.j_2());
        assertSame(views.l.a, other.j.a);
        delegate.A();
        assertEquals(asList(null, null), asList(views.l.a, other.j.a));
        // Texture-layer creations return 1 for view 3 and 2 for view 6 later on, with the
        // platform-view creation in between.
        assertEquals(1L, delegate.createForTextureLayer(new ViewCreationRequest(3, "web")));
        assertTrue(delegate.l(3));
        delegate.createForPlatformViewLayer(new ViewCreationRequest(4, "map"));
        delegate.clearFocus(3);
        delegate.offset(3, 1, 2);
        delegate.setDirection(3, 1);
        delegate.onTouch(new ViewTouch(3, 0));
        List<Integer> size = new ArrayList<>();
        // The resize callback must receive the requested width 10 and height 20.
        delegate.resize(new ViewResizeRequest(3, 10, 20), (w, h) -> size.addAll(asList(w, h)));
        delegate.dispose(3);
        delegate.s(5);
        delegate.synchronizeToNativeViewHierarchy(true);
        assertEquals(asList(false, 10, 20, true), asList(delegate.l(3), size.get(0), size.get(1), views.u));
        // Every command on view 3 is recorded in order with its arguments, and offsets appear as
        // doubles.
        assertEquals(asList("texture 3 web", "platformView 4 map", "clearFocus 3", "offset 3 1.0 2.0",
                "direction 3 1", "touch 3 0", "resize 3", "dispose 3"), views.y.calls);
        assertEquals(asList(3, 3, 3, 3, 3, 3, 3, 5, 3), other.viewIds);
        assertEquals(asList(5), views.viewIds);
        assertEquals(2L, delegate.createForTextureLayer(new ViewCreationRequest(6, "web")));
    }

    @Test
    public void dartCallbackToString() {
        m1_2 callback = new m1_2(context.getAssets(), "/b", new FlutterCallbackInformation("main", "lib.dart"));
        // The expected text fixes the field order (bundle path, library path, function) and the
        // spacing inside the parentheses.
        assertEquals("DartCallback( bundle path: /b, library path: lib.dart, function: main )", callback.toString());
    }

    @Test
    public void flowsStartTakeWhileAndEmit() {
        // A continuation that ignores its result; the collectors here finish without suspending.
        Continuation<Object> done = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        };
        // Keeps the collector handed to the start action so that emitting to it after the collect
        // finishes can be checked.
        StreamCollector[] leaked = new StreamCollector[1];
        StartAction start = (collector, k) -> {
            leaked[0] = collector;
            return collector.emit("start", k);
        };
        // Emits "a", "stop" and "b". The predicate ends the flow at "stop", so only the start
        // value and "a" are collected, and "b" is never reached.
        Stream upstream = (collector, k) -> {
            collector.emit("a", k);
            collector.emit("stop", k);
            return collector.emit("b", k);
        };
        m1_2 whileGo = new m1_2(2, new m1_2(27, start, upstream), (WhilePredicate) (value, k) -> !"stop".equals(value));
        List<Object> got = new ArrayList<>();
        // Returns Unit whenever the add succeeds, which an ArrayList add always does.
        StreamCollector into = (value, k) -> got.add(value) ? Unit.INSTANCE : null;
        // Stopping at the predicate completes the collect normally with Unit; it does not throw.
        assertEquals(Unit.INSTANCE, new c_2(13, messenger, whileGo).collect(into, done));
        assertEquals(asList("start", "a"), got);
        // The collector leaked from the finished collect must refuse further emits.
        assertThrows(IllegalStateException.class, () -> leaked[0].emit("late", done));
        AbortCollectException foreign = new AbortCollectException("other");
        m1_2 failing = new m1_2(2, new m1_2(27, start, (Stream) (c, k) -> { throw foreign; }), (WhilePredicate) (v, k) -> true);
        // An AbortCollectException thrown by the upstream itself must come out as the very same
        // instance, not be absorbed as the take-while stop.
        assertSame(foreign, assertThrows(AbortCollectException.class, () -> failing.collect(into, done)));
    }
}
