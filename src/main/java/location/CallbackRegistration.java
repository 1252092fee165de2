package location;

import android.app.PendingIntent;
import android.os.IBinder;

// Sent with transaction 88; replaced is the transport it takes over from, if any.
public class CallbackRegistration extends ParcelWriter.Fields {
    public CallbackRegistration(int type, IBinder replaced, IBinder binder, PendingIntent intent, String tag) {
        super(out -> {
            out.writeInt(type);
            out.writeStrongBinder(replaced);
            out.writeStrongBinder(binder);
            ParcelWriter.write(out, intent);
            out.writeString(tag);
        });
    }
}
