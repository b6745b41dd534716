/*
 * Immutable holder grouping a request, a report listener and a GservicesCache so they travel
 * together as one value.
 */
package unnamed;

public final class RequestBundle {
    public final RequestData request;
    public final ReportListener response;
    public final GservicesCache config;
    
    public RequestBundle(RequestData request, ReportListener response, GservicesCache config) {
        this.request = request;
        this.response = response;
        this.config = config;
    }
}
