/*
 * Sends one MethodResult reply per callback: a nonempty address list becomes placemark maps via
 * Helpers.toPlacemarks, a null or empty list becomes a NOT_FOUND error, and a geocoder failure
 * becomes an IO_ERROR.
 */
package geocoding;

import java.util.List;
import java.util.Locale;
import methodchannel.MethodResult;

// Answers "placemarkFromCoordinates" with the placemark maps of the addresses found.
public final class PlacemarkListener implements GeocodeCallback {
    private final MethodResult result;
    private final double latitude;
    private final double longitude;

    public PlacemarkListener(MethodResult result, double latitude, double longitude) {
        this.result = result;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onGeocode(List<?> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            result.success(io.sentry.config.Helpers.toPlacemarks((List) addresses));
        } else {
            // Locale.ENGLISH keeps a period as the decimal mark, and %f prints six decimals, so
            // latitude 1.5 appears as 1.500000.
            result.error("NOT_FOUND", String.format(Locale.ENGLISH,
                    "No address information found for supplied coordinates (latitude: %f, longitude: %f).", latitude, longitude), null);
        }
    }

    @Override
    public void onError(String message) {
        result.error("IO_ERROR", message != null ? message : "Unknown error occurred", null);
    }
}
