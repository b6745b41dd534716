/*
 * Runs one Activity lifecycle callback on a session's ExposureService, as a TimedTask. The
 * constructor records which callback through an int type. execute() later reads the session's
 * service from the holder, checks that it is not null, wraps the activity in an ObjectWrapperUtil
 * and passes the inherited startElapsedTime along with it.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityLifecycleTask extends TimedTask {
  public final Activity activity;
  public final SessionHolder holder;
  public final int type;

  public ActivityLifecycleTask(SessionHolder securePreferencesHolder, Activity activity, int i) {
    // Casts the holder's session to MeasurementSession and passes it to TimedTask together with
    // the flag true.
    super((MeasurementSession) securePreferencesHolder.session, true);
    type = i;
    // Every branch stores the same two fields. The type value alone decides which callback runs
    // later, and type 0 falls to the default branch here.
    switch(i) {
      case 1:
        this.activity = activity;
        holder = securePreferencesHolder;
        break;
      case 2:
        this.activity = activity;
        holder = securePreferencesHolder;
        break;
      case 3:
        this.activity = activity;
        holder = securePreferencesHolder;
        break;
      case 4:
        this.activity = activity;
        holder = securePreferencesHolder;
        break;
      default:
        this.activity = activity;
        holder = securePreferencesHolder;
        break;
    }
  }

  @Override
  public final void execute() throws RemoteException {
    // Type codes: 0 means resumed, 1 started, 2 stopped and 3 paused. Any other value, including
    // 4, sends onActivityDestroyed.
    switch(type) {
      case 0:
        // The service is read from the session when the task runs, not when it is built, so it
        // reflects the session's current state.
        ExposureService exposureService = ((MeasurementSession) holder.session).exposureService;
        Checks.checkNotNull(exposureService);
        Activity activity2 = activity;
        exposureService.onActivityResumed(new ObjectWrapperUtil(activity2), startElapsedTime);
        return;
      case 1:
        ExposureService exposureService2 = ((MeasurementSession) holder.session).exposureService;
        Checks.checkNotNull(exposureService2);
        Activity activity3 = activity;
        exposureService2.onActivityStarted(new ObjectWrapperUtil(activity3), startElapsedTime);
        return;
      case 2:
        ExposureService exposureService3 = ((MeasurementSession) holder.session).exposureService;
        Checks.checkNotNull(exposureService3);
        Activity activity4 = activity;
        exposureService3.onActivityStopped(new ObjectWrapperUtil(activity4), startElapsedTime);
        return;
      case 3:
        ExposureService exposureService4 = ((MeasurementSession) holder.session).exposureService;
        Checks.checkNotNull(exposureService4);
        Activity activity5 = activity;
        exposureService4.onActivityPaused(new ObjectWrapperUtil(activity5), startElapsedTime);
        return;
      default:
        ExposureService exposureService5 = ((MeasurementSession) holder.session).exposureService;
        Checks.checkNotNull(exposureService5);
        Activity activity6 = activity;
        exposureService5.onActivityDestroyed(new ObjectWrapperUtil(activity6), startElapsedTime);
        return;
    }
  }
}
