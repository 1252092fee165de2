/*
 * Completes a CompletionSource with a ResultResponse for the Status the service sends. When that
 * status is not a success, it runs the optional failure action, which is how ResultForwarder
 * clears its listener.
 */
package location;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import responses.ResultResponse;
import tasks.CompletionSource;

// The binder the service answers with a Status (written as by ParcelWriter); it completes source.
public class StatusCallback extends Binder {
    private final Runnable onFailure;
    private final CompletionSource source;

    public StatusCallback(Runnable onFailure, CompletionSource source) {
        this.onFailure = onFailure;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // A missing status is taken as an internal error, so the source is still completed and the
        // failure action runs.
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
        source.setResult(new ResultResponse(status));
        if (onFailure != null && !status.isSuccess()) {
            onFailure.run();
        }
        return true;
    }
}
