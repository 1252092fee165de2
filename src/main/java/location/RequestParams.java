/*
 * A send-only Parcelable of location request options: the request with its null marker, a tag,
 * four booleans as one array, then the maximum wait time.
 */
package location;

import com.google.android.gms.location.LocationRequest;

public class RequestParams extends ParcelWriter.Fields {
    public RequestParams(LocationRequest request, String tag, boolean hideFromAppOps, boolean forceCoarse,
            boolean exemptFromThrottle, boolean bypass, long maxWaitTime) {
        super(out -> {
            ParcelWriter.write(out, request);
            out.writeString(tag);
            out.writeBooleanArray(new boolean[] {hideFromAppOps, forceCoarse, exemptFromThrottle, bypass});
            out.writeLong(maxWaitTime);
        });
    }
}
