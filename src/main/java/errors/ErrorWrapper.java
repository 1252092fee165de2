/*
 * Flattens a ChannelError into a three-slot list; a null code, message or details still takes its
 * slot, so positions never shift.
 */
package errors;

import java.util.ArrayList;
import platformmessages.ChannelError;

public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    // [code, message, details].
    public static ArrayList wrapError(ChannelError error) {
        ArrayList list = new ArrayList(3);
        list.add(error.code);
        list.add(error.getMessage());
        list.add(error.details);
        return list;
    }
}
