/*
 * Writes a location update registration in a fixed order: operation, params, listener and callback
 * binders, pending intent, result binder, then tag.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;

// Sent with transaction 59; the service answers result with the registration's Status.
public class UpdateRegistration extends ParcelWriter.Fields {
    public UpdateRegistration(int operation, RequestParams params, IBinder listener, IBinder callback,
            PendingIntent intent, IBinder result, String tag) {
        super(out -> {
            out.writeInt(operation);
            // A null params or intent writes only a 0 marker with no body.
            ParcelWriter.write(out, params);
            out.writeStrongBinder(listener);
            out.writeStrongBinder(callback);
            ParcelWriter.write(out, intent);
            out.writeStrongBinder(result);
            out.writeString(tag);
        });
    }
}
