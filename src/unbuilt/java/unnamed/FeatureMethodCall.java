/*
 * Runs a registered method against a payload and routes its outcome into taskSource. The
 * constructor rejects type 2 calls whose method has autoResolve set. doExecute invokes the
 * listener held by registrationMethod with the payload and taskSource, sorting failures by kind,
 * and setFailedResult and onException also fail taskSource. notifyCallback records taskSource with
 * its delay flag in the dispatcher's map and attaches a main-executor listener to the task.
 * getFeatures and hasFeatures expose registrationMethod's features and autoResolve flag.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureMethodCall extends BaseStatusHandler {
    public final ReportSettings taskSource;
    public final Transaction registrationMethod;
    public final UndoStack featureTask;

    public FeatureMethodCall(int type, Transaction registrationMethod, ReportSettings taskSource, UndoStack featureTask) {
        super(type);
        this.taskSource = taskSource;
        this.registrationMethod = registrationMethod;
        this.featureTask = featureTask;
        if (type == 2 && registrationMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override // unnamed.BaseStatusHandler
    public final void doExecute(CacheEntry b) {
        try {
            ReportSettings taskSinData = this.taskSource;
            try {
                // Lets the checked catch clauses below compile whatever the callee declares.
                if (false) {
                    throw (DeadObjectException) null;
                }
                ((PairConsumer) ((TypedWrapper) this.registrationMethod.listenerHolder).value).accept(b.payload, taskSinData);
            } catch (DeadObjectException e) {
                // DeadObjectException is rethrown rather than turned into a status, so it reaches
                // the caller.
                throw e;
            } catch (RemoteException e) {
                // Any other RemoteException fails taskSource through setFailedResult with the
                // converted status.
                setFailedResult(BaseStatusHandler.toStatus(e));
            } catch (RuntimeException e2) {
                // Exceptions thrown by the invoked method fail taskSource directly.
                taskSinData.setException(e2);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override // unnamed.BaseStatusHandler
    public final void notifyCallback(Dispatcher2 de, boolean delay) {
        ((Map) de.secondary).put(this.taskSource, Boolean.valueOf(delay));
        Result2 task = this.taskSource.task;
        CallbackHolder2 holder2 = new CallbackHolder2(de, 20, this.taskSource);
        task.getClass();
        ExecutorAdapter executor = TaskExecutors.mainExecutor;
        final CollectorOwner listener = new CollectorOwner(executor, holder2);
        // The listener is registered before dispatch is called on the task.
        task.owner.addListener(listener);
        task.dispatch();
    }

    @Override // unnamed.BaseStatusHandler
    public final FeatureInfo[] getFeatures(CacheEntry b) {
        return (FeatureInfo[]) this.registrationMethod.features;
    }

    @Override // unnamed.BaseStatusHandler
    public final boolean hasFeatures(CacheEntry b) {
        return this.registrationMethod.autoResolve;
    }

    @Override // unnamed.BaseStatusHandler
    public final void setFailedResult(Status status) {
        // getClass throws NullPointerException if featureTask is null.
        this.featureTask.getClass();
        // Statuses with super_ set become StatusApiException, all others a plain ApiException.
        ApiException exception = status.super_ != null ? new StatusApiException(status) : new ApiException(status);
        this.taskSource.setException(exception);
    }

    @Override // unnamed.BaseStatusHandler
    public final void onException(RuntimeException e) {
        this.taskSource.setException(e);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
