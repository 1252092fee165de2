// Stand-in for the Play services location service behind LocationClient's IBinder.
package location;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

// Reads back a registration (88 or 59) and answers its status binder with `answer`.
public class LocationServiceBinder extends Binder {
    public Status answer = Status.RESULT_SUCCESS;
    public int code, type;
    public IBinder replaced, transport, answered;
    public LocationRequest request;
    public String tag;
    public long maxWaitTime;

    @Override
    protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) throws RemoteException {
        in.enforceInterface(LocationService.DESCRIPTOR);
        this.code = code;
        in.readInt();
        type = in.readInt();
        if (code == 88) {
            replaced = in.readStrongBinder();
            transport = in.readStrongBinder();
            in.readInt();
            tag = in.readString();
            in.readInt();
            request = LocationRequest.CREATOR.createFromParcel(in);
            answered = in.readStrongBinder();
        } else {
            in.readInt();
            in.readInt();
            request = LocationRequest.CREATOR.createFromParcel(in);
            in.readString();
            in.createBooleanArray();
            maxWaitTime = in.readLong();
            in.readStrongBinder();
            transport = in.readStrongBinder();
            in.readInt();
            answered = in.readStrongBinder();
            tag = in.readString();
        }
        Parcel status = Parcel.obtain();
        ParcelWriter.write(status, answer);
        // Answers at once with the set status and never calls the transport with a location,
        // unlike the Play services location service, which keeps the registration.
        answered.transact(1, status, null, FLAG_ONEWAY);
        status.recycle();
        reply.writeNoException();
        return true;
    }
}
