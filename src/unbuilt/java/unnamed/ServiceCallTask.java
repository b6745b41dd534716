/*
 * Wraps one remote call on ExposureService, reached through owner, as a task in which kind picks
 * the method and how callback and payload are read. The general constructor takes kind from its
 * caller, while the others fix it at 1, 3 or 4 and fill the fields for that call. execute()
 * performs the call, and onFinish() completes the result handler with null for kinds 0 and 2 only.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceCallTask extends BaseTask {
    /**
     * Selects the branch in execute() and onFinish(); kinds 3 and 4 expect owner to be a
     * CallbackOwner, and the other kinds expect a Parent.
     */
    public final int kind;
    /**
     * Usually a ResultHandler; for kind 3 it holds the Activity, and for kind 1 any object that
     * gets wrapped for the health log.
     */
    public final Object callback;
    /**
     * Bundle for kinds 0 and 3, String for kinds 1 and 2, Activity for kind 4.
     */
    public final Object payload;
    public final Object owner;

    /**
     * Used for kinds 0 and 2; owner and parent are the same object, and true goes to the base
     * task.
     */
    public ServiceCallTask(Parent parent, Object object, ResultHandler consumer, int kind) {
        super(parent, true);
        this.kind = kind;
        this.payload = object;
        this.callback = consumer;
        this.owner = parent;
    }

    @Override
    public void onFinish() {
        // Only kinds 0 and 2 complete the handler with null here; the other kinds return without
        // touching callback.
        switch (this.kind) {
            case 0:
                ((ResultHandler) this.callback).complete(null);
                return;
            case 2:
                ((ResultHandler) this.callback).complete(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void execute() throws RemoteException {
        switch (this.kind) {
            case 0:
                ExposureService service = ((Parent) this.owner).service;
                // Throws before the remote call if the owner's service is not set; every branch
                // does the same.
                Preconditions.checkNotNull(service);
                service.performAction((Bundle) this.payload, (ResultHandler) this.callback, startWallTime);
                return;
            case 1:
                ExposureService service2 = ((Parent) this.owner).service;
                Preconditions.checkNotNull(service2);
                // Sends the fixed payload text with the callback wrapped, plus two wrapped nulls;
                // level 5 is passed unchanged.
                service2.logHealthData(5, (String) this.payload, new ObjectWrapperUtil(this.callback), new ObjectWrapperUtil(null), new ObjectWrapperUtil(null));
                return;
            case 2:
                ExposureService service3 = ((Parent) this.owner).service;
                Preconditions.checkNotNull(service3);
                service3.getMaxUserProperties((String) this.payload, (ResultHandler) this.callback);
                return;
            case 3:
                // Forwards at most one entry from the saved state: a null payload sends null, and
                // a payload without the key or with a non-Bundle value sends an empty Bundle.
                String str = "com.google.app_measurement.screen_service";
                Bundle bundle = null;
                if (((Bundle) this.payload) != null) {
                    bundle = new Bundle();
                    if (((Bundle) this.payload).containsKey(str)) {
                        Object obj = ((Bundle) this.payload).get(str);
                        if (obj instanceof Bundle) {
                            bundle.putBundle(str, (Bundle) obj);
                        }
                    }
                }
                // Kinds 3 and 4 reach the service through the CallbackOwner's parent.
                ExposureService service4 = ((Parent) ((CallbackOwner) this.owner).parent).service;
                Preconditions.checkNotNull(service4);
                service4.onActivityCreated(new ObjectWrapperUtil((Activity) this.callback), bundle, startElapsedTime);
                return;
            default:
                ExposureService service5 = ((Parent) ((CallbackOwner) this.owner).parent).service;
                Preconditions.checkNotNull(service5);
                service5.onActivitySaveInstanceState(new ObjectWrapperUtil((Activity) this.payload), (ResultHandler) this.callback, startElapsedTime);
                return;
        }
    }

    /**
     * Kind 4 puts the activity in payload and the handler in callback.
     */
    public ServiceCallTask(CallbackOwner mc, Activity activity, ResultHandler consumer) {
        super((Parent) mc.parent, true);
        this.kind = 4;
        this.payload = activity;
        this.callback = consumer;
        this.owner = mc;
    }

    /**
     * Kind 3 puts the saved-state bundle in payload and the activity in callback.
     */
    public ServiceCallTask(CallbackOwner mc, Bundle bundle, Activity activity) {
        super((Parent) mc.parent, true);
        this.kind = 3;
        this.payload = bundle;
        this.callback = activity;
        this.owner = mc;
    }

    /**
     * Kind 1 is the only constructor that passes false to the base task, and it always logs the
     * same fixed message.
     */
    public ServiceCallTask(Parent parent, Object consumer) {
        super(parent, false);
        this.kind = 1;
        this.payload = "Error with data collection. Data lost.";
        this.callback = consumer;
        this.owner = parent;
    }
}
