package unnamed;

import android.os.Parcel;

/** Play services' GetServiceRequest writer (its CREATOR's writeToParcel). */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void write(ServiceRequest request, Parcel parcel, int flags) {
        parcel.writeInt(request.serviceId);
    }
}
