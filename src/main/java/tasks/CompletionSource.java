package tasks;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import responses.ResultResponse;
import results.ResultListener;

// A task completed once by the first result it gets; later results are ignored.
public class CompletionSource implements ResultListener, TaskHandle {
    private final List<CompletionListener> listeners = new ArrayList<>();
    private Status status;

    @Override
    public synchronized Status getStatus() {
        return status;
    }

    // Called at once when the task is already complete.
    public void addListener(CompletionListener listener) {
        synchronized (this) {
            if (status == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    @Override
    public void setResult(ResultResponse response) {
        synchronized (this) {
            if (status != null) {
                return;
            }
            status = response.status;
        }
        for (CompletionListener listener : listeners) {
            listener.onComplete(this);
        }
    }
}
