package tasks;

import com.google.android.gms.common.api.Status;

public interface TaskHandle {
    // null while the task is pending.
    Status getStatus();
}
