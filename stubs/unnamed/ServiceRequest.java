package unnamed;

/** Play services' GetServiceRequest: which service is asked for. */
public final class ServiceRequest {
    public final int serviceId;

    public ServiceRequest(int serviceId) {
        this.serviceId = serviceId;
    }
}
