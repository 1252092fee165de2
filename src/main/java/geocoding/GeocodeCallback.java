package geocoding;

import java.util.List;

// Receives the addresses of a geocoder lookup, or its error message.
public interface GeocodeCallback {
    void onGeocode(List<?> addresses);

    void onError(String message);
}
