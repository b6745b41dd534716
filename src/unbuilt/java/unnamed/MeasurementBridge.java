/*
 * Adapter that implements MeasurementApiBase by forwarding every call, with the same arguments, to
 * one MeasurementDelegate and returning its result unchanged. It adds no checks, caching or
 * conversion. Its behaviour on null arguments, empty bundles or failures is whatever the delegate
 * does.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge extends MeasurementApiBase {
    /**
     * Set once in the constructor and never null-checked; a null delegate makes every method throw
     * NullPointerException.
     */
    public final MeasurementDelegate delegate;

    public MeasurementBridge(MeasurementDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        // Returned Map and List objects are passed back without being copied here, so a caller's
        // changes reach whatever the delegate handed out.
        return delegate.getUserProperties(origin, prefix, includeInternal);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle) {
        delegate.setConditionalProperty(bundle);
    }

    @Override
    public final List getConditionalProperties(String origin, String prefix) {
        return delegate.getConditionalProperties(origin, prefix);
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        delegate.logEvent(origin, name, bundle);
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final long getTimestamp() {
        // The timestamp comes straight from the delegate; this class keeps no clock of its own.
        return delegate.getTimestamp();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final void clearConditionalProperty(String name) {
        delegate.clearConditionalProperty(name);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    @Override
    public final void setDefaultEventParameters(String origin, String name, Bundle bundle) {
        delegate.setDefaultEventParameters(origin, name, bundle);
    }
}
