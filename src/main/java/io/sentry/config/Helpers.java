/*
 * Static helpers shared across packages: argument checks, the current time, UTC ISO-8601
 * timestamps that readReport parses, and geocoder Address to placemark maps.
 */
package io.sentry.config;

import android.location.Address;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Helpers {
    private Helpers() {
    }

    // Null check for required arguments.
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static Date currentDate() {
        return new Date();
    }

    /**
     * A new SimpleDateFormat per call, as instances are not thread-safe; the UTC zone is what
     * makes the literal 'Z' correct, and SSS gives three millisecond digits.
     */
    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatIso(Date date) {
        return iso().format(date);
    }

    /**
     * Throws ParseException when the start of text does not fit the pattern; fields are read as
     * UTC.
     */
    public static Date parseIso(String text) throws ParseException {
        return iso().parse(text);
    }

    // Geocoder addresses as placemark maps.
    public static List<Map<String, String>> toPlacemarks(List<Address> addresses) {
        List<Map<String, String>> placemarks = new ArrayList<>(addresses.size());
        for (Address address : addresses) {
            Map<String, String> placemark = new HashMap<>();
            placemark.put("name", address.getFeatureName());
            placemark.put("street", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
            placemark.put("isoCountryCode", address.getCountryCode());
            placemark.put("country", address.getCountryName());
            placemark.put("thoroughfare", address.getThoroughfare());
            placemark.put("subThoroughfare", address.getSubThoroughfare());
            placemark.put("postalCode", address.getPostalCode());
            placemark.put("administrativeArea", address.getAdminArea());
            placemark.put("subAdministrativeArea", address.getSubAdminArea());
            placemark.put("locality", address.getLocality());
            placemark.put("subLocality", address.getSubLocality());
            placemarks.add(placemark);
        }
        return placemarks;
    }
}
