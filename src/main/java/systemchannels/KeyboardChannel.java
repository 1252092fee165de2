package systemchannels;

import channels.MessageSender;
import messaging.PluginBinding;
import methodchannel.PlatformCodec;

// Key events go to the framework as JSON maps on "flutter/keyevent".
public final class KeyboardChannel {
    public final MessageSender channel;

    public KeyboardChannel(PluginBinding messenger) {
        channel = new MessageSender(messenger, "flutter/keyevent", PlatformCodec.INSTANCE);
    }
}
