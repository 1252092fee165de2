/*
 * Holds a messenger, a channel name, a codec and a task queue for one method channel. setHandler
 * registers a wrapper around the given MethodCallHandler under that name; a null handler registers
 * null instead.
 */
package methodchannel;

import io.sentry.internal.debugmeta.c_2;
import messaging.PluginBinding;

// A method channel: calls on one name, decoded with a method codec.
public final class BasicMessageChannel {
    public final PluginBinding messenger;
    public final String name;
    public final MessageCodec codec;
    public final Object taskQueue;

    public BasicMessageChannel(PluginBinding messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new c_2(handler, this, 11, false));
    }
}
