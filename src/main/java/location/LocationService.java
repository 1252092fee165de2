/*
 * A binder proxy for the remote location manager service, built through BaseProxy with that
 * service's interface descriptor.
 */
package location;

import android.os.IBinder;

import binder.BaseProxy;

public class LocationService extends BaseProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
