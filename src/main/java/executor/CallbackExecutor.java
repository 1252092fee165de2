/*
 * Adapts a Handler to Executor: execute() posts each task to the handler's queue rather than
 * running it on the calling thread.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

// Runs tasks on the handler's thread.
public final class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
