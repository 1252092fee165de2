/*
 * Receives each event pushed to a stream's listener through success.
 */
package messaging;

public interface EventSink {
    void success(Object event);
}
