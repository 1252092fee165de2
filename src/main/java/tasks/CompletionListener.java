/*
 * Callback run with the finished task once that task completes.
 */
package tasks;

public interface CompletionListener {
    void onComplete(TaskHandle task);
}
