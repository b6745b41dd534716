/*
 * Adapts a MeasurementSession to the RemoteServiceApi interface. Calls that change state are
 * wrapped in task objects and submitted to the session without waiting, while property queries
 * call the session directly and return its result. The four string getters instead submit a
 * FutureSetter and block on a ResultFuture for a bounded time, then cast what arrives to String.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class RemoteServiceWrapper implements RemoteServiceApi {
    public final MeasurementSession service;

    public RemoteServiceWrapper(MeasurementSession service) {
        this.service = service;
    }

    @Override
    public final void beginAdUnitExposure(String name) {
        MeasurementSession session = this.service;
        // Begin and end use the same ExposureTask type, told apart only by its last argument, 0
        // here and 1 in endAdUnitExposure.
        session.submit(new ExposureTask(session, name, 0));
    }

    @Override
    public final void endAdUnitExposure(String name) {
        MeasurementSession session = this.service;
        session.submit(new ExposureTask(session, name, 1));
    }

    @Override
    public final void logEvent(String name, String event, Bundle bundle) {
        MeasurementSession session = this.service;
        // logEvent goes through AnalyticsTask, while logEventInternal uses EventLogTask.
        session.submit(new AnalyticsTask(session, name, event, bundle, 1));
    }

    @Override
    public final void logEventInternal(String name, String event, Bundle bundle) {
        MeasurementSession session = this.service;
        session.submit(new EventLogTask(session, name, event, bundle));
    }

    @Override
    public final void setConsent(Bundle bundle) {
        MeasurementSession session = this.service;
        session.submit(new ConsentTask(session, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String name, String event) {
        return this.service.queryConditionalProperties(name, event);
    }

    @Override
    public final Map getUserProperties(String name, String event, boolean z) {
        return this.service.queryUserProperties(name, event, z);
    }

    @Override
    public final int getMaxUserProperties(String name) {
        return this.service.getMaxUserPropertiesCount(name);
    }

    @Override
    public final long generateEventId() {
        // The id returned is the session's start time value.
        return this.service.getSessionStartTime();
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementSession session = this.service;
        ResultFuture future = new ResultFuture();
        // The integer chooses which value the FutureSetter places in the future, with 2, 4, 0 and
        // 1 across the getters; the caller then waits at most 500 ms.
        session.submit(new FutureSetter(session, future, (int) 2));
        return (String) ResultFuture.get(future.await(500L), String.class);
    }

    @Override
    public final String getCachedAppInstanceId() {
        MeasurementSession session = this.service;
        ResultFuture future = new ResultFuture();
        session.submit(new FutureSetter(session, future, (int) 4));
        return (String) ResultFuture.get(future.await(500L), String.class);
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementSession session = this.service;
        ResultFuture future = new ResultFuture();
        session.submit(new FutureSetter(session, future, (int) 0));
        // This getter waits only 50 ms, a tenth of the 500 ms the other three allow.
        return (String) ResultFuture.get(future.await(50L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementSession session = this.service;
        ResultFuture future = new ResultFuture();
        session.submit(new FutureSetter(session, future, (int) 1));
        return (String) ResultFuture.get(future.await(500L), String.class);
    }
}
