/*
 * Bundles many unrelated roles in one class, each chosen by the kind a constructor sets: loading
 * debug-meta properties from class-loader resources or app assets, forwarding key events over a
 * keyboard channel, decoding method-channel messages and encoding replies, gating Sentry log calls
 * by diagnostic level, building thread snapshots, geocoding, caching sound pools, updating a
 * notification and registering primitive constructors and wrappers. Static decoders turn JSON
 * values from channel messages into Android orientation, overlay, UI-mode and system-chrome
 * values. Constructors must fill primary and secondary before a role's methods run. Some methods
 * replace that state later: onMethodCall reassigns primary and updateNotification reassigns
 * secondary.
 */
package io.sentry.internal.debugmeta;

import adapters.ResultAdapter;

import audio.SoundAttributes;
import audio.SoundLogger;

import channels.MessageSender;

import channelstate.ChannelState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import embedding.ChannelHolder;
import embedding.GeocoderHelper;
import embedding.KeyboardKeyState;
import embedding.KeyboardStateInfo;
import embedding.PluginState;
import embedding.ResultCallback;
import embedding.StringUtils;
import embedding.UnicodeCharMapper;

import enums.EnumSupport;

import errors.ErrorWrapper;

import flow.Stream;
import flow.StreamCollector;

import geocoding.GeocodeCallback;
import geocoding.GeocodeCallbackWrapper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import keyevents.KeyEventResult;

import keys.KeyPrimitive;

import layout.ChildBounds;
import layout.ItemLayoutParams;
import layout.LayoutConfig;
import layout.OrientationLayout;

import messaging.BinaryReplyCallback;
import messaging.PluginBinding;

import methodchannel.BasicMessageChannel;
import methodchannel.ChannelHandler;
import methodchannel.MessageCodec;
import methodchannel.MessageReply;
import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;
import methodchannel.PlatformCodec;

import notificationoptions.NotificationData;

import notifications.NotificationBuilder;
import notifications.NotificationManagerWrapper;

import platformmessages.ChannelError;
import platformmessages.PlatformMessageHandler;

import pluginconfig.PluginConfig;

import primitives.PrimitiveConstructor;
import primitives.PrimitiveKey;
import primitives.PrimitiveSetConfig;

import responses.ResultResponse;

import results.ResultListener;

import runtime.NullChecks;
import runtime.SuspendResultBox;

import soundpool.SoundLoadListener;
import soundpool.SoundPoolWrapper;

import systemchannels.ConfigGeneration;
import systemchannels.KeyboardChannel;
import systemchannels.MethodResultWrapper;
import systemchannels.SystemChromeStyle;
import systemchannels.SystemUiOverlay;
import systemchannels.ViewEventListener;

import wrappers.PrimitiveWrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.location.Geocoder;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.Status;

import io.sentry.ILogger;
import io.sentry.SentryEnvelopeHeader;
import io.sentry.SentryEnvelopeItem;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SentryStackTraceFactory;
import io.sentry.config.Helpers;
import io.sentry.m1_2;
import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class plays many roles, chosen by kind. Each method casts primary and secondary to the types its
 * role stores, so calling a method on an instance built for another role fails with ClassCastException.
 */
public final class c_2 implements IDebugMetaLoader, KeyboardKeyState, MethodCallHandler, MessageReply, ChannelHandler, PlatformMessageHandler, ILogger, GeocodeCallback, Stream {

    public static ChannelHolder channelHolder;
    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Role-specific state. What primary and secondary hold depends on which constructor set kind.
     */
    public Object primary;
    public Object secondary;

