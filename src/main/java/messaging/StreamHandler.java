package messaging;

// Serves an event stream: onListen hands over the sink that events go to, onCancel ends it.
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel();
}
