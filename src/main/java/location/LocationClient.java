/*
 * Bundles three things: the feature list given at construction, a LocationService proxy over the
 * given binder, and a mutable map from listener keys to callback transports that callers fill and
 * read.
 */
package location;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import apicall.ListenerBox;
import common.Feature;

// A connected location client: the service's features and one transport per listener key.
public class LocationClient {
    public final Map<ListenerBox.Key, CallbackTransport> listenerTransports = new HashMap<>();
    private final Feature[] features;
    private final LocationService service;

    public LocationClient(IBinder binder, Feature... features) {
        this.features = features;
        // The proxy is created once here and returned by every service() call.
        this.service = new LocationService(binder);
    }

    public Feature[] availableFeatures() {
        return features;
    }

    public LocationService service() {
        return service;
    }
}
