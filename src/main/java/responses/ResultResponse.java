/*
 * Carries the Status that StatusCallback hands to its completion source.
 */
package responses;

import com.google.android.gms.common.api.Status;

public class ResultResponse {
    public final Status status;

    public ResultResponse(Status status) {
        this.status = status;
    }
}
