package location;

import tasks.CompletionSource;

// Answers an update registration; when it failed the transport's listener is dropped.
public class ResultForwarder extends StatusCallback {
    public ResultForwarder(CompletionSource source, CallbackTransport transport) {
        super(() -> {
            synchronized (transport.source) {
                transport.source.currentBox.listener = null;
            }
        }, source);
    }
}
