package geocoding;

import android.location.Address;
import android.location.Geocoder;
import java.util.List;

// Passes the answer of the SDK 33 asynchronous Geocoder lookups on to a GeocodeCallback.
// kind (0 address lookups, 1 coordinate lookups) only names the caller: both forward alike.
public final class GeocodeCallbackWrapper implements Geocoder.GeocodeListener {
    private final GeocodeCallback callback;

    public GeocodeCallbackWrapper(GeocodeCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        callback.onGeocode(addresses);
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }
}
