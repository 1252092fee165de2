package errors;

import android.util.Log;
import java.util.ArrayList;
import platformmessages.ChannelError;

public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    // [code, message, details]; any other throwable gives its class, text, cause and stack trace.
    public static ArrayList wrapError(Throwable error) {
        ArrayList list = new ArrayList(3);
        if (error instanceof ChannelError) {
            list.add(((ChannelError) error).code);
            list.add(error.getMessage());
            list.add(((ChannelError) error).details);
        } else {
            list.add(error.getClass().getSimpleName());
            list.add(error.toString());
            list.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        return list;
    }
}
