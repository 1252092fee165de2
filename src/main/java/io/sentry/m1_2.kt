/*
 * Serves many unrelated roles from one class, chosen by the kind number each constructor stores.
 * The roles include a MediaPlayer-backed audio player, a JSON writer, a client-report recorder for
 * discarded Sentry envelope items, a geocoding method-call handler and its result callback, flow
 * collection, location-update registration, instance-factory selection and platform-view command
 * forwarding. Most instance methods get their state by casting the untyped primary and secondary
 * fields to what their role needs. Calling a method on an instance built for a different role
 * therefore fails with a ClassCastException. Only collect and toString branch on kind themselves.
 */
package io.sentry

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseIntArray
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.gms.location.LocationRequest
import com.google.gson.reflect.TypeToken

import io.flutter.view.FlutterCallbackInformation
import io.sentry.clientreport.ClientReport
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.ClientReportRecorder
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.DiscardedEvent
import io.sentry.config.Helpers
import io.sentry.internal.debugmeta.c_2
import io.sentry.protocol.SentryPackage
import io.sentry.protocol.SentryTransaction
import io.sentry.util.LazyValue
import io.sentry.vendor.gson.stream.JsonWriter

import java.io.IOException
import java.io.Writer
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.EnumSet
import java.util.Locale
import java.util.Objects
import java.util.PriorityQueue
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.StringTokenizer
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.coroutineContext

import apicall.ClientCall
import apicall.ListenerBox
import apicall.RegistrationSpec
import appcompat.DrawableFixes
import appcompat.TintApplier
import audiocontext.PlaybackContext
import audioplayer.BufferingHandler
import audioplayer.CompletionHandler
import audioplayer.ErrorHandler
import audioplayer.PlayerBackend
import audioplayer.PlayerState
import audioplayer.PreparedHandler
import audioplayer.SeekHandler
import audiosource.Source
import binder.BaseProxy
import methodchannel.MethodResult
import channel.SharedHandler
import channel.ViewCommandHandler
import channel.ViewCreationRequest
import channel.ViewResizeRequest
import channel.ViewTouch
import common.AvailabilityChecker
import common.ContainerCreator
import common.Feature
import constructors.AccessChecks
import constructors.EnumContainerFactory
import constructors.FailingFactory
import constructors.InstanceFactory
import containers.CollectionCreator
import messaging.BinaryReplyCallback
import messaging.PluginBinding
import executor.CallbackExecutor
import flow.Stream
import flow.StreamCollector
import flowimpl.AbortCollectException
import flowimpl.CheckedCollector
import flowops.WhileCollector
import fonts.FailureTask
import fonts.FontResult
import fonts.TypefaceTask
import geocoding.GeocodeCallbackWrapper
import geocoding.GeocodeCallback
import geocoding.PlacemarkListener
import channels.MessageSender
import lambdas.StartAction
import lambdas.WhilePredicate
import location.CallbackRegistration
import location.CallbackSource
import location.CallbackTransport
import location.LocationClient
import location.LocationService
import location.ParcelWriter
import location.RequestParams
import location.ResultForwarder
import location.StatusCallback
import location.UpdateRegistration
import methodchannel.ChannelHandler as BinaryHandler
import methodchannel.MethodCallHandler
import methodchannel.BasicMessageChannel
import messaging.EventSink
import methodchannel.PlatformCodec
import messaging.MessageHandler
import methodchannel.MethodCall
import messaging.StandardCallCodec
import messaging.StreamHandler
import platformview.ResizeCallback
import reflection.ReflectionHelper
import resources.DrawableLoader
import startup.StartupHandle
import startup.StartupSource
import store.StoreHandle
import styleable.Styleables
import styled.StyledAttributes
import tasks.CompletionListener
import tasks.CompletionSource
import tasks.TaskHandle
import tint.TintInfo
import utilities.ChannelHandler
import embedding.GeocoderHelper
import embedding.PluginState
import utilities.TextJoiner

