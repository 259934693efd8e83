/*
 * Binder proxy that sends a service request to a remote broker. getService writes the broker
 * interface token, the callbacks binder, a presence marker and the parceled request, sends them as
 * transaction 46, and rethrows any exception the reply reports. Both parcels are recycled whether
 * the call succeeds or fails. Any Throwable, checked or not, propagates unwrapped through rethrow.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void getService(ServiceCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callbacks);
                byte present = 1;

                // The 1 marks the request as present, ahead of the fields that ParcelWriter
                // writes.
                data.writeInt(present);
                ParcelWriter.write(request, data, 0);
                byte code = 46;
                IBinder remote = this.binder;
                byte flags = 0;

                remote.transact(code, data, reply, flags);
                reply.readException();
                return;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
