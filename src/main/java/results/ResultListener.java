/*
 * Receives a ResultResponse carrying the Status of a finished call.
 */
package results;

import responses.ResultResponse;

public interface ResultListener {
    void setResult(ResultResponse response);
}