    /**
     * Takes secondary before primary, the reverse of the four-argument constructor, so callers
     * must pass them in this order; kind is stored as given and no role-specific setup runs.
     */
    public c_2(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    // Bits of the allowed orientations: 1 portrait up, 4 portrait down, 2 landscape left, 8 landscape right.
    public static int decodeOrientations(c_2 self, JSONArray array) {
        try {
            int index = 0;
            int allowedMask = 0;
            // Holds the mask as it stood after the first matched name, which is that name's single
            // bit because the mask starts at 0; the mixed-set cases below use it to pick a
            // default.
            int firstMask = 0;
            // The labelled continue advances only after a name matches, so a string that matches
            // none of the four names falls out of the inner loop and reaches the throw.
            nextItem: while (index < array.length()) {
                String value = array.getString(index);
                // Each value from EnumSupport.values(4) is turned into its DeviceOrientation name
                // by the chain below, and the input string is compared against that name.
                for (int orientation : EnumSupport.values(4)) {
                    String name;
                    if (orientation != 1) {
                        if (orientation != 2) {
                            if (orientation != 3) {
                                if (orientation != 4) {
                                    throw null;
                                }
                                name = "DeviceOrientation.landscapeRight";
                            } else {
                                name = "DeviceOrientation.landscapeLeft";
                            }
                        } else {
                            name = "DeviceOrientation.portraitDown";
                        }
                    } else {
                        name = "DeviceOrientation.portraitUp";
                    }
                    if (name.equals(value)) {
                        // The matched value's ordinal picks the bit: ordinal 0 gives 1, 1 gives 4,
                        // 2 gives 2 and 3 gives 8, matching the bit layout described above.
                        int ordinal = EnumSupport.ordinal(orientation);
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        allowedMask |= 8;
                                    }
                                } else {
                                    allowedMask |= 2;
                                }
                            } else {
                                allowedMask |= 4;
                            }
                        } else {
                            allowedMask |= 1;
                        }
                        if (firstMask == 0) {
                            firstMask = allowedMask;
                        }
                        index++;
                        continue nextItem;
                    }
                }
                // NoSuchFieldException is checked, so it reaches the caller through sneakyThrow
                // unwrapped rather than as a declared exception.
                throw new NoSuchFieldException(StringUtils.concat("No such DeviceOrientation: ", value));
            }
            // An empty array leaves the mask at 0 and returns unspecified. Duplicate names are harmless
            // because the bits are OR-ed.
            if (allowedMask != 0) {
                // Single bits map to fixed orientations, both portraits (5) to user portrait, both
                // landscapes (10) to user landscape, 11 to user and all four (15) to full user.
                // Mask 1 hits the default and ends at portrait below.
                switch (allowedMask) {
                    case 2:
                        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    case 3:
                    case 6:
                    case 7:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                        // A mixed set picks the first listed orientation. For example,
                        // ["DeviceOrientation.landscapeLeft", "DeviceOrientation.portraitUp"]
                        // gives mask 3 and firstMask 2, so it returns landscape. Listing portraitUp
                        // first gives firstMask 1, which falls through to portrait.
                        if (firstMask != 2) {
                            if (firstMask != 4) {
                                if (firstMask != 8) {
                                    break;
                                }
                                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            }
                            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        }
                        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    case 4:
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    case 5:
                        return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                    case 8:
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    case 10:
                        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                    case 11:
                        return ActivityInfo.SCREEN_ORIENTATION_USER;
                    case 15:
                        return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                    default:
                        break;
                }
                // Reached for mask 1 alone and for a mixed set whose first listed name was
                // portraitUp.
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Throwable thrown) {
            // The exception is rethrown as-is, so callers see JSONException or
            // NoSuchFieldException in their original types.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps each string to a SystemUiOverlay by its encodedName. Ordinal 0 adds TOP_OVERLAYS and
     * ordinal 1 adds BOTTOM_OVERLAYS. An empty array gives an empty list, and a repeated name is
     * added again, so duplicates stay in the result.
     */
    public static ArrayList decodeSystemUiOverlays(c_2 self, JSONArray array) {
        try {
            ArrayList list = new ArrayList<>();
            int index = 0;
            nextItem: while (index < array.length()) {
                String value = array.getString(index);
                for (SystemUiOverlay overlay : SystemUiOverlay.values()) {
                    if (overlay.encodedName.equals(value)) {
                        int ordinal = overlay.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                list.add(SystemUiOverlay.BOTTOM_OVERLAYS);
                            }
                        } else {
                            list.add(SystemUiOverlay.TOP_OVERLAYS);
                        }
                        index++;
                        continue nextItem;
                    }
                }
                throw new NoSuchFieldException(StringUtils.concat("No such SystemUiOverlay: ", value));
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 1 to 4 from the ordinal of the matched mode: ordinal 0 gives 1, 1 gives 2, 2 gives 3
     * and any higher ordinal gives 4. A string matching none of the four names throws
     * NoSuchFieldException.
     */
    public static int decodeSystemUiMode(c_2 self, String value) {
        try {
            for (int mode : EnumSupport.values(4)) {
                String name;
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            if (mode != 4) {
                                throw null;
                            }
                            name = "SystemUiMode.edgeToEdge";
                        } else {
                            name = "SystemUiMode.immersiveSticky";
                        }
                    } else {
                        name = "SystemUiMode.immersive";
                    }
                } else {
                    name = "SystemUiMode.leanBack";
                }
                if (name.equals(value)) {
                    int ordinal = EnumSupport.ordinal(mode);
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                return 4;
                            }
                            return 3;
                        }
                        return 2;
                    }
                    return 1;
                }
            }
            throw new NoSuchFieldException(StringUtils.concat("No such SystemUiMode: ", value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SystemChromeStyle decodeSystemChromeStyle(c_2 self, JSONObject object) {
        try {
            // org.json's isNull is true both for a missing key and for an explicit null, so each
            // absent field becomes null here, or 0 for the two brightness fields, instead of
            // throwing.
            Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
            int statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                    ? StringUtils.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
            Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                    ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
            Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                    ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
            int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                    ? StringUtils.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
            Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                    ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
            Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                    ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
            return new SystemChromeStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor,
                    navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object collect(StreamCollector collector, Continuation continuation) {
        // A fresh box is made per collect call and handed, with the collector and the
        // PluginBinding from secondary, to the adapter that receives primary's emissions.
        SuspendResultBox box = new SuspendResultBox();
        Object result = ((m1_2) primary).collect(new ResultAdapter(box, collector, (PluginBinding) secondary), continuation);
        // The suspension marker must be returned unchanged so the coroutine machinery resumes this
        // call later. Any other result is discarded and replaced with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void handleMethodMessage(ByteBuffer byteBuffer, BinaryReplyCallback binaryReplyCallback) throws InterruptedException {
        BasicMessageChannel basicMessageChannel = (BasicMessageChannel) secondary;
        MessageCodec messageCodec = basicMessageChannel.codec;
        // Decoding happens outside the try, so a decode failure propagates to the caller instead
        // of being answered with an error envelope.
        MethodCall decodedCall = messageCodec.decodeMethodCall(byteBuffer);
        try {
            ((MethodCallHandler) primary).onMethodCall(decodedCall, new MethodResultWrapper(1, this, binaryReplyCallback));
        } catch (RuntimeException e) {
            // A RuntimeException from the handler is logged under the channel's name and still
            // answered, so the sender receives an error envelope carrying the message and stack
            // trace rather than no reply.
            Log.e("MethodChannel#" + basicMessageChannel.name, "Failed to handle method call", e);
            binaryReplyCallback.reply(messageCodec.encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    @Override
    public void sendReply(ArrayList reply) {
        // The list held in primary is mutated in place. Each call inserts the reply at index 0,
        // shifting earlier entries right, and then the whole list is dispatched through secondary.
        ArrayList list = (ArrayList) primary;
        list.add(0, reply);
        ((c_2) secondary).dispatch(list);
    }

    @Override
    public List loadDebugMetaProperties() {
        // Role 0 scans every resource with this name visible to the class loader, one Properties
        // per URL. The other branch reads the single asset from the app's Context.
        switch (this.kind) {
            case 0:
                ILogger logger = (ILogger) primary;
                ClassLoader classLoader = (ClassLoader) secondary;
                List<Properties> loaded = new ArrayList<>();
                try {
                    // For example, two jars each carrying the file give two URLs and a list of two
                    // Properties, each logged at INFO with its URL.
                    Enumeration<URL> resources = classLoader.getResources("sentry-debug-meta.properties");
                    while (resources.hasMoreElements()) {
                        URL url = resources.nextElement();
                        try (final InputStream inputStream = url.openStream()) {
                            Properties properties = new Properties();
                            properties.load(inputStream);
                            loaded.add(properties);
                            logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url);
                        } catch (RuntimeException e) {
                            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", url);
                        }
                    }
                } catch (IOException e) {
                    logger.log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties");
                }
                if (loaded.isEmpty()) {
                    logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties");
                    // An empty result becomes null, so callers must treat null, not an empty list,
                    // as "nothing found".
                    loaded = null;
                }
                return loaded;
            default:
                ILogger assetsLogger = (ILogger) primary;
                AssetManager assets = ((Context) secondary).getAssets();
                try {
                    // Buffered because Properties.load reads the asset stream in small pieces;
                    // try-with-resources closes it even when load throws.
                    try (final InputStream inputStream = new BufferedInputStream(assets.open("sentry-debug-meta.properties"))) {
                        Properties properties = new Properties();
                        properties.load(inputStream);
                        return Collections.singletonList(properties);
                    }
                } catch (FileNotFoundException e) {
                    assetsLogger.log(SentryLevel.INFO, e, "%s file was not found.", "sentry-debug-meta.properties");
                } catch (IOException e) {
                    assetsLogger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e);
                } catch (RuntimeException e) {
                    assetsLogger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties");
                }
                return null;
        }
    }

    @Override
    public void handleKeyEvent(KeyEvent keyEvent, KeyEventResult keyEventResult) {
        int action = keyEvent.getAction();
        // Only ACTION_DOWN and ACTION_UP are forwarded. Any other action is answered false
        // at once, without sending anything.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            keyEventResult.respond(false);
            return;
        }
        // The secondary mapper turns the event's Unicode value into the Character sent as
        // "character".
        Character character = ((UnicodeCharMapper) secondary).map(keyEvent.getUnicodeChar());
        boolean isKeyDown = action == KeyEvent.ACTION_DOWN;
        KeyboardChannel keyboardChannel = (KeyboardChannel) primary;
        // keyEventResult is handed on inside two nested ResultCallback objects. Unlike the
        // early-return path, this path does not respond here.
        ResultCallback resultCallback = new ResultCallback(0, keyEventResult);
        MessageSender sender = keyboardChannel.channel;
        HashMap message = new HashMap();
        String type = isKeyDown ? "keydown" : "keyup";
        message.put("type", type);
        message.put("keymap", "android");
        message.put("flags", Integer.valueOf(keyEvent.getFlags()));
        // plainCodePoint ignores modifier keys because meta state 0 is passed, while codePoint
        // uses the event's own meta state. Shift+A gives codePoint 65 ('A') and plainCodePoint 97
        // ('a').
        message.put("plainCodePoint", Integer.valueOf(keyEvent.getUnicodeChar(0)));
        message.put("codePoint", Integer.valueOf(keyEvent.getUnicodeChar()));
        message.put("keyCode", Integer.valueOf(keyEvent.getKeyCode()));
        message.put("scanCode", Integer.valueOf(keyEvent.getScanCode()));
        message.put("metaState", Integer.valueOf(keyEvent.getMetaState()));
        message.put("character", character.toString());
        message.put("source", Integer.valueOf(keyEvent.getSource()));
        message.put("deviceId", Integer.valueOf(keyEvent.getDeviceId()));
        message.put("repeatCount", Integer.valueOf(keyEvent.getRepeatCount()));
        sender.send(message, new ResultCallback(1, resultCallback));
    }

    @Override
    public void handleResult(ChannelError error) {
        ((c_2) secondary).dispatch(ErrorWrapper.wrapError(error));
    }

    @Override
    public void dispatch(Object obj) {
        switch (this.kind) {
            case 9: {
                // Role 9 removes the ConfigGeneration held in primary from the queue stored in
                // secondary's data. remove() drops only the first equal element and does nothing
                // when it is absent.
                ChannelState channelState = (ChannelState) secondary;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) channelState.data;
                ConfigGeneration generation = (ConfigGeneration) primary;
                queue.remove(generation);
                if (!((ConcurrentLinkedQueue) channelState.data).isEmpty()) {
                    Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + generation.generationNumber);
                }
                return;
            }
            default:
                ((BinaryReplyCallback) primary).reply(((MessageSender) ((m1_2) secondary).secondary).codec.encodeMessage(obj));
                return;
        }
    }

    @Override
    public void log(SentryLevel level, String message, Object... args) {
        ILogger logger = (ILogger) primary;
        // Forwards only when a wrapped logger exists and isEnabled passes, so a null primary
        // silently drops every message.
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, args);
        }
    }

    @Override
    public boolean isEnabled(SentryLevel level) {
        SentryOptions options = (SentryOptions) secondary;
        SentryLevel diagnosticLevel = options.getDiagnosticLevel();
        if (level != null) {
            // Requires debug mode and a level at or above the diagnostic level by enum order. With
            // the diagnostic level WARNING, INFO is dropped and ERROR passes. A null level is
            // never enabled.
            return options.isDebug() && level.ordinal() >= diagnosticLevel.ordinal();
        }
        return false;
    }

    public void add(Object value, String name) {
        ((ArrayList) primary).add(name + "=" + value);
    }

    @Override
    public void log(SentryLevel level, Throwable throwable, String message, Object... args) {
        ILogger logger = (ILogger) primary;
        if (logger != null && isEnabled(level)) {
            logger.log(level, throwable, message, args);
        }
    }

    @Override
    public void log(SentryLevel level, String message, Throwable throwable) {
        ILogger logger = (ILogger) primary;
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, throwable);
        }
    }

    public void createSoundPool(SoundAttributes soundAttributes) {
        AudioAttributes attributes = soundAttributes.toAudioAttributes();
        HashMap pools = (HashMap) secondary;
        // Keeps one pool per distinct AudioAttributes, using it as the HashMap key, so a second
        // call with equal attributes creates nothing.
        if (!pools.containsKey(attributes)) {
            SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build();
            ((SoundLogger) primary).log("Create SoundPool with " + attributes);
            NullChecks.checkNotNull(soundPool);
            SoundPoolWrapper soundPoolWrapper = new SoundPoolWrapper(soundPool);
            // The load listener is attached before the wrapper is stored, so it is in place for
            // any load issued through the cached pool.
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, soundPoolWrapper));
            pools.put(attributes, soundPoolWrapper);
        }
    }

    @Override
    public void onError(String message) {
        // A null message is replaced so the error reply always carries text. Failures are always
        // reported under the "IO_ERROR" code.
        if (message == null) {
            message = "Unknown error occurred";
        }
        ((MethodResultWrapper) primary).error("IO_ERROR", message, null);
    }

    @Override
    public void onGeocode(List list) {
        MethodResultWrapper channel = (MethodResultWrapper) primary;
        // A null or empty result list is answered as NOT_FOUND, with the address from secondary
        // quoted in the message, rather than as an empty success.
        if (list != null && list.size() > 0) {
            channel.success(Helpers.toPlacemarks(list));
        } else {
            channel.error("NOT_FOUND", StringUtils.wrap("No coordinates found for '", (String) secondary, "'"), null);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        PluginState pluginState = (PluginState) secondary;
        // With no handler installed, the reply is whatever map primary currently holds, which is
        // initially empty for this role.
        if (pluginState.handler == null) {
            result.success(primary);
            return;
        }
        String method = methodCall.method;
        // Only "getKeyboardState" is served. Every other method name is answered as not
        // implemented.
        if (method.equals("getKeyboardState")) {
            try {
                // Requires the handler to be a ChannelState whose data is a KeyboardKeyState array
                // with a KeyboardStateInfo first. primary becomes an unmodifiable view over its
                // pressedKeys, so later replies read the live map.
                primary = Collections.unmodifiableMap(((KeyboardStateInfo) ((KeyboardKeyState[]) ((ChannelState) pluginState.handler).data)[0]).pressedKeys);
            } catch (IllegalStateException e) {
                result.error("error", e.getMessage(), null);
            }
            result.success(primary);
            return;
        } else {
            result.notImplemented();
            return;
        }
    }

    /**
     * Walks children from first toward last, excluding last, stepping by +1 or -1. The first child
     * matching the orientation flags is returned at once. Otherwise the last child matching the
     * direction flags is returned, or null if none matched. Passing 0 for either flag set disables
     * that test.
     */
    public View findChildInBounds(int first, int last, int orientation, int direction) {
        ChildBounds childBounds = (ChildBounds) secondary;
        LayoutConfig config = (LayoutConfig) primary;
        int parentStart;
        // Config type 0 measures horizontally with left and right padding and width. Any other
        // type measures vertically with top and bottom padding and height.
        switch (config.type) {
            case 0:
                parentStart = config.layoutManager.getPaddingLeft();
                break;
            default:
                parentStart = config.layoutManager.getPaddingTop();
                break;
        }
        int size;
        int endPadding;
        switch (config.type) {
            case 0: {
                OrientationLayout orientationLayout = config.layoutManager;
                size = orientationLayout.width;
                endPadding = orientationLayout.getPaddingRight();
                break;
            }
            default: {
                OrientationLayout orientationLayout = config.layoutManager;
                size = orientationLayout.height;
                endPadding = orientationLayout.getPaddingBottom();
                break;
            }
        }
        // Example: width 1080 with right padding 40 gives a parent end of 1040.
        int parentEnd = size - endPadding;
        // first 0, last 3 visits 0, 1, 2. first 3, last 0 visits 3, 2, 1. Equal bounds visit
        // nothing and return null.
        int step = last > first ? 1 : -1;
        View child = null;
        for (int index = first; index != last; index += step) {
            View candidate;
            switch (config.type) {
                case 0:
                    candidate = config.layoutManager.getChildAt(index);
                    break;
                default:
                    candidate = config.layoutManager.getChildAt(index);
                    break;
            }
            int startEdge;
            int startMargin;
            switch (config.type) {
                case 0: {
                    ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) candidate.getLayoutParams();
                    startEdge = candidate.getLeft() - ((ItemLayoutParams) candidate.getLayoutParams()).decorInsets.left;
                    startMargin = layoutParams.leftMargin;
                    break;
                }
                default: {
                    ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) candidate.getLayoutParams();
                    startEdge = candidate.getTop() - ((ItemLayoutParams) candidate.getLayoutParams()).decorInsets.top;
                    startMargin = layoutParams.topMargin;
                    break;
                }
            }
            // A child's extent includes its decoration inset and margin. Left 100, left inset 8
            // and left margin 12 give a start of 80.
            int childStart = startEdge - startMargin;
            int endEdge;
            int endMargin;
            switch (config.type) {
                case 0: {
                    ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) candidate.getLayoutParams();
                    endEdge = candidate.getRight() + ((ItemLayoutParams) candidate.getLayoutParams()).decorInsets.right;
                    endMargin = layoutParams.rightMargin;
                    break;
                }
                default: {
                    ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) candidate.getLayoutParams();
                    endEdge = candidate.getBottom() + ((ItemLayoutParams) candidate.getLayoutParams()).decorInsets.bottom;
                    endMargin = layoutParams.bottomMargin;
                    break;
                }
            }
            int childEnd = endEdge + endMargin;
            // One ChildBounds is reused for every candidate, so all four edges are overwritten
            // before each matches() call, and flags are set just before each test.
            childBounds.parentStart = parentStart;
            childBounds.parentEnd = parentEnd;
            childBounds.childStart = childStart;
            childBounds.childEnd = childEnd;
            if (orientation != 0) {
                childBounds.flags = orientation;
                if (childBounds.matches()) {
                    return candidate;
                }
            }
            if (direction != 0) {
                childBounds.flags = direction;
                if (childBounds.matches()) {
                    // Later matches overwrite earlier ones, so the acceptable child farthest along
                    // the walk wins.
                    child = candidate;
                }
            }
        }
        return child;
    }

    public ArrayList getThreads(Map threadMap, ArrayList threadIds, boolean ignoreCurrentThread) {
        Thread currentThread = Thread.currentThread();
        Set set = threadMap.entrySet();
        // An empty map returns null before the current thread is added, so the current thread is
        // reported only when other threads were captured.
        if (set.isEmpty()) {
            return null;
        }
        ArrayList threads = new ArrayList();
        // Mutates the caller's map. Because set is a live entry-set view, the added current-thread
        // entry is also visited by the loop below.
        if (!threadMap.containsKey(currentThread)) {
            threadMap.put(currentThread, currentThread.getStackTrace());
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            // A thread is marked crashed if it is the calling thread and ignoreCurrentThread is
            // false, or if its id appears in threadIds, which may be null.
            boolean crashed = ((Thread) entry.getKey()) == currentThread && !ignoreCurrentThread;
            if (threadIds != null && threadIds.contains(Long.valueOf(((Thread) entry.getKey()).getId()))) {
                crashed = true;
            }
            StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) entry.getValue();
            SentryThread sentryThread = new SentryThread();
            sentryThread.name = ((Thread) entry.getKey()).getName();
            sentryThread.priority = ((Thread) entry.getKey()).getPriority();
            sentryThread.id = Long.valueOf(((Thread) entry.getKey()).getId());
            sentryThread.daemon = ((Thread) entry.getKey()).isDaemon();
            sentryThread.state = ((Thread) entry.getKey()).getState().name();
            sentryThread.crashed = Boolean.valueOf(crashed);
            ArrayList frames = ((SentryStackTraceFactory) primary).getStackFrames(stackTraceElementArr, false);
            // A stack trace is attached only when the options enable it and at least one frame was
            // produced, and it is marked as a snapshot.
            if (((SentryOptions) secondary).isAttachStacktrace() && frames != null && !frames.isEmpty()) {
                SentryStackTrace stackTrace = new SentryStackTrace(frames);
                stackTrace.snapshot = Boolean.TRUE;
                sentryThread.stacktrace = stackTrace;
            }
            threads.add(sentryThread);
        }
        return threads;
    }

    public Properties loadProperties() {
        String path = (String) primary;
        try {
            File file = new File(path);
            // A missing, unreadable or non-regular path returns null without logging. Only
            // IOException from reading is logged through secondary.
            if (file.isFile() && file.canRead()) {
                Properties properties;
                try (final InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
                    properties = new Properties();
                    properties.load(inputStream);
                }
                return properties;
            }
            return null;
        } catch (IOException e) {
            ((ILogger) secondary).log(SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", path);
            return null;
        }
    }

    public void geocode(String address, GeocodeCallback geocodeCallback) {
        Context context = (Context) primary;
        Locale locale = (Locale) secondary;
        Geocoder geocoder = null;
        // A null locale, as left by the role-25 constructor, builds a Geocoder with the default
        // locale.
        if (locale != null) {
            geocoder = new Geocoder(context, locale);
        } else {
            geocoder = new Geocoder(context);
        }
        // On API 33 and up the helper takes an asynchronous path with a wrapped callback. Older
        // versions call the blocking lookup below on the calling thread, with at most 5 results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GeocoderHelper.geocode(geocoder, address, new GeocodeCallbackWrapper(geocodeCallback, 0));
            return;
        }
        try {
            geocodeCallback.onGeocode(geocoder.getFromLocationName(address, 5));
        } catch (IOException e) {
            geocodeCallback.onError(e.getMessage());
        }
    }

    public void registerConstructor(PrimitiveConstructor primitiveConstructor) throws GeneralSecurityException {
        HashMap constructors = (HashMap) primary;
        // Constructors are keyed by their key class paired with KeyPrimitive.class, so two
        // constructors for the same key class collide.
        PrimitiveKey primitiveKey = new PrimitiveKey(primitiveConstructor.keyClass, KeyPrimitive.class);
        if (constructors.containsKey(primitiveKey)) {
            PrimitiveConstructor existing = (PrimitiveConstructor) constructors.get(primitiveKey);
            // Equality is checked both ways. Re-registering an equal constructor does nothing, and
            // a non-equal one for an existing key throws GeneralSecurityException, leaving the map
            // unchanged.
            if (!existing.equals(primitiveConstructor) || !primitiveConstructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + primitiveKey);
            }
            return;
        }
        constructors.put(primitiveKey, primitiveConstructor);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                // Only role 6 prints its collected entries. The simple class name comes from secondary and
                // the entries are comma-separated.
                StringBuilder sb = new StringBuilder(100);
                // With entries "a=1" and "b=2", output looks like SimpleName{a=1, b=2}. No entries
                // give SimpleName{}.
                sb.append(secondary.getClass().getSimpleName());
                sb.append('{');
                List list = (ArrayList) primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) list.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void registerWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        HashMap wrappers = (HashMap) secondary;
        // Wrappers are keyed by their input class, with the same rules as registerConstructor. A
        // null wrapper throws NullPointerException rather than being stored.
        if (primitiveWrapper != null) {
            Class inputClass = primitiveWrapper.getInputClass();
            if (wrappers.containsKey(inputClass)) {
                PrimitiveWrapper existing = (PrimitiveWrapper) wrappers.get(inputClass);
                if (!existing.equals(primitiveWrapper) || !primitiveWrapper.equals(existing)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
                }
                return;
            }
            wrappers.put(inputClass, primitiveWrapper);
            return;
        }
        throw new NullPointerException("wrapper must be non-null");
    }

    public void updateNotification(NotificationData notificationData, boolean show) {
        Context context = (Context) primary;
        String iconName = (String) notificationData.icon.primary;
        String iconType = (String) notificationData.icon.secondary;
        // The icon is looked up by name and resource type in the app's own package. getIdentifier
        // returns 0 when nothing matches, which triggers the launcher-icon fallback.
        int identifier = context.getResources().getIdentifier(iconName, iconType, context.getPackageName());
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        }
        NotificationBuilder builder = (NotificationBuilder) secondary;
        builder.contentTitle = NotificationBuilder.limitLength(notificationData.title);
        builder.notification.icon = identifier;
        builder.contentText = NotificationBuilder.limitLength(notificationData.text);
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent activity = null;
        if (launchIntentForPackage != null) {
            // The package is cleared and the intent is made immutable, with FLAG_UPDATE_CURRENT
            // and request code 0, so each update replaces the extras of the same pending intent.
            // An app with no launch intent gets a null content intent.
            launchIntentForPackage.setPackage(null);
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity = PendingIntent.getActivity(context, 0, launchIntentForPackage,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.contentIntent = activity;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, notificationData.ongoing);
        secondary = builder;
        Integer color = notificationData.color;
        // A color is applied only when given, so a null color keeps whatever color the builder
        // already holds from an earlier update.
        if (color != null) {
            builder.color = color;
            secondary = builder;
        }
        if (show) {
            // Posts with a null tag and the same fixed id every time, so a later call replaces the
            // notification shown earlier instead of adding another.
            new NotificationManagerWrapper(context).notify(null, 75415, ((NotificationBuilder) secondary).build());
        }
    }

    public void notifyListeners(boolean all, Status status) {
        HashMap firstCopy;
        // Each map is copied under its own lock, and the notifications below run on the copies
        // without holding either lock.
        synchronized ((Map) primary) {
            firstCopy = new HashMap((Map) primary);
        }
        HashMap secondCopy;
        synchronized ((Map) secondary) {
            secondCopy = new HashMap((Map) secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) firstCopy.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // With all set, every listener is notified. Otherwise only entries whose Boolean value is
        // true receive a ResultResponse carrying status.
        for (Map.Entry entry2 : (Set<Map.Entry>) secondCopy.entrySet()) {
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ResultListener) entry2.getKey()).setResult(new ResultResponse(status));
            }
        }
    }

    /**
     * Takes primary before secondary, the reverse of the three-argument constructor. marker takes
     * no part in the result.
     */
    public c_2(Object primary, Object secondary, int kind, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public c_2(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 15 starts with two empty maps, the same shape the PrimitiveSetConfig
            // constructor builds by copying, so registerConstructor and registerWrapper work on
            // either.
            case 15:
                primary = new HashMap();
                secondary = new HashMap();
                return;
            case 16:
                // Kind 16 pairs a lock with an insertion-ordered map. Kind 24 leaves both fields
                // null.
                primary = new ReentrantLock();
                secondary = new LinkedHashMap();
                return;
            case 24:
                return;
            default:
                // Weak keys let entries disappear once their keys are no longer referenced. The
                // synchronized wrappers supply the locks notifyListeners() takes.
                primary = Collections.synchronizedMap(new WeakHashMap());
                secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
        }
    }

    public c_2(Object secondary) {
        // Role 6: secondary names the object in toString, and the list in primary collects entries
        // from add().
        this.kind = 6;
        this.secondary = secondary;
        primary = new ArrayList();
    }

    public c_2(String name, android.support.v4.media.session.a_2 session, io.sentry.hints.i_2 hint) {
        this.kind = 3;
        this.secondary = name;
        this.primary = session;
    }

    public c_2(PluginConfig pluginConfig, PluginState pluginState) {
        this.kind = 12;
        this.primary = pluginConfig;
        this.secondary = pluginState;
        // The state's handler is set to a listener that refers back to this instance, so the state
        // and this object reference each other from construction on.
        pluginState.handler = new ViewEventListener(10, this);
    }

    public c_2(String url, HashMap headers) {
        this.kind = 19;
        Helpers.requireNonNull(url, "url is required");
        try {
            // URI.create throws IllegalArgumentException for bad syntax, which is not caught.
            // toURL's MalformedURLException is rewrapped as IllegalArgumentException, and headers
            // are stored only once the URL succeeds.
            primary = URI.create(url).toURL();
            this.secondary = headers;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", e);
        }
    }

    public c_2(KeyboardChannel channel) {
        this.kind = 2;
        // handleKeyEvent uses this mapper to turn each event's Unicode value into the character it
        // sends.
        this.secondary = new UnicodeCharMapper();
        this.primary = channel;
    }

    public c_2(ILogger iLogger) {
        this.kind = 0;
        ClassLoader classLoader = c_2.class.getClassLoader();
        this.primary = iLogger;
        // A null class loader falls back to the system class loader, so the resource scan in
        // loadDebugMetaProperties always has a loader to query.
        this.secondary = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
    }

    public c_2(PluginState state) {
        this.kind = 7;
        this.secondary = state;
        // onMethodCall replies with this map while no handler is installed, and replaces it after
        // a successful getKeyboardState.
        this.primary = new HashMap();
    }

    public c_2(Context context, ILogger iLogger) {
        this.kind = 22;
        Context applicationContext = context.getApplicationContext();
        // Keeps the application context when one exists, otherwise the given context. The asset
        // branch of loadDebugMetaProperties reads assets through it.
        this.secondary = applicationContext != null ? applicationContext : context;
        this.primary = iLogger;
    }

    public c_2(Context context) {
        this.kind = 25;
        // secondary stays null, so geocode builds a Geocoder with the default locale.
        this.primary = context;
    }

    public c_2(Context context, NotificationData notificationData) {
        this.kind = 28;
        this.primary = context;
        // secondary must hold the builder before updateNotification runs, since that method casts
        // and fills it. Passing false applies the data without posting a notification.
        NotificationBuilder builder = new NotificationBuilder(context, "geolocator_channel_01");
        builder.priority = Notification.PRIORITY_HIGH;
        this.secondary = builder;
        updateNotification(notificationData, false);
    }

    public c_2(View view, InputMethodManager inputMethodManager, PluginState state) {
        this.kind = 17;
        // The helper call applies only on API 33 and up. Afterwards this instance is installed as
        // the state's handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GeocoderHelper.configureView(view);
        }
        this.secondary = view;
        this.primary = inputMethodManager;
        state.handler = this;
    }

    public c_2(SentryEnvelopeHeader header, Collection collection) {
        this.kind = 20;
        // Both the header and the item collection are required. Each null check runs before its
        // field is assigned.
        Helpers.requireNonNull(header, "SentryEnvelopeHeader is required.");
        this.primary = header;
        Helpers.requireNonNull(collection, "SentryEnvelope items are required.");
        this.secondary = collection;
    }

    public c_2(PrimitiveSetConfig primitiveSetConfig) {
        this.kind = 15;
        // The config's maps are copied, so later registrations through this instance leave
        // primitiveSetConfig's own maps unchanged.
        this.primary = new HashMap(primitiveSetConfig.primitiveConstructors);
        this.secondary = new HashMap(primitiveSetConfig.primitiveWrappers);
    }

    public c_2(SentryId eventId, SdkVersion sdkVersion, SentryEnvelopeItem item) {
        this.kind = 20;
        // The header is built from the event id and SDK version with null as its third argument,
        // and the single item goes into a list sized for one.
        this.primary = new SentryEnvelopeHeader(eventId, sdkVersion, null);
        ArrayList items = new ArrayList(1);
        items.add(item);
        this.secondary = items;
    }

    public c_2(LayoutConfig layoutConfig) {
        this.kind = 14;
        this.primary = layoutConfig;
        // One ChildBounds is created here and reused by every findChildInBounds call on this
        // instance, starting with its flags cleared.
        ChildBounds bounds = new ChildBounds();
        bounds.flags = 0;
        this.secondary = bounds;
    }

    public c_2(SoundLogger soundLogger) {
        this.kind = 1;
        this.primary = soundLogger;
        // Empty cache of SoundPoolWrapper objects keyed by AudioAttributes, filled by
        // createSoundPool.
        this.secondary = new HashMap();
    }

    public c_2(PluginBinding pluginBinding) {
        this.kind = 8;
        PluginState state = new PluginState(19, this);
        // Creates the platform channel with PlatformCodec and installs a handler that refers back
        // to this instance. secondary is left null for this role.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(pluginBinding, "flutter/platform", PlatformCodec.INSTANCE, null);
        this.primary = basicMessageChannel;
        basicMessageChannel.setHandler(state);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) where the
        // compiler needs a throw.
        throw (T) thrown;
    }
}
