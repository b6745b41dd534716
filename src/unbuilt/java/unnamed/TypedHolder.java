/*
 * Holds one untyped value whose meaning is fixed by the integer type chosen at construction, and
 * implements many callback interfaces whose methods each cast that value to what they expect. A
 * method called on a holder built for another purpose fails with ClassCastException, or
 * NullPointerException where value is null, so each type must be paired with its matching methods.
 * Type 13 keeps a status per ConsentType, with a string round trip through toString and
 * fromString. Type 12 wraps a one-shot latch, and the shared INSTANCE caches an AppStorage. The
 * type switches in onFailure, onNext, onMessage and onEvent pick the behaviour for each purpose.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BadParcelableException;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TypedHolder implements TaskCallback, HoverListener, ResultListener4, ValueCallback2, EngineListener, Finishable, ObjectSupplier2, ResultListener3, OverlayHandler, Action, EventReceiver, ConfigSource, WebViewClientListener, ResultCallback2, Provider5 {
    /**
     * Built with type 1, which leaves value null until getInstance fills it.
     */
    public static final TypedHolder INSTANCE = new TypedHolder(1);
    public final int type;
    public Object value;

    public TypedHolder(Handler handler) {
        this.type = 14;
        this.value = new HandlerPoster(handler, 1);
    }

    public TypedHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the caller's map do not reach
     * this holder.
     */
    public TypedHolder(EnumMap enumMap) {
        this.type = 13;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.value = enumMap2;
        enumMap2.putAll(enumMap);
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Creates the AppStorage once under the INSTANCE lock, preferring the application context and
     * falling back to the given context when that is null; every later call returns the same
     * object.
     */
    public static AppStorage getInstance(Context context) {
        TypedHolder typedHolder = INSTANCE;
        AppStorage storage;
        synchronized (typedHolder) {
            if (((AppStorage) typedHolder.value) == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                typedHolder.value = new AppStorage(context);
            }
            storage = (AppStorage) typedHolder.value;
        }
        return storage;
    }

    public void postResponse(AssetRequest request, AssetResponse response, TaskRunnable runnable) {
        // The completed flag is set under the request's own lock before anything is posted, so the
        // runnable on the handler's thread sees the request already marked done.
        synchronized (request.lock) {
            request.completed = true;
        }
        request.trace("post-response");
        ((HandlerPoster) this.value).handler.post(new TaskRunnable4(request, response, runnable, 11, false));
    }

    @Override
    public void cancelPending(HoverSource source, HoverItem item) {
        ((HoverMenuController) this.value).handler.removeCallbacksAndMessages(source);
    }

    @Override
    public void scheduleNext(HoverSource source, HoverItem item) {
        HoverMenuController controller = (HoverMenuController) this.value;
        Handler handler = controller.handler;
        // All pending callbacks are dropped first, so at most one enter task is queued at a time.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = controller.entries;
        int size = entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            // Finds the source by identity, not equals; a source missing from entries schedules
            // nothing.
            if (source == ((HoverEntry) entries.get(i)).source) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        i++;
        // The task gets the entry after the source, or null when the source is last: with entries
        // [A, B, C], source B yields C and source C yields null.
        HoverEntry nextEntry = i < entries.size() ? (HoverEntry) entries.get(i) : null;
        HoverEnterTask task = new HoverEnterTask(this, nextEntry, item, source, 0);
        long time = SystemClock.uptimeMillis() + 200L;
        // Runs 200 ms later on the uptime clock, with the source as token so cancelPending can
        // remove it.
        controller.handler.postAtTime(task, source, time);
    }

    public TypedHolder(EditText editText) {
        this.type = 5;
        // A null editText is rejected here, before the ArrayFactory is built.
        GeneralUtils.checkNotNull(editText, "editText cannot be null");
        this.value = new ArrayFactory(editText, 0);
    }

    /**
     * Parses the form toString writes: '1', then one status character per ConsentType in
     * declaration order. Characters matching no status become UNSET. Input without the leading
     * '1', or no longer than the type count, gives an empty map.
     */
    public static TypedHolder fromString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // With N consent types the string needs at least N + 1 characters, for example 4 when N is
        // 3; characters past position N are never read.
        if (str.length() > ConsentType.values().length && str.charAt(0) == '1') {
            int i = 1;
            for (ConsentType consentType : ConsentType.values()) {
                int i3 = i + 1;
                char charAt = str.charAt(i);
                ConsentStatus consentStatus = ConsentStatus.UNSET;
                ConsentStatus[] values = ConsentStatus.values();
                int length = values.length;
                int i4 = 0;
                while (true) {
                    if (i4 >= length) {
                        break;
                    }
                    ConsentStatus consentStatus2 = values[i4];
                    // The first status whose type character equals the read character wins.
                    if (consentStatus2.type == charAt) {
                        consentStatus = consentStatus2;
                        break;
                    }
                    i4++;
                }
                enumMap.put(consentType, consentStatus);
                i = i3;
            }
            return new TypedHolder(enumMap);
        }
        return new TypedHolder(13);
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other code
     * stores UNSET.
     */
    public void setConsentFromCode(ConsentType consentType, int i) {
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    consentStatus = ConsentStatus.MANIFEST;
                } else if (i != 0) {
                    if (i == 30) {
                        consentStatus = ConsentStatus.INITIALIZATION;
                    }
                } else {
                    consentStatus = ConsentStatus.API;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.value).put(consentType, consentStatus);
    }

    /**
     * Reads the stored counter (0 when absent) and writes its successor in one transaction,
     * wrapping Integer.MAX_VALUE to 0; the class lock keeps callers in this process from reading
     * the same value.
     */
    public int nextJobSchedulerId(int i) {
        int result;
        synchronized (TypedHolder.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.value;
            workDatabase.beginTransaction();
            int current;
            try {
                Long stored = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                result = 0;
                current = stored != null ? stored.intValue() : 0;
                int next = current == Integer.MAX_VALUE ? 0 : current + 1;
                workDatabase.preferenceDao().insertPreference(new xd0("next_job_scheduler_id", next));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // An in-range value is returned: stored 5 with i = 10 returns 5 and leaves 6. Out of
            // range, the counter is reset to 1 and 0 is returned: stored 11 with i = 10 returns 0
            // and leaves 1.
            if (current >= 0 && current <= i) {
                result = current;
            } else {
                ((WorkDatabase) this.value).preferenceDao().insertPreference(new xd0("next_job_scheduler_id", 1));
            }
        }
        return result;
    }

    public void setStatus(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.value).put(consentType, consentStatus);
    }

    @Override
    public Object get3() {
        // Returns "{}" when no configuration has been stored.
        return ((SharedPreferences) this.value).getString("flag_configuration", "{}");
    }

    @Override
    public String toString() {
        // For type 13 the result is always one character longer than the number of consent types,
        // with missing entries written as UNSET, which is the shape fromString accepts; other
        // types fall back to Object.toString.
        switch (this.type) {
            case 13:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.value).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.type);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 29 returns without assigning, so value keeps its default null just as in the default
     * branch.
     */
    public TypedHolder(int i) {
        this.type = i;
        switch (i) {
            case 12:
                this.value = new CountDownLatch(1);
                return;
            case 13:
                this.value = new EnumMap(ConsentType.class);
                return;
            case 29:
                return;
            default:
                this.value = null;
                return;
        }
    }

    /**
     * The type-12 latch starts at one, so the first of finish, onException or onValue releases any
     * waiters and later calls have no further effect.
     */
    @Override
    public void finish() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onLog(String str, int i, String str2, boolean z) {
        ((CancelableFuture) this.value).completeWrapped();
    }

    @Override
    public void onException(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Throws IllegalStateException when no delegate has been set, rather than returning null.
     */
    @Override
    public Object getValue() {
        Provider5 provider5 = (Provider5) this.value;
        if (provider5 != null) {
            return provider5.getValue();
        }
        throw new IllegalStateException();
    }

    /**
     * For type 23 the counter is set to -1 here and to 1 in onNext, so it records whether the
     * outcome failed or succeeded; type 21 drops the pending task either way.
     */
    @Override
    public void onFailure(Throwable th) {
        switch (this.type) {
            case 21:
                SafeBrowsingManager.pendingTasks.remove((DescriptorResult) this.value);
                return;
            case 23:
                ((AtomicInteger) ((BaseConnectionMonitor) this.value).counter).set(-1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(ReleaseController controller) {
        ((AtomicReference) this.value).set(controller);
    }

    @Override
    public void onValue(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onTaskResult(AppSetIdTask appSetIdTask) {
        // An exception is converted to a code through yk.goto_. With no exception, success calls
        // onError with null and failure reports the task's result id.
        Exception exception = appSetIdTask.getException();
        if (exception == null) {
            if (appSetIdTask.successful) {
                ((ErrorHandler) this.value).onError(null);
            } else {
                ((ErrorHandler) this.value).notifyError(appSetIdTask.getResultId());
            }
        } else {
            ((ErrorHandler) this.value).notifyError(yk.goto_(exception));
        }
    }

    @Override
    public void onMessage(BroadcastAction action) {
        // Type 19 forwards the payload to a MeasurementCallback, any other type to an
        // AdServiceCallback; a RemoteException is logged and not rethrown.
        switch (this.type) {
            case 19:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((MeasurementCallback) this.value).onResult(action.getPayload());
                    return;
                } catch (RemoteException e) {
                    Logger4.error("", e);
                    return;
                }
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((AdServiceCallback) this.value).dispatch(action.getPayload());
                    return;
                } catch (RemoteException e2) {
                    Logger4.error("", e2);
                    return;
                }
        }
    }

    @Override
    public void invoke2() {
        Logger4.debug("Rejecting reference for JS Engine.");
        // value must be a JsEngineReference; its result receives a new, message-less Exception.
        BaseConnectionMonitor monitor = (JsEngineReference) this.value;
        Exception exception = new Exception();
        ((f02) monitor.result).new_(exception);
    }

    public void addListener(MeasurementEventListener eventListener) {
        Parent parent = (Parent) this.value;
        EventListenerWrapper wrapper;
        // Duplicates, matched by equals on the registered listener, are logged and ignored. The
        // pair is recorded under the lock, while the remote registration happens outside it.
        synchronized (parent.listeners) {
            for (int i = 0; i < parent.listeners.size(); i++) {
                if (eventListener.equals(((Pair) parent.listeners.get(i)).first)) {
                    Log.w(parent.tag, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new EventListenerWrapper(eventListener);
            parent.listeners.add(new Pair(eventListener, wrapper));
        }
        // A direct registration returns at once. With no service, or after any of the listed
        // exceptions, registration is retried on the dynamite thread.
        if (parent.measurementService != null) {
            try {
                parent.measurementService.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(parent.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        parent.runOnDynamiteThread(new RegisterListenerTask(parent, wrapper, 1));
    }

    @Override
    public void onEvent(Object obj) {
        switch (this.type) {
            case 17:
                // Type 17 marks the client pending only when the owner's type is active; otherwise
                // the event is ignored.
                if (((TaskHost) obj).owner.type.isActive()) {
                    ((RequestClient) this.value).pending = 1;
                    return;
                }
                return;
            case 26:
                ((ValueCallback4) obj).onResult(qi1.instanceof_(12, ((AdShowException) this.value).getMessage(), null));
                return;
            default:
                ((ResultCallback3) obj).onResult((ResultPayload) this.value);
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        switch (this.type) {
            case 21:
                SafeBrowsingManager.pendingTasks.remove((DescriptorResult) this.value);
                return;
            case 23:
                ((AtomicInteger) ((BaseConnectionMonitor) this.value).counter).set(1);
                return;
            default:
                String string = (String) obj;
                Reference2 reference2 = (Reference2) this.value;
                LogDispatcher logDispatcher = reference2.logDispatcher;
                RequestParams params = reference2.params;
                List paramList = params.list;
                ArrayList list = reference2.listBuilder.buildList(reference2.origin, params, false, "", string, paramList);
                // Request level is 1 unless the codec registry is enabled for this key, in which
                // case it is 2.
                int i = 1;
                if (DependencyRegistry.INSTANCE.codecRegistry.isEnabledFor(reference2.key)) {
                    i = 2;
                }
                logDispatcher.requestAll(i, list);
                return;
        }
    }
}
