// The library's start as a host runs it, under Robolectric for the Android classes. Run it with the
// README's example command.
import android.content.Context;
import device.DeviceGeocoder;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.sentry.SentryEnvelopeHeader;
import io.sentry.SentryEnvelopeItem;
import io.sentry.SentryOptions;
import io.sentry.clientreport.DiscardReason;
import io.sentry.DataCategory;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.m1_2;
import io.sentry.protocol.SdkVersion;
import io.sentry.protocol.SentryId;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import methodchannel.BasicMessageChannel;
import methodchannel.MethodCall;
import methodchannel.PlatformCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class Example {
    @Test
    public void run() throws Exception {
        // The host's part: the engine's messenger, the plug-in's handler on its channel, and a place
        // the device knows.
        Context context = RuntimeEnvironment.getApplication();
        DeviceGeocoder.place("Rue de Rivoli, 75001 Paris", 48.8606, 2.3376);
        DartMessenger messenger = new DartMessenger();
        new BasicMessageChannel(messenger, "plugins/geocoding", PlatformCodec.INSTANCE, null)
                .setHandler(new m1_2(25, new c_2(context)));
        JSONObject arguments = new JSONObject().put("address", "Rivoli");
        messenger.send("plugins/geocoding",
                PlatformCodec.INSTANCE.encodeMethodCall(new MethodCall("locationFromAddress", arguments)),
                reply -> System.out.println("locationFromAddress: " + PlatformCodec.INSTANCE.decodeEnvelope(reply)));

        // Two lost events, then the report attached to an envelope, with the diagnostic logger on.
        SentryOptions options = new SentryOptions();
        options.debug = true;
        m1_2 recorder = new m1_2(options);
        recorder.recordLostEvent(DiscardReason.NETWORK_ERROR, DataCategory.Error);
        recorder.recordLostEvent(DiscardReason.SAMPLE_RATE, DataCategory.Transaction);
        c_2 envelope = recorder.attachReportToEnvelope(new c_2(new SentryEnvelopeHeader(new SentryId(), new SdkVersion("plugin-core", "1.0"), null), new ArrayList<>()));
        SentryEnvelopeItem item = (SentryEnvelopeItem) ((List) envelope.secondary).get(0);
        System.out.println(item.header.type + " item: " + new String(item.data.getBytes(), StandardCharsets.UTF_8));
    }
}
