package location;

import android.location.Location;
import android.location.LocationListener;

import apicall.ListenerBox;

// The box a transport delivers to; accept() swaps currentBox under this object's lock.
public class CallbackSource {
    public ListenerBox currentBox;

    public CallbackSource(ListenerBox box) {
        currentBox = box;
    }

    public synchronized ListenerBox holder() {
        return currentBox;
    }

    // A cleared box has no listener and drops the location.
    void deliver(Location location) {
        Object listener = holder().listener;
        if (listener != null) {
            ((LocationListener) listener).onLocationChanged(location);
        }
    }
}
