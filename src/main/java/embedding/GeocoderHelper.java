package embedding;

import android.location.Geocoder;
import android.view.View;

// SDK 33+ calls, kept apart so older versions never link them.
public final class GeocoderHelper {
    private GeocoderHelper() {
    }

    public static void geocode(Geocoder geocoder, String name, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocationName(name, 5, listener);
    }

    public static void fetchFromLocation(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(latitude, longitude, 5, listener);
    }

    // The text-input view handles stylus input itself, so automatic handwriting stays off.
    public static void configureView(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