class m1_2 : PlayerBackend, CompletionListener, BinaryHandler, ClientCall, StreamHandler, StartupHandle,
    io.flutter.plugin.platform.h_2, ViewCommandHandler, JsonObjectWriter, ClientReportRecorder, GeocodeCallback,
    MethodCallHandler, Stream {
    /**
     * Fixed at construction. Only collect and toString read it. The other methods rely on the
     * caller having built the matching kind.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the main object of a role. Examples are the JsonWriter for kind 17, the PlayerState
     * for kind 1, the MethodResult for kind 24, and the ImageView for the tint methods.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the second object of a role, such as the MediaPlayer for kind 1 or the SentryOptions
     * for kind 21. Unlike kind, it can be replaced later: onListen, onCancel and setStreamVolume
     * all reassign it.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?) {
        this.kind = kind
        this.primary = primary
    }

    /**
     * onMethodCall uses this overload as m1_2(24, callback, address). That builds the geocode
     * callback whose onGeocode reads the MethodResult from primary and the queried address from
     * secondary.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The kind argument is not used: kind is always 5 here. The spec goes to secondary and the
     * listener box to primary.
     */
    constructor(spec: RegistrationSpec, box: ListenerBox, kind: Int) {
        this.kind = 5
        this.secondary = spec
        this.primary = box
    }

    /**
     * The argument order differs from the three-argument overload: secondary comes before primary.
     * The flag only selects this overload and is not stored.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * secondary starts as null. setStreamVolume clears it again whenever a nonzero volume is
     * applied.
     */
    constructor(audioManager: AudioManager) {
        this.kind = 29
        this.primary = audioManager
        this.secondary = null
    }

    /**
     * Every listener wraps the same PlayerState, so preparation, completion, seek, error and
     * buffering events all report to it. The audio attributes are applied before any data source
     * is set. The backend methods below all cast secondary to this MediaPlayer.
     */
    constructor(playerState: PlayerState) {
        this.kind = 1
        this.primary = playerState
        val player = MediaPlayer()
        player.setOnPreparedListener(PreparedHandler(playerState))
        player.setOnCompletionListener(CompletionHandler(playerState))
        player.setOnSeekCompleteListener(SeekHandler(playerState))
        player.setOnErrorListener(ErrorHandler(playerState))
        player.setOnBufferingUpdateListener(BufferingHandler(playerState))
        player.setAudioAttributes(playerState.playbackContext.buildAttributes())
        this.secondary = player
    }

    /**
     * Kind 17 keeps the JSON writer in primary and, in secondary, the serializer with the depth
     * limit that value(logger, value) uses.
     */
    constructor(writer: Writer, maxDepth: Int) {
        this.kind = 17
        this.primary = JsonWriter(writer)
        this.secondary = SharedHandler(maxDepth)
    }

    /**
     * The recorder methods read primary's state as a LazyValue whose value is a map from
     * ClientReportKey to AtomicLong counters. secondary supplies the logger and serializer.
     */
    constructor(options: SentryOptions) {
        this.kind = 21
        this.secondary = options
        this.primary = SharedHandler(29, 0.toByte())
    }

    /**
     * The startup source goes in primary and the c_2 created here goes in secondary.
     */
    constructor(startupSource: StartupSource) {
        this.kind = 15
        val registry = c_2(16)
        this.primary = startupSource
        this.secondary = registry
    }

    /**
     * The store argument is not kept. getViewModel uses the factory in primary and the extras in
     * secondary.
     */
    constructor(store: StoreHandle, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        this.kind = 13
        this.primary = factory
        this.secondary = defaultCreationExtras
    }

    /**
     * Kind 16 leaves both fields null. Any kind not listed, including the kind 0 that getInstance
     * builds, gets two empty CopyOnWriteArraySets; addPackage adds to the second one. Kind 14 puts
     * a list in primary, and onListen reads primary as a list of pending maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                primary = LongSparseArray<Any>()
                secondary = PriorityQueue<Any>()
            }

            7 -> {
                val checker = AvailabilityChecker.shared
                primary = SparseIntArray()
                secondary = checker
            }

            14 -> {
                primary = ArrayList<Any>()
            }

            16 -> {
            }

            else -> {
                primary = CopyOnWriteArraySet<Any>()
                secondary = CopyOnWriteArraySet<Any>()
            }
        }
    }

    /**
     * The logger is checked for null before it is stored, so a missing logger throws before the
     * instance is usable. Pushing onto an empty deque makes the item its head, so peekEnvelope
     * returns it until something else is pushed.
     */
    constructor(logger: ILogger, item: c_2) {
        this.kind = 20
        val deque = LinkedBlockingDeque<c_2>()
        this.primary = deque
        Helpers.requireNonNull(logger, "logger is required")
        this.secondary = logger
        deque.push(item)
    }

    /**
     * Kind 10 serves "flutter/textinput"; every other kind serves "flutter/localization". The
     * channel is stored before its handler is set; kind 10 keeps in secondary the PluginState that
     * the host builds the text-input plug-in over.
     */
    constructor(messenger: PluginBinding, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // The handler is given this before the channel exists, so it holds a reference to
                // this instance rather than to the channel.
                val handler = SharedHandler(2, this)
                val channel = BasicMessageChannel(messenger, "flutter/textinput", PlatformCodec.INSTANCE, null)
                primary = channel
                secondary = PluginState(0, null)
                channel.setHandler(handler)
            }

            else -> {
                val handler = ChannelHandler(16, this)
                val channel = BasicMessageChannel(messenger, "flutter/localization", PlatformCodec.INSTANCE, null)
                primary = channel
                channel.setHandler(handler)
            }
        }
    }

    /**
     * Only the PackageManager is kept. The channel is reachable only through the handler it was
     * given, which holds this instance.
     */
    constructor(messenger: PluginBinding, packageManager: PackageManager) {
        this.kind = 9
        val handler = ChannelHandler(24, this)
        this.primary = packageManager
        BasicMessageChannel(messenger, "flutter/processtext", StandardCallCodec.shared, null).setHandler(handler)
    }

    /**
     * The AssetManager is not stored. toString for kind 6 prints the bundle path kept in primary
     * and the callback names kept in secondary.
     */
    constructor(manager: AssetManager, bundlePath: String, callbackInformation: FlutterCallbackInformation) {
        this.kind = 6
        this.primary = bundlePath
        this.secondary = callbackInformation
    }

    /**
     * primary stays null until getBytes runs the loader.
     */
    constructor(loader: Callable<*>) {
        this.kind = 19
        this.secondary = loader
    }

    override fun A() {
        (primary as io.flutter.plugin.platform.k_2).A()
        (secondary as io.flutter.plugin.platform.j_2).A()
    }

    /**
     * A null is delegated to nullValue. Otherwise any pending name is flushed first and
     * beforeValue writes the separator, so the bare true or false literal lands after them in the
     * correct place.
     */
    override fun nullableValue(value: Boolean?): JsonObjectWriter {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
            return this
        }
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(if (value) "true" else "false")
        return this
    }

    /**
     * The attributes are reapplied on every call. A partial wake lock, which keeps the CPU running
     * while the screen is off, is requested only when the context asks to stay awake; it is tied
     * to the application context rather than to a shorter-lived one.
     */
    override fun updateContext(context: PlaybackContext) {
        val player = secondary as MediaPlayer
        player.setAudioAttributes(context.buildAttributes())
        if (context.stayAwake) {
            val appContext: Context = (primary as PlayerState).plugin.context
            val applicationContext = appContext.applicationContext
            player.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        }
    }

    /**
     * getDuration maps MediaPlayer's -1 to null, so either null or 0 means there is no known
     * length and the source is treated as live.
     */
    override fun isLiveStream(): Boolean {
        val duration = getDuration()
        return duration == null || duration == 0
    }

    /**
     * Reads the current parameters and changes only the speed, so the other settings are kept. On
     * a prepared or paused MediaPlayer, a nonzero speed also starts playback; start() relies on
     * this.
     */
    override fun setRate(rate: Float) {
        val player = secondary as MediaPlayer
        player.playbackParams = player.playbackParams.setSpeed(rate)
    }

    /**
     * The position is in milliseconds. Completion arrives later through the SeekHandler registered
     * in the constructor.
     */
    override fun seekTo(position: Int) {
        (secondary as MediaPlayer).seekTo(position)
    }

    /**
     * Rejects a null name, a second name while one is still pending in deferredName, and a writer
     * whose stackSize is 0. The name stays pending in deferredName until the next value is written.
     */
    override fun name(name: String?): JsonObjectWriter {
        val writer = primary as JsonWriter
        if (name == null) {
            throw NullPointerException("name == null")
        }
        if (writer.deferredName != null) {
            throw IllegalStateException()
        }
        if (writer.stackSize == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        }
        writer.deferredName = name
        return this
    }

    /**
     * Does the same as the non-null path of nullableValue: flush the pending name, write the
     * separator, then write the literal.
     */
    override fun value(value: Boolean): JsonObjectWriter {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(if (value) "true" else "false")
        return this
    }

    /**
     * Like every view command here, this runs s(viewId) on secondary before the request reaches
     * primary's y.
     */
    override fun clearFocus(viewId: Int) {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        (primary as io.flutter.plugin.platform.k_2).y.clearFocus(viewId)
    }

    override suspend fun collect(collector: StreamCollector) {
        when (kind) {
            27 -> {
                // Runs the start action on a checked collector, then hands the collector to the upstream stream.
                val checked = CheckedCollector(collector, coroutineContext)
                try {
                    (primary as StartAction).run(checked)
                } finally {
                    checked.release()
                }
                (secondary as Stream).collect(collector)
            }

            else -> {
                // Any kind other than 27 chains to another m1_2 held in primary. Each item passes
                // through a WhileCollector built from the predicate in secondary.
                val upstream = primary as m1_2
                val predicate = secondary as WhilePredicate
                val whileCollector = WhileCollector(predicate, collector)
                try {
                    upstream.collect(whileCollector)
                } catch (e: AbortCollectException) {
                    // Only the abort raised by this collector ends the collection quietly.
                    if (e.owner !== whileCollector) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Each counter is read and reset in one getAndSet, so a dropped count goes into exactly one
     * report. Counters at zero are skipped. For example, counts of 3 and 0 give one DiscardedEvent
     * with quantity 3. With nothing to report, the same envelope object is returned unchanged.
     */
    override fun attachReportToEnvelope(envelope: c_2): c_2 {
        val options = secondary as SentryOptions
        val date: Date = Helpers.currentDate()
        val storage = primary as SharedHandler
        val discarded = ArrayList<DiscardedEvent>()
        val counts = (storage.state as LazyValue).getValue() as Map<ClientReportKey, AtomicLong>
        for ((key, count) in counts) {
            // The counter is cleared before the report is built. If attaching fails further down,
            // these counts are not restored.
            val dropped = count.getAndSet(0L)
            if (dropped > 0L) {
                discarded.add(DiscardedEvent(key.reason, key.category, dropped))
            }
        }
        val report: ClientReport?
        if (discarded.isEmpty()) {
            report = null
        } else {
            report = ClientReport(date, discarded)
        }
        if (report == null) {
            return envelope
        }
        try {
            options.logger.log(SentryLevel.DEBUG, "Attaching client report to envelope.")
            val items = ArrayList<SentryEnvelopeItem>()
            // The envelope is not modified. A new one is built from its header and a copy of its
            // items, with the report added last.
            for (item in envelope.secondary as Iterable<SentryEnvelopeItem>) {
                items.add(item)
            }
            items.add(SentryEnvelopeItem.fromClientReport(options.serializer, report))
            return c_2(envelope.primary as SentryEnvelopeHeader, items)
        } catch (e: Throwable) {
            // Any failure, including one from serializing the report, falls back to the original
            // envelope.
            options.logger.log(SentryLevel.ERROR, e, "Unable to attach client report to envelope.")
            return envelope
        }
    }

    override fun setVolume(left: Float, right: Float) {
        (secondary as MediaPlayer).setVolume(left, right)
    }

    /**
     * Removes the CompletionSource held in primary from the map stored in the secondary field of
     * secondary.
     */
    override fun onComplete(task: TaskHandle) {
        ((secondary as c_2).secondary as MutableMap<Any?, Any?>).remove(primary as CompletionSource)
    }

    override fun createForTextureLayer(request: ViewCreationRequest): Long {
        return (primary as io.flutter.plugin.platform.k_2).y.createForTextureLayer(request)
    }

    /**
     * Decodes the message with the channel's codec and passes it to the handler, together with a
     * c_2 that wraps this instance and the reply. On a RuntimeException the error is logged under
     * the channel's name and null is replied, so the sender still gets a reply.
     */
    override fun handleMethodMessage(message: ByteBuffer?, reply: BinaryReplyCallback) {
        val channel = secondary as MessageSender
        try {
            (primary as MessageHandler).onMessage(
                channel.codec.decodeMessage(message),
                c_2(10, this, reply)
            )
        } catch (e: RuntimeException) {
            Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e)
            reply.reply(null)
        }
    }

    /**
     * The 3 matches the scope value that beginObject pushes onto the writer's stack. endArray
     * passes 1, 2 and ']' instead.
     */
    override fun endObject(): JsonObjectWriter {
        (primary as JsonWriter).close(3, 5, '}')
        return this
    }

    override fun getCurrentPosition(): Int? {
        return (secondary as MediaPlayer).currentPosition
    }

    /**
     * Works on an instance built with a default kind, such as the kind 0 singleton from
     * getInstance.
     */
    fun addPackage(name: String?, version: String?) {
        val sentryPackage = SentryPackage(name, version)
        (secondary as CopyOnWriteArraySet<Any>).add(sentryPackage)
    }

    /**
     * Does nothing unless the ImageView in primary has a drawable and secondary holds a TintInfo.
     * The tint is applied using the view's current drawable state.
     */
    fun applyDrawableTint() {
        val imageView = primary as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            val emptyRect: Rect = DrawableFixes.emptyRect
        }
        if (drawable != null) {
            val tintInfo = secondary as TintInfo?
            if (tintInfo != null) {
                TintApplier.apply(drawable, tintInfo, imageView.drawableState)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: Class<*>?, key: String): ViewModel {
        return (primary as ViewModelProvider.Factory).create(modelClass as Class<ViewModel>, secondary as CreationExtras)
    }

    /**
     * Tries the options in a fixed order. First come EnumSet and EnumMap, then the access check,
     * then a no-argument constructor of a non-abstract class, then default collection and map
     * creators, then an error for interfaces and abstract classes, and finally p(8, rawType).
     * Because of this order, a concrete ArrayList gets the constructor-based p(9, ctor), and only
     * interfaces or abstract types reach the collection creators.
     */
    fun createTypeAdapter(token: TypeToken<*>): InstanceFactory {
        val type: Type = token.type
        val rawType = token.rawType
        val creators = primary as HashMap<Any?, Any?>
        // A creator registered for the exact type or for its raw type makes this method throw
        // instead of choosing a factory.
        if (creators[type] != null) {
            throw ClassCastException()
        }
        if (creators[rawType] != null) {
            throw ClassCastException()
        }
        var adapter: InstanceFactory? = null
        var enumFactory: InstanceFactory? = null
        if (EnumSet::class.java.isAssignableFrom(rawType)) {
            enumFactory = EnumContainerFactory(type, 0)
        } else if (rawType == EnumMap::class.java) {
            enumFactory = EnumContainerFactory(type, 1)
        }
        if (enumFactory != null) {
            return enumFactory
        }
        AccessChecks.verify(secondary as ArrayList<*>)
        // Interfaces carry the abstract modifier too, so List or Map skips the constructor lookup
        // entirely.
        val isAbstract: Boolean = Modifier.isAbstract(rawType.modifiers)
        if (!isAbstract) {
            var constructor: Constructor<*>? = null
            try {
                constructor = rawType.getDeclaredConstructor()
            } catch (ignored: NoSuchMethodException) {
                // No no-argument constructor; fall through to the collection and map creators.
            }
            if (constructor != null) {
                val accessor = ReflectionHelper.accessor
                var error: String? = null
                try {
                    // A failure to make the constructor accessible does not throw. It becomes a
                    // FailingFactory carrying the message, so the error is reported when an
                    // instance is actually needed.
                    constructor.isAccessible = true
                } catch (e: Exception) {
                    error =
                        ("Failed making constructor '" + ReflectionHelper.describe(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                + e.message)
                }
                if (error != null) {
                    return FailingFactory(error, 1)
                } else {
                    return io.sentry.transport.p(9, constructor)
                }
            }
        }
        // The more specific interface is tested first, since every SortedSet is also a Set and
        // every Queue is also a Collection. Any other Collection falls to CollectionCreator(17).
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                adapter = CollectionCreator(16)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                adapter = ContainerCreator(17)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                adapter = io.sentry.hints.i_2(17)
            } else {
                adapter = CollectionCreator(17)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap, which it extends. For a plain
            // Map, a parameterized type whose key type is not a String picks ContainerCreator(19).
            // For example, Map<Int, String> takes that branch, while Map<String, Int> or a raw Map
            // gets i_2(19).
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                adapter = ContainerCreator(18)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                adapter = io.sentry.hints.i_2(18)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                adapter = CollectionCreator(18)
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(
                    TypeToken.get(
                        type.actualTypeArguments[0]
                    ).rawType
                )
            ) {
                adapter = ContainerCreator(19)
            } else {
                adapter = io.sentry.hints.i_2(19)
            }
        }
        if (adapter != null) {
            return adapter
        }
        // Reached only for types that are neither collections nor maps and had no usable
        // no-argument constructor. Interfaces and abstract classes get a FailingFactory here.
        val error = instantiationError(rawType)
        if (error != null) {
            return FailingFactory(error, 0)
        }
        return io.sentry.transport.p(8, rawType)
    }

    /**
     * The loader runs only while primary is null. Once it returns bytes they are cached in primary
     * and returned on later calls. If it returns null, it runs again on the next call. With no
     * bytes and no loader, an empty array is returned.
     */
    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        if (primary as ByteArray? == null) {
            val loader = secondary as Callable<*>?
            if (loader != null) {
                primary = loader.call() as ByteArray?
            }
        }
        val bytes = primary as ByteArray?
        if (bytes != null) {
            return bytes
        } else {
            return ByteArray(0)
        }
    }

    override fun onTouch(touch: ViewTouch) {
        (secondary as io.flutter.plugin.platform.j_2).s(touch.viewId)
        (primary as io.flutter.plugin.platform.k_2).y.onTouch(touch)
    }

    /**
     * srcCompat is loaded only when the view has no drawable yet. tint and tintMode are applied
     * only when the attribute is present, so unset attributes leave the view's current values. The
     * attributes are recycled even if a step throws.
     */
    fun applyStyleAttributes(defStyleAttr: Int) {
        val imageView = primary as ImageView
        val attributes = StyledAttributes.obtain(imageView.context, null, Styleables.appCompatImageView, defStyleAttr)
        val array = attributes.array as TypedArray
        try {
            var drawable = imageView.drawable
            if (drawable == null) {
                val resourceId = array.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1)
                if (resourceId != -1) {
                    drawable = DrawableLoader.load(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                val emptyRect: Rect = DrawableFixes.emptyRect
            }
            if (array.hasValue(R.styleable.AppCompatImageView_tint)) {
                imageView.imageTintList = attributes.getColorStateList(R.styleable.AppCompatImageView_tint)
            }
            if (array.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                imageView.imageTintMode = DrawableFixes.parseTintMode(array.getInt(R.styleable.AppCompatImageView_tintMode, -1), null)
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Chooses between two registration paths. If the client advertises
     * "location_updates_with_callback" at version 1 or higher, it registers a callback with a
     * status reply. Otherwise it sends an update request whose result goes through a
     * ResultForwarder.
     */
    override fun accept(client: Any?, completion: Any?) {
        val source = completion as CompletionSource
        val locationClient = client as LocationClient
        val callbackSource = primary as CallbackSource
        val request = secondary as LocationRequest
        val box = callbackSource.holder()
        val id = box.key
        Objects.requireNonNull(id)
        val features = locationClient.availableFeatures()
        var withCallback = false
        if (features != null) {
            var index = 0
            var feature: Feature?
            while (true) {
                if (index >= features.size) {
                    feature = null
                    break
                }
                feature = features[index]
                if ("location_updates_with_callback" == feature.name) {
                    break
                }
                index++
            }
            if (feature != null && feature.version() >= 1L) {
                withCallback = true
            }
        }
        // The transport map is locked first and then the transport's source, so holding these in
        // the same order keeps the two paths consistent.
        synchronized(locationClient.listenerTransports) {
            var existing = locationClient.listenerTransports[id] as CallbackTransport?
            val transport: CallbackTransport
            // Only the older path reuses an existing transport. It moves the source to the new
            // listener box and clears the previous box's listener and key, so the old box no
            // longer delivers. The callback path always puts a fresh transport in the map and
            // passes the old one along in its registration.
            if (existing != null && !withCallback) {
                val current = existing.source
                synchronized(current) {
                    val previous = current.currentBox as ListenerBox
                    if (previous !== box) {
                        previous.listener = null
                        previous.key = null
                        current.currentBox = box
                    }
                }
                transport = existing
                existing = null
            } else {
                transport = CallbackTransport(callbackSource)
                locationClient.listenerTransports.put(id, transport)
            }
            if (withCallback) {
                val service: BaseProxy = locationClient.service() as LocationService
                val identityHashCode = System.identityHashCode(id.target)
                // The tag combines the listener key's type name with the identity hash of its
                // target, for example "Listener@1a2b3c". Two keys with the same type but different
                // targets therefore get different tags.
                val tag = id.typeName + "@" + identityHashCode
                val registration = CallbackRegistration(2, existing, transport, null, tag)
                val callback = StatusCallback(null, source)
                val parcel = service.obtainData()
                ParcelWriter.write(parcel, registration)
                ParcelWriter.write(parcel, request)
                parcel.writeStrongBinder(callback)
                service.transact(parcel, 88)
            } else {
                val service: BaseProxy = locationClient.service() as LocationService
                val params = RequestParams(request, null, false, false, false, false, Long.MAX_VALUE)
                val forwarder = ResultForwarder(source, transport)
                val identityHashCode = System.identityHashCode(id.target)
                val tag = id.typeName + "@" + identityHashCode
                val registration = UpdateRegistration(1, params, null, transport, null, forwarder, tag)
                val parcel = service.obtainData()
                ParcelWriter.write(parcel, registration)
                service.transact(parcel, 59)
            }
        }
    }

    override fun setLooping(looping: Boolean) {
        (secondary as MediaPlayer).isLooping = looping
    }

    fun endArray(): JsonObjectWriter {
        (primary as JsonWriter).close(1, 2, ']')
        return this
    }

    override fun synchronizeToNativeViewHierarchy(u: Boolean) {
        (primary as io.flutter.plugin.platform.k_2).y.f.u = u
    }

    /**
     * Result code 0 posts the typeface (which may be null) to the callback in primary. Any other
     * code posts a FailureTask carrying that code. Both run through the executor in secondary
     * rather than on the calling thread.
     */
    fun dispatchResult(result: FontResult) {
        val executor = secondary as CallbackExecutor
        val callback = primary as io.sentry.transport.p
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface: Typeface? = result.typeface
            executor.execute(TypefaceTask(0, callback, typeface))
            return
        }
        executor.execute(FailureTask(callback, resultCode))
    }

    /**
     * recordLostEnvelopeItem already catches errors for each item; this catch covers a failure
     * while iterating the items.
     */
    override fun recordLostEnvelope(reason: DiscardReason, envelope: c_2?) {
        // A null envelope records nothing.
        if (envelope != null) {
            try {
                for (item in envelope.secondary as Iterable<SentryEnvelopeItem>) {
                    recordLostEnvelopeItem(reason, item)
                }
            } catch (e: Throwable) {
                (secondary as SentryOptions).logger.log(SentryLevel.ERROR, e, "Unable to record lost envelope.")
            }
        }
    }

    /**
     * Returns the head of the deque without removing it, or null when the deque is empty.
     */
    fun peekEnvelope(): c_2? {
        return (primary as LinkedBlockingDeque<c_2>).peek()
    }

    override fun e(bridge: io.flutter.view.j_2) {
        (primary as io.flutter.plugin.platform.k_2).l.a = bridge
        (secondary as io.flutter.plugin.platform.j_2).j.a = bridge
    }

    /**
     * Only keys already present in the lazy map are counted. An unknown reason and category pair
     * is ignored. A null count throws only when a counter exists; recordLostEvent catches and logs
     * that.
     */
    fun recordDroppedCount(reason: String?, category: String?, count: Long?) {
        val key = ClientReportKey(reason, category)
        val counter = (((primary as SharedHandler).state as LazyValue).getValue() as Map<*, *>)[key] as AtomicLong?
        if (counter != null) {
            counter.addAndGet(count!!)
        }
    }

    /**
     * A single lost event counts as 1.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {
        recordLostEvent(reason, category, 1L)
    }

    /**
     * Adds each quantity from an earlier report back into the live counters, so those drops are
     * sent again in the next attached report.
     */
    fun recordClientReportCounts(report: ClientReport?) {
        if (report != null) {
            for (event in report.discardedEvents) {
                recordDroppedCount(event.reason, event.category, event.quantity)
            }
        }
    }

    override fun value(value: Long): JsonObjectWriter {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(value.toString())
        return this
    }

    /**
     * Clamps the volume to the range 0 to 1, scales it by the music stream's maximum index and
     * rounds with rint, which rounds halves to even. For example, with a maximum of 15, a volume
     * of 0.5 gives 7.5 and rounds to 8, and 1.7 clamps to 15. A nonzero result clears secondary;
     * zero leaves it as it was.
     */
    fun setStreamVolume(volume: Double, showUi: Boolean) {
        val audioManager = primary as AudioManager
        val clamped = if (volume < 0.0) 0.0 else (if (volume > 1.0) 1.0 else volume)
        val index = Math.rint(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * clamped).toInt()
        if (clamped != 0.0) {
            secondary = null
        }
        // showUi selects FLAG_SHOW_UI; otherwise no flags are passed.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, if (showUi) AudioManager.FLAG_SHOW_UI else 0)
    }

    /**
     * MediaPlayer reports -1 when no duration is available. That becomes null, which isLiveStream
     * treats as live.
     */
    override fun getDuration(): Int? {
        val duration: Int = (secondary as MediaPlayer).duration
        return if (duration == -1) null else duration
    }

    override fun offset(viewId: Int, top: Double, left: Double) {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        (primary as io.flutter.plugin.platform.k_2).y.offset(viewId, top, left)
    }

    override fun setDirection(viewId: Int, direction: Int) {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        (primary as io.flutter.plugin.platform.k_2).y.setDirection(viewId, direction)
    }

    override fun createForPlatformViewLayer(request: ViewCreationRequest) {
        (primary as io.flutter.plugin.platform.k_2).y.createForPlatformViewLayer(request)
    }

    /**
     * The finite check works on the string form because any Number subclass can arrive here. The
     * check is skipped when the writer is lenient. A null is passed to nullValue() instead of being
     * written as a number.
     */
    override fun value(number: Number?): JsonObjectWriter {
        val writer = primary as JsonWriter
        if (number == null) {
            writer.nullValue()
            return this
        }
        writer.writeDeferredName()
        val text = number.toString()
        if (!writer.lenient && (text == "-Infinity" || text == "Infinity" || text == "NaN")) {
            throw IllegalArgumentException("Numeric values must be finite, but was $number")
        }
        writer.beforeValue()
        writer.out.append(text)
        return this
    }

    override fun l(viewId: Int): Boolean {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        return (primary as io.flutter.plugin.platform.k_2).l(viewId)
    }

    /**
     * The check runs on the double itself, so NaN and both infinities are caught unless the writer
     * is lenient. The value is written with Double.toString, which gives, for example, "1.0".
     */
    override fun value(value: Double): JsonObjectWriter {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        if (!writer.lenient && (value.isNaN() || value.isInfinite())) {
            throw IllegalArgumentException("Numeric values must be finite, but was $value")
        }
        writer.beforeValue()
        writer.out.append(value.toString())
        return this
    }

    /**
     * Any failure while counting is logged and not thrown, so recording a loss never interrupts
     * the caller.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {
        try {
            recordDroppedCount(reason.reason, category.category, count)
        } catch (e: Throwable) {
            (secondary as SentryOptions).logger.log(SentryLevel.ERROR, e, "Unable to record lost event.")
        }
    }

    /**
     * Resets first because MediaPlayer accepts a new data source only in its idle state, which
     * reset returns it to.
     */
    override fun setSource(source: Source) {
        reset()
        source.applyTo(secondary as MediaPlayer)
    }

    /**
     * Drops the event sink that onListen stored.
     */
    override fun onCancel() {
        secondary = null
    }

    /**
     * Reports the failure as IO_ERROR. A null message becomes a generic text instead.
     */
    override fun onError(message: String?) {
        (primary as MethodResult).error("IO_ERROR", if (message != null) message else "Unknown error occurred", null)
    }

    /**
     * Used by the kind 24 callback that locationFromAddress creates. Each Address becomes a map
     * with its latitude, its longitude and the current epoch milliseconds as the timestamp. A null
     * or empty list returns NOT_FOUND, quoting the address kept in secondary.
     */
    override fun onGeocode(list: List<*>?) {
        val result = primary as MethodResult
        if (list != null && list.size > 0) {
            val coordinates = ArrayList<HashMap<String?, Any?>>(list.size)
            for (element in list) {
                val address = element as Address
                val map = HashMap<String?, Any?>()
                map.put("latitude", address.latitude)
                map.put("longitude", address.longitude)
                map.put(
                    "timestamp",
                    Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        .timeInMillis
                )
                coordinates.add(map)
            }
            result.success(coordinates)
        } else {
            result.error(
                "NOT_FOUND",
                TextJoiner.join(
                    "No coordinates found for '",
                    secondary as String?, "'"
                ),
                null
            )
        }
    }

    /**
     * Reads geocoding.primary as the Context and geocoding.secondary as the Locale that
     * setLocaleIdentifier stores. Each Geocoder is built with that locale when one is saved.
     */
    override fun onMethodCall(call: MethodCall, callback: MethodResult) {
        val geocoding = primary as c_2
        val method: String? = call.method
        var locale: Locale? = null
        when (method) {
            "placemarkFromCoordinates" -> {
                val latitude = call.argument("latitude") as Double
                val longitude = call.argument("longitude") as Double
                val listener = PlacemarkListener(callback, latitude, longitude)
                val context = geocoding.primary as Context
                val savedLocale = geocoding.secondary as Locale?
                val geocoder: Geocoder
                if (savedLocale != null) {
                    geocoder = Geocoder(context, savedLocale)
                } else {
                    geocoder = Geocoder(context)
                }
                // From API 33 on, the lookup is asynchronous and this returns at once. Older
                // versions block on getFromLocation with at most 5 results, and an IOException is
                // reported as IO_ERROR.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    GeocoderHelper.fetchFromLocation(geocoder, latitude, longitude, GeocodeCallbackWrapper(listener, 1))
                    return
                }
                try {
                    listener.onGeocode(geocoder.getFromLocation(latitude, longitude, 5))
                } catch (e: IOException) {
                    listener.onError(e.message)
                }
            }

            "isPresent" -> {
                callback.success(Geocoder.isPresent())
            }

            "locationFromAddress" -> {
                // A null or empty address is rejected before any lookup.
                val address = call.argument("address") as String?
                if (address == null || address.isEmpty()) {
                    callback.error(
                        "ARGUMENT_ERROR",
                        "Supply a valid value for the 'address' parameter.", null
                    )
                    return
                }
                geocoding.geocode(address, m1_2(24, callback, address))
            }

            "placemarkFromAddress" -> {
                val address = call.argument("address") as String?
                if (address == null || address.isEmpty()) {
                    callback.error(
                        "ARGUMENT_ERROR",
                        "Supply a valid value for the 'address' parameter.", null
                    )
                    return
                }
                // Unlike locationFromAddress, this passes a c_2 built from the callback and
                // address with kind 26 as the listener.
                geocoding.geocode(address, c_2(callback, address, 26, false))
            }

            "setLocaleIdentifier" -> {
                // Splits on "_" and skips empty tokens. "en_US" gives Locale("en", "US"), "en__US"
                // also gives en and US, and tokens after the third are ignored. A null or empty
                // identifier stores null, which makes later Geocoders use the device default.
                val identifier = call.argument("localeIdentifier") as String?
                if (identifier != null && !identifier.isEmpty()) {
                    val tokenizer = StringTokenizer(identifier, "_", false)
                    val language: String? = if (tokenizer.hasMoreTokens()) tokenizer.nextToken() else null
                    val country: String? = if (tokenizer.hasMoreTokens()) tokenizer.nextToken() else null
                    val variant: String? = if (tokenizer.hasMoreTokens()) tokenizer.nextToken() else null
                    if (language != null && country != null && variant != null) {
                        locale = Locale(language, country, variant)
                    } else if (language != null && country != null) {
                        locale = Locale(language, country)
                    } else if (language != null) {
                        locale = Locale(language)
                    }
                }
                geocoding.secondary = locale
                callback.success(true)
            }

            else -> {
                callback.notImplemented()
            }
        }
    }

    /**
     * Writes a bare line break where a value would go, after any pending name and separator.
     */
    override fun newlineValue(): JsonObjectWriter {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.append("\n")
        return this
    }

    override fun pause() {
        (secondary as MediaPlayer).pause()
    }

    /**
     * A null is delegated to nullValue. Otherwise the string goes through writer.string.
     */
    override fun value(value: String?): JsonObjectWriter {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
            return this
        }
        writer.writeDeferredName()
        writer.beforeValue()
        writer.string(value)
        return this
    }

    /**
     * Preparation is asynchronous. The PreparedHandler registered in the constructor is told when
     * it finishes.
     */
    override fun prepare() {
        (secondary as MediaPlayer).prepareAsync()
    }

    /**
     * The player is reset before it is released. After this the MediaPlayer in secondary cannot be
     * used again.
     */
    override fun release() {
        val player = secondary as MediaPlayer
        player.reset()
        player.release()
    }

    override fun reset() {
        (secondary as MediaPlayer).reset()
    }

    override fun s(viewId: Int) {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        (primary as io.flutter.plugin.platform.k_2).s(viewId)
    }

    /**
     * Starts playback by applying the stored rate, relying on setRate starting a prepared or
     * paused player when the speed is nonzero.
     */
    override fun start() {
        setRate((primary as PlayerState).rate)
    }

    override fun stop() {
        (secondary as MediaPlayer).stop()
    }

    /**
     * A client-report item puts its own counts back into the live counters instead of being
     * counted as lost. A transaction with 4 spans adds 5 to the span category and 1 to the
     * transaction category. Any other type adds 1 to its mapped category.
     */
    override fun recordLostEnvelopeItem(reason: DiscardReason, item: SentryEnvelopeItem?) {
        val options = secondary as SentryOptions
        if (item != null) {
            try {
                val type = item.header.type
                if (EnvelopeItemType.ClientReport == type) {
                    try {
                        recordClientReportCounts(item.getClientReport(options.serializer))
                    } catch (e: Exception) {
                        options.logger.log(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
                    }
                } else {
                    val category = mapEnvelopeType(type)
                    if (category == DataCategory.Transaction) {
                        val transaction: SentryTransaction? = item.getTransaction(options.serializer)
                        if (transaction != null) {
                            val spans = transaction.spans
                            // The transaction itself counts as one span on top of its child spans.
                            recordDroppedCount(reason.reason, DataCategory.Span.category, spans.size + 1L)
                        }
                    }
                    recordDroppedCount(reason.reason, category.category, 1L)
                }
            } catch (e: Throwable) {
                options.logger.log(SentryLevel.ERROR, e, "Unable to record lost envelope item.")
            }
        }
    }

    /**
     * Kind 6 prints its Dart callback details and kind 23 prints the map in primary. Every other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val bundlePath = primary as String?
                val callbackInformation = secondary as FlutterCallbackInformation
                return ("DartCallback( bundle path: " + bundlePath + ", library path: " + callbackInformation.callbackLibraryPath + ", function: " + callbackInformation.callbackName + " )")
            }

            23 -> {
                return (primary as HashMap<*, *>).toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Flushes any pending name and writes the separator first. The scope stack doubles in size
     * when full, so a stack of 32 grows to 64. It then pushes 3, which endObject closes, and
     * writes '{' as character code 123.
     */
    override fun beginObject(): JsonObjectWriter {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        val size = writer.stackSize
        val stack = writer.stack
        if (size == stack.size) {
            writer.stack = Arrays.copyOf(stack, size * 2)
        }
        writer.stack[writer.stackSize++] = 3
        writer.out.write(123)
        return this
    }

    override fun setLenient(lenient: Boolean) {
        (primary as JsonWriter).lenient = lenient
    }

    /**
     * Passes this writer to the serializer in secondary, which also holds the depth limit, so
     * nested values are written through these same methods.
     */
    override fun value(logger: ILogger, value: Any?): JsonObjectWriter {
        (secondary as SharedHandler).serialize(this, logger, value)
        return this
    }

    /**
     * Sends every pending map in order, then clears the list and keeps the sink. Each pending map
     * is delivered once.
     */
    override fun onListen(arguments: Any?, events: EventSink) {
        val pending = primary as ArrayList<Map<*, *>>
        for (map in pending) {
            events.success(map)
        }
        pending.clear()
        secondary = events
    }

    override fun resize(request: ViewResizeRequest, onComplete: ResizeCallback) {
        (secondary as io.flutter.plugin.platform.j_2).s(request.viewId)
        (primary as io.flutter.plugin.platform.k_2).y.resize(request, onComplete)
    }

    override fun dispose(viewId: Int) {
        (secondary as io.flutter.plugin.platform.j_2).s(viewId)
        (primary as io.flutter.plugin.platform.k_2).y.dispose(viewId)
    }

    companion object {
        /**
         * Volatile, so the unlocked read in getInstance sees a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: m1_2? = null

        @JvmField
        var fallbackInstance: m1_2? = null

        /**
         * Maps item types to rate-limit categories, for example Statsd to MetricBucket. Null and
         * any unlisted type map to Default.
         */
        @JvmStatic
        fun mapEnvelopeType(type: EnvelopeItemType?): DataCategory {
            return when (type) {
                EnvelopeItemType.Event -> DataCategory.Error
                EnvelopeItemType.Session -> DataCategory.Session
                EnvelopeItemType.Transaction -> DataCategory.Transaction
                EnvelopeItemType.UserFeedback -> DataCategory.UserReport
                EnvelopeItemType.Profile -> DataCategory.Profile
                EnvelopeItemType.Statsd -> DataCategory.MetricBucket
                EnvelopeItemType.Attachment -> DataCategory.Attachment
                EnvelopeItemType.CheckIn -> DataCategory.Monitor
                EnvelopeItemType.ReplayVideo -> DataCategory.Replay
                else -> DataCategory.Default
            }
        }

        /**
         * The interface check must come first because interfaces also carry the abstract modifier.
         * Concrete classes get null, meaning no error.
         */
        @JvmStatic
        fun instantiationError(type: Class<*>): String? {
            val modifiers = type.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.name
            } else if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.name
            } else {
                return null
            }
        }

        /**
         * Builds a map with the keys text, selectionBase, selectionExtent, composingBase and
         * composingExtent.
         */
        @JvmStatic
        fun selectionState(
            text: String?,
            selectionBase: Int,
            selectionExtent: Int,
            composingBase: Int,
            composingExtent: Int
        ): HashMap<String?, Any?> {
            val map = HashMap<String?, Any?>()
            map.put("text", text)
            map.put("selectionBase", selectionBase)
            map.put("selectionExtent", selectionExtent)
            map.put("composingBase", composingBase)
            map.put("composingExtent", composingExtent)
            return map
        }

        /**
         * Double-checked locking. The second null check inside the lock stops two threads from
         * each building an instance. The instance uses kind 0, which gets the default branch's two
         * sets.
         */
        @JvmStatic
        fun getInstance(): m1_2 {
            if (instance == null) {
                synchronized(m1_2::class.java) {
                    if (instance == null) {
                        instance = m1_2(0)
                    }
                }
            }
            return instance!!
        }
    }
}
