package location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

// The binder the service calls back with each location (written as by ParcelWriter).
public class CallbackTransport extends Binder {
    public final CallbackSource source;

    public CallbackTransport(CallbackSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (data.readInt() != 0) {
            source.deliver(Location.CREATOR.createFromParcel(data));
        }
        return true;
    }
}
