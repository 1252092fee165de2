// Stand-in for the device's geocoding service under Robolectric: a shadow of android.location.Geocoder
// that answers from the places a run registers; for coordinates, those within RADIUS, nearest first.

package device;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static final List<Address> PLACES = new ArrayList<>();
    // How near a place must be to the coordinates asked for, in degrees.
    static final double RADIUS = 0.1;
    // When set, every lookup fails with this message.
    public static String error;
    // The locale of the last Geocoder that looked something up.
    public static Locale lastLocale;

    @RealObject
    private Geocoder real;

    public static Address place(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setFeatureName(line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        PLACES.add(address);
        return address;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
        lastLocale = ReflectionHelpers.getField(real, "mLocale");
        List<Address> found = new ArrayList<>();
        for (Address address : PLACES) {
            if (address.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)) && found.size() < max) {
                found.add(address);
            }
        }
        answer(listener, found);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
        lastLocale = ReflectionHelpers.getField(real, "mLocale");
        List<Address> found = new ArrayList<>(PLACES);
        found.removeIf(a -> distance(a, latitude, longitude) > RADIUS);
        found.sort((a, b) -> Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        answer(listener, found.subList(0, Math.min(max, found.size())));
    }

    private static double distance(Address a, double latitude, double longitude) {
        return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
    }

    private static void answer(Geocoder.GeocodeListener listener, List<Address> found) {
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onGeocode(found);
        }
    }
}
