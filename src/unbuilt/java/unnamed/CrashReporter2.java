/*
 * Holds several unrelated roles in one class, chosen by the int `type` that each constructor
 * fixes, with the five Object fields cast to different things in each role. In the crash-reporting
 * role, `getInstance` and `getMainThreadInstance` build a shared reporter under `lock` and chain
 * it into uncaught-exception handling; `reportFailure` then filters, samples and sends reports on
 * a background executor. In the ad-loader role, `onLoadSuccess` and `onLoadFailure` update the
 * loader under its own monitor, notify the listener and callback, and report the outcome. In the
 * service-client role, the constructor starts a thread and connects, and the connection callbacks
 * each put one settings record into a queue. Other roles are a key-primitive set builder, a
 * stack-frame builder, a font-request description, a supplier, a native-ad asset wrapper and a
 * component builder.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A method works only on an instance made by a constructor that stored the types the method casts
 * its fields to. Calling it on any other role fails with a ClassCastException or a
 * NullPointerException.
 */
public final class CrashReporter2 implements ErrorReporter, Supplier2, ExprBuilder, OverlayListener, ViewListener, ScrollListener, Callback {
    /**
     * One monitor guards both singleton fields, so concurrent first calls to either accessor
     * create at most one object for that field.
     */
    public static final Object lock = new Object();
    /**
     * Once set, this holds either a real reporter or the WebViewBridge placeholder. It is never
     * reset, so flags are read only on the first call.
     */
    public static ErrorReporter instance;
    public static ErrorReporter mainThreadInstance;
    /**
     * Constructors set 0, 1, 2, 3, 4, 5, 9 or 10, and the six-argument constructor sets any value.
     * The switches only test for 2, 6 and 7.
     */
    public final int type;
    /**
     * In the crash-reporter role this is the monitor for the thread map in `data`. In the
     * service-client role it is the ConnectionListener, and in the loader roles it is the
     * ResultCallback4.
     */
    public Object handler;
    /**
     * In the crash-reporter role this is a Context. In the loader roles it is the optional Client,
     * and in the key-set role it is the prefix map.
     */
    public Object context;
    /**
     * In the crash-reporter role this is the WeakHashMap of registered threads. In the loader
     * roles it is the MessageBuilder reused for the result report.
     */
    public Object data;
    /**
     * In the crash-reporter role this is the AdSdkVersion whose name and debug flag go into
     * reports. In the loader roles it is the loader whose monitor serializes callbacks.
     */
    public Object holder;
    /**
     * In the crash-reporter role this is the executor that sends pings. In the service-client role
     * it is the result queue, and in the key-set role it is the primary entry.
     */
    public Object executor;

    /**
     * Every field stays null here. `close` then finds no client and returns without disconnecting.
     */
    public CrashReporter2() {
        this.type = 1;
    }

    /**
     * Builds a record that has only the long value 32768 set. The service-client callbacks enqueue
     * it when no real response arrives, so a consumer blocked on the queue still receives one
     * element.
     */
    public static SettingsStore buildEmptyRequest() {
        ProtoMessage10 builder = SettingsStore.newBuilder();
        builder.makeMutable();
        SettingsStore.setLongValue((SettingsStore) builder.instance, 32768L);
        return (SettingsStore) builder.build();
    }

    /**
     * Creates the reporter lazily. It is a real reporter only when reporting is enabled and the
     * kill switch is off; otherwise a WebViewBridge placeholder is stored. Either result is
     * cached, and unlike `getMainThreadInstance` this installs no exception handlers.
     */
    public static ErrorReporter getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                if ((Boolean) ReportingFlags.enabled.getValue()) {
                    Flag killSwitch = ConfigKeys.disableCrashReporter;
                    if (!(Boolean) ConfigManager.shared.flagReader.read(killSwitch)) {
                        instance = new CrashReporter2(context, AdSdkVersion.createDefault());
                        return instance;
                    }
                }
                instance = new WebViewBridge(26, (byte) 0);
            }
            return instance;
        }
    }

    /**
     * Handles app-open load failures (type 7). Here `holder` is the AppOpenAdLoader, `executor`
     * the original AppOpenLoadRequest, `context` the optional Client and `data` the
     * MessageBuilder.
     */
    private void handleLoadFailure(Throwable th) {
        LoadError error;
        // The component reference may already be cleared. The error is then built without request
        // data.
        AdRenderingComponent recorder = (AdRenderingComponent) ((AppOpenAdLoader) this.holder).componentRef.current();
        if (recorder == null) {
            error = Checks.toLoadError(th, null);
        } else {
            error = Checks.toLoadError(th, recorder.self().requestData);
        }
        // Locks the same loader monitor as `handleLoadSuccess`. This keeps clearing
        // `pendingRequest` and notifying atomic with respect to any other callback on this loader.
        synchronized (((AppOpenAdLoader) this.holder)) {
            ((AppOpenAdLoader) this.holder).pendingRequest = null;
            // With a live component, the error goes to its renderer signals and, when the flag is
            // on, a follow-up task is queued. Without one, the listener is told directly and a
            // fresh component is built for the original request only to fire its event emitter.
            if (recorder != null) {
                recorder.buildRendererSignals().accept(error);
                Flag appOpenFlag = ConfigKeys.appOpenLoaderFlag;
                if ((Boolean) ConfigManager.shared.flagReader.read(appOpenFlag)) {
                    ((AppOpenAdLoader) this.holder).executor.execute(new TaskRunner4(this, 5, error));
                }
            } else {
                ((AppOpenAdLoader) this.holder).listener.accept(error);
                ((AppOpenAdLoader) this.holder).newComponentBuilder((AppOpenLoadRequest) this.executor).build().events().emitter.fire();
            }
            // Logging and the callback come before reporting, so a report that throws still leaves
            // the callback notified.
            CompareUtils.logFailure(error.errorCode, "AppOpenAdLoader.onFailure", th);
            ((ResultCallback4) this.handler).onFailure();
            Client client;
            // The Client is read only when client reporting is on. If the flag is off or no Client
            // was supplied, the loader's request reporter receives a fully built message instead.
            if (((Boolean) FlagRegistry.clientReporting.getValue()).booleanValue() && (client = (Client) this.context) != null) {
                client.setError(error);
                MessageBuilder messageBuilder = (MessageBuilder) this.data;
                messageBuilder.setThrowable(th);
                messageBuilder.setSuccess(false);
                client.attach(messageBuilder);
                client.send();
            } else {
                AdRequestManager manager = ((AppOpenAdLoader) this.holder).requestReporter;
                MessageBuilder messageBuilder2 = (MessageBuilder) this.data;
                messageBuilder2.setError(error);
                messageBuilder2.setThrowable(th);
                messageBuilder2.setSuccess(false);
                manager.report(messageBuilder2.build());
            }
        }
    }

    /**
     * Same gating as `getInstance`, but it also hooks uncaught exceptions. The main thread is
     * recorded in the thread map, and both the main thread's handler and the process default
     * handler are wrapped. Each wrapper keeps the previous handler, so earlier handlers still run.
     */
    public static ErrorReporter getMainThreadInstance(Context context, AdSdkVersion adSdkVersion) {
        synchronized (lock) {
            if (mainThreadInstance == null) {
                if ((Boolean) ReportingFlags.enabled.getValue()) {
                    Flag killSwitch = ConfigKeys.disableCrashReporter;
                    if (!(Boolean) ConfigManager.shared.flagReader.read(killSwitch)) {
                        CrashReporter2 crashReporter = new CrashReporter2(context, adSdkVersion);
                        Thread mainThread = Looper.getMainLooper().getThread();
                        // Checked because `getThread` can return null, in which case only the
                        // default handler is wrapped.
                        if (mainThread != null) {
                            Object obj = crashReporter.handler;
                            // Writes to the WeakHashMap are guarded by the monitor stored in
                            // `handler`. Threads in the map can still be garbage collected.
                            synchronized (obj) {
                                ((WeakHashMap) crashReporter.data).put(mainThread, Boolean.TRUE);
                            }
                            // The existing handler is captured before replacement so the chained
                            // handler can delegate to it. Mode 1 marks the per-thread wrapper and
                            // mode 0 the default one.
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = mainThread.getUncaughtExceptionHandler();
                            mainThread.setUncaughtExceptionHandler(new ChainedExceptionHandler(crashReporter, uncaughtExceptionHandler, 1));
                        }
                        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                        Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(crashReporter, defaultHandler, 0));
                        mainThreadInstance = crashReporter;
                        return mainThreadInstance;
                    }
                }
                // Reached when reporting is disabled or the kill switch is set. The placeholder is
                // cached like a real reporter.
                mainThreadInstance = new WebViewBridge(26, (byte) 0);
            }
            return mainThreadInstance;
        }
    }

    /**
     * Success path for the app-open loader, under the same loader monitor as the failure path.
     * When the flag is on, the loader's listener is stored on the result's TimeoutPolicy before
     * the callback sees the result.
     */
    private void handleLoadSuccess(Object obj) {
        CompleteResult completeResult = (CompleteResult) obj;
        synchronized (((AppOpenAdLoader) this.holder)) {
            ((AppOpenAdLoader) this.holder).pendingRequest = null;
            Flag appOpenFlag = ConfigKeys.appOpenLoaderFlag;
            if ((Boolean) ConfigManager.shared.flagReader.read(appOpenFlag)) {
                ServiceRegistry typed = completeResult.config.registry;
                AppOpenAdListener listener = ((AppOpenAdLoader) this.holder).listener;
                ((TimeoutPolicy) typed.policy).appOpenListener = listener;
            }
            ((ResultCallback4) this.handler).onSuccess(completeResult);
            // The Client path puts response and request info on the client itself. The fallback
            // path puts them on the message builder before building it.
            Client client;
            if (((Boolean) FlagRegistry.clientReporting.getValue()).booleanValue() && (client = (Client) this.context) != null) {
                client.setResponse(completeResult.response.responseInfo);
                client.setRequest(completeResult.request.requestInfo);
                MessageBuilder messageBuilder = (MessageBuilder) this.data;
                messageBuilder.setSuccess(true);
                client.attach(messageBuilder);
                client.send();
            } else {
                AdRequestManager manager = ((AppOpenAdLoader) this.holder).requestReporter;
                MessageBuilder messageBuilder2 = (MessageBuilder) this.data;
                messageBuilder2.setResponse(completeResult.response.responseInfo);
                messageBuilder2.setRequest(completeResult.request.requestInfo);
                messageBuilder2.setSuccess(true);
                manager.report(messageBuilder2.build());
            }
        }
    }

    /**
     * Prints the whole trace, including every cause. `reportFailure` calls this a second time for
     * hashing, so the same text is produced twice.
     */
    public static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    private void emptyHook() {
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        switch (this.type) {
            case 7:
                handleLoadFailure(th);
                return;
            default: {
                // The request data comes from the wiring's provider before the lock is taken, so
                // `get` on the provider runs outside the loader monitor.
                LoadError error = Checks.toLoadError(th, ((AdRequestHolder) ((AdRendererWiring) this.executor).requestProvider.get()).requestData);
                synchronized (((InterstitialAdLoader) this.holder)) {
                    ((InterstitialAdLoader) this.holder).pendingRequest = null;
                    ((ListenerCallback) ((AdRendererWiring) this.executor).listenerProvider.get()).accept(error);
                    Flag interstitialFlag = ConfigKeys.interstitialLoaderFlag;
                    // When the flag is on, two follow-up tasks with code 7 are queued on the
                    // loader's executor after the listener has the error. They run later, off this
                    // lock.
                    if ((Boolean) ConfigManager.shared.flagReader.read(interstitialFlag)) {
                        ((InterstitialAdLoader) this.holder).executor.execute(new MeasurementTask(this, 7, error));
                        ((InterstitialAdLoader) this.holder).executor.execute(new TaskRunner4(this, 7, error));
                    }
                    CompareUtils.logFailure(error.errorCode, "InterstitialAdLoader.onFailure", th);
                    ((ResultCallback4) this.handler).onFailure();
                    Client client;
                    if (((Boolean) FlagRegistry.clientReporting.getValue()).booleanValue() && (client = (Client) this.context) != null) {
                        client.setError(error);
                        MessageBuilder messageBuilder = (MessageBuilder) this.data;
                        messageBuilder.setThrowable(th);
                        messageBuilder.setSuccess(false);
                        client.attach(messageBuilder);
                        client.send();
                    } else {
                        AdRequestManager manager = ((InterstitialAdLoader) this.holder).requestReporter;
                        MessageBuilder messageBuilder2 = (MessageBuilder) this.data;
                        messageBuilder2.setError(error);
                        messageBuilder2.setThrowable(th);
                        messageBuilder2.setSuccess(false);
                        manager.report(messageBuilder2.build());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void close() {
        switch (this.type) {
            default:
                BaseClient client = (ConnectionListener) this.handler;
                if (client != null && (client.isConnected() || client.isConnecting())) {
                    client.disconnect();
                }
                return;
            case 6:
                return;
        }
    }

    /**
     * Checks that pc, symbol, offset and importance are set; `data` is passed through unchecked
     * and may be null. The names of missing fields are collected in order, so if `handler` and
     * `holder` are null the message ends in " pc importance".
     */
    public final StackFrame buildFrame() {
        String str;
        if (((Long) this.handler) == null) {
            str = " pc";
        } else {
            str = "";
        }
        if (((String) this.context) == null) {
            str = str.concat(" symbol");
        }
        if (((Long) this.executor) == null) {
            str = Strings.append(str, " offset");
        }
        if (((Integer) this.holder) == null) {
            str = Strings.append(str, " importance");
        }
        if (str.isEmpty()) {
            return new StackFrame((Long) this.handler, (String) this.context, (String) this.data, (Long) this.executor, (Integer) this.holder);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final Object get() {
        ClockSource2 firstClock = (ClockSource2) ((Supplier2) this.handler).get();
        ClockSource2 secondClock = (ClockSource2) ((Supplier2) this.context).get();
        Supplier2 provider = (Supplier2) this.data;
        Object obj = provider.get();
        Object obj2 = ((Supplier2) this.executor).get();
        return new EventScheduler(firstClock, secondClock, (EventStoreConfig) obj, (EventStore) obj2, (Supplier2) this.holder);
    }

    @Override
    public final ExprBuilder withHeader(ConfigHolder6 configHolder6) {
        this.data = configHolder6;
        return this;
    }

    @Override
    public final void report(String str, Throwable th) {
        reportFailure(th, str, 1.0f);
    }

    /**
     * Key-set role (type 10). Only enabled entries (mode 3) are accepted, and each is stored in
     * the prefix map and in the list of all entries. Ordinal 1 gets prefix byte 1 and ordinals 2
     * and 4 get byte 0, each followed by the four-byte big-endian id. Ordinal 3 gets the empty
     * prefix. For example, id 258 at ordinal 1 gives 01 00 00 01 02.
     */
    public final void addPrimitive(Object fullPrimitive, Object primitive, ScheduleProto keyEntry, boolean isPrimary) throws GeneralSecurityException {
        if (((ConcurrentHashMap) this.context) == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        } else if (fullPrimitive == null && primitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        } else if (keyEntry.getMode() != 3) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        } else {
            int keyId = keyEntry.getTimeout();
            // RAW entries are parsed with a null id, so the parsed key carries no id requirement.
            BaseService service = KeyParsers.global.parse(TargetService.create(keyEntry.getConfig().getTypeUrl(), keyEntry.getConfig().getValue(), keyEntry.getConfig().getMaterialType(), keyEntry.getStatus(), keyEntry.getStatus() == OutputPrefixType.RAW ? null : Integer.valueOf(keyId)));
            byte[] outputPrefix;
            switch (keyEntry.getStatus().ordinal()) {
                case 1:
                    outputPrefix = ByteBuffer.allocate(5).put((byte) 1).putInt(keyEntry.getTimeout()).array();
                    break;
                case 2:
                case 4:
                    outputPrefix = ByteBuffer.allocate(5).put((byte) 0).putInt(keyEntry.getTimeout()).array();
                    break;
                case 3:
                    outputPrefix = CodecUtil.EMPTY_PREFIX;
                    break;
                default:
                    throw new GeneralSecurityException("unknown output prefix type");
            }
            byte[] prefixBytes = outputPrefix;
            EntryHolder entryHolder = new EntryHolder(fullPrimitive, primitive, prefixBytes, keyEntry.getMode(), keyEntry.getStatus(), keyEntry.getTimeout(), keyEntry.getConfig().getTypeUrl(), service);
            ConcurrentHashMap byPrefix = (ConcurrentHashMap) this.context;
            ArrayList allEntries = (ArrayList) this.data;
            ArrayList entries = new ArrayList();
            entries.add(entryHolder);
            byte[] entryPrefix = entryHolder.prefix;
            // The map key uses a copy of the prefix array, so later changes to the entry's array
            // cannot alter the key.
            PrefixKey prefixKey = new PrefixKey(entryPrefix != null ? Arrays.copyOf(entryPrefix, entryPrefix.length) : null);
            // The put installs a one-element list and returns any previous list. When there was
            // one, the merged list is put again, old entries first, so entries sharing a prefix
            // accumulate in insertion order.
            List list = (List) byPrefix.put(prefixKey, Collections.unmodifiableList(entries));
            if (list != null) {
                ArrayList merged = new ArrayList();
                merged.addAll(list);
                merged.add(entryHolder);
                byPrefix.put(prefixKey, Collections.unmodifiableList(merged));
            }
            allEntries.add(entryHolder);
            // Only one primary is allowed. The check runs after the entry is already in both
            // collections, so a rejected second primary stays stored there.
            if (isPrimary) {
                if (((EntryHolder) this.executor) == null) {
                    this.executor = entryHolder;
                } else {
                    throw new IllegalStateException("you cannot set two primary primitives");
                }
            }
        }
    }

    /**
     * Reports only throwables whose cause chain has a frame from the configured package prefix and
     * no frame from this class. Skipping throwables raised inside the reporter avoids reports
     * about its own reporting.
     */
    public final void reportIfFromApp(Throwable th) {
        if (th != null) {
            boolean fromApp = false;
            boolean fromReporter = false;
            for (Throwable cause = th; cause != null; cause = cause.getCause()) {
                for (StackTraceElement stackTraceElement : cause.getStackTrace()) {
                    KindedHandler kindedHandler = AdUtils.mainHandler;
                    String className = stackTraceElement.getClassName();
                    fromApp |= !TextUtils.isEmpty(className) && className.startsWith((String) ReportingFlags.packagePrefix.getValue());
                    fromReporter |= CrashReporter2.class.getName().equals(stackTraceElement.getClassName());
                }
            }
            if (fromApp && !fromReporter) {
                reportFailure(th, "", 1.0f);
            }
        }
    }

    @Override
    public final void reportFailure(Throwable th, String str, float f) {
        String hashValue;
        Context context = (Context) this.context;
        KindedHandler kindedHandler = AdUtils.mainHandler;
        Throwable filtered = th;
        if (!((Boolean) ReportingFlags.skipFiltering.getValue()).booleanValue()) {
            Throwable current = th;
            Throwable rebuilt = null;
            LinkedList chain = new LinkedList();
            while (current != null) {
                // Pushing onto the front means `pop` yields the deepest cause first. For A caused
                // by B, B is rebuilt first and A then wraps it.
                chain.push(current);
                current = current.getCause();
            }
            while (!chain.isEmpty()) {
                Throwable cause = (Throwable) chain.pop();
                StackTraceElement[] stackTrace = cause.getStackTrace();
                ArrayList frames = new ArrayList();
                frames.add(new StackTraceElement(cause.getClass().getName(), "<filtered>", "<filtered>", 1));
                boolean hasAppFrame = false;
                for (StackTraceElement stackTraceElement : stackTrace) {
                    String className = stackTraceElement.getClassName();
                    if (TextUtils.isEmpty(className) ? false : className.startsWith((String) ReportingFlags.packagePrefix.getValue())) {
                        frames.add(stackTraceElement);
                        hasAppFrame = true;
                    } else {
                        String frameClassName = stackTraceElement.getClassName();
                        if (TextUtils.isEmpty(frameClassName) || (!frameClassName.startsWith("android.") && !frameClassName.startsWith("java."))) {
                            frames.add(new StackTraceElement("<filtered>", "<filtered>", "<filtered>", 1));
                        } else {
                            frames.add(stackTraceElement);
                        }
                    }
                }
                if (hasAppFrame) {
                    if (rebuilt == null) {
                        rebuilt = new Throwable(cause.getMessage());
                    } else {
                        rebuilt = new Throwable(cause.getMessage(), rebuilt);
                    }
                    rebuilt.setStackTrace((StackTraceElement[]) frames.toArray(new StackTraceElement[0]));
                }
            }
            filtered = rebuilt;
        }
        // The filtered copy only decides whether to report; the original throwable is what gets sent.
        if (filtered != null) {
            String name = th.getClass().getName();
            String trace = stackTraceToString(th);
            Flag hashFlag = ConfigKeys.hashStackTraceFlag;
            if (((Boolean) ConfigManager.shared.flagReader.read(hashFlag)).booleanValue()) {
                hashValue = CodecUtil.encodeBytes(AdUtils.hash(stackTraceToString(th), "SHA-256"));
            } else {
                hashValue = "";
            }
            double d = (double) f;
            double random = Math.random();
            // The reported rate is the truncated inverse of the probability: 0.25 gives 4 and 0.3
            // gives 3. For f of zero or less the rate is 1, but `random < d` fails because
            // Math.random() is never negative, so nothing is sent.
            int i = f > 0.0f ? (int) (1.0f / f) : 1;
            if (random < d) {
                ArrayList reports = new ArrayList();
                boolean isInstantApp = false;
                // Both lookups are guarded, so a failure still sends a report, with defaults of
                // false and "unknown".
                try {
                    isInstantApp = ServiceRegistry.forContext(context).isInstantApp();
                } catch (Throwable e) {
                    Logger4.logError("Error fetching instant app info", e);
                }
                String packageName = "unknown";
                try {
                    packageName = context.getPackageName();
                } catch (Throwable e2) {
                    Logger4.logInfo("Cannot obtain package name, proceeding.");
                }
                Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").path("//pagead2.googlesyndication.com/pagead/gen_204").appendQueryParameter("is_aia", Boolean.toString(isInstantApp)).appendQueryParameter("id", "gmob-apps-report-exception").appendQueryParameter("os", Build.VERSION.RELEASE).appendQueryParameter("api", String.valueOf(Build.VERSION.SDK_INT));
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Avoids repeating the manufacturer. With manufacturer "Acme" and model "X1" the
                // value is "Acme X1", while model "Acme X1" stays unchanged.
                if (!model.startsWith(manufacturer)) {
                    model = Strings.join(manufacturer, " ", model);
                }
                Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter("device", model).appendQueryParameter("js", ((AdSdkVersion) this.holder).name).appendQueryParameter("appid", packageName).appendQueryParameter("exceptiontype", name).appendQueryParameter("stacktrace", trace).appendQueryParameter("eids", TextUtils.join(",", ConfigManager.shared.experiments.getIds())).appendQueryParameter("exceptionkey", str).appendQueryParameter("cl", "579009612").appendQueryParameter("rc", "dev").appendQueryParameter("sampling_rate", Integer.toString(i)).appendQueryParameter("pb_tm", String.valueOf(ReportingFlags.pbTmValue.getValue()));
                GmsVersionInfo versionInfo = GmsVersionInfo.INSTANCE;
                versionInfo.getClass();
                // The lite parameter is "1" when the SDK version's debug flag is true, and "0"
                // otherwise.
                Uri.Builder appendQueryParameter3 = appendQueryParameter2.appendQueryParameter("gmscv", String.valueOf(GmsVersionInfo.getVersion(context))).appendQueryParameter("lite", true != ((AdSdkVersion) this.holder).isDebug ? "0" : "1");
                // The hash parameter is added only when hashing is on, because `hashValue` is
                // otherwise empty.
                if (!TextUtils.isEmpty(hashValue)) {
                    appendQueryParameter3.appendQueryParameter("hash", hashValue);
                }
                reports.add(appendQueryParameter3.toString());
                // Each URL is pinged as a task on the cached pool, so the network call never runs
                // on the thread that reported the exception.
                for (String url : (ArrayList<String>) reports) {
                    UrlPinger pinger = new UrlPinger(null);
                    DispatchFuture2 task = new DispatchFuture2(pinger, 18, url);
                    ((ExecutorService) this.executor).execute(task);
                }
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            ((LinkedBlockingQueue) this.executor).put(buildEmptyRequest());
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onConnectionFailed(Connection2 connection2) {
        try {
            ((LinkedBlockingQueue) this.executor).put(buildEmptyRequest());
        } catch (InterruptedException e) {
        }
    }

    /**
     * Mirrors `onLoadFailure`: type 7 goes to the app-open handler, and any other type uses the
     * interstitial loader fields.
     */
    @Override
    public final void onLoadSuccess(Object obj) {
        switch (this.type) {
            case 7:
                handleLoadSuccess(obj);
                return;
            default: {
                CompleteResult interstitialAd = (InterstitialAd) obj;
                synchronized (((InterstitialAdLoader) this.holder)) {
                    ((InterstitialAdLoader) this.holder).pendingRequest = null;
                    // When the flag is on, the loader's listener and config are stored on the
                    // result's TimeoutPolicy before the callback receives the result. The flag is
                    // read again afterwards to queue the two release tasks.
                    Flag interstitialFlag = ConfigKeys.interstitialLoaderFlag;
                    if ((Boolean) ConfigManager.shared.flagReader.read(interstitialFlag)) {
                        ServiceRegistry typed = interstitialAd.config.registry;
                        InterstitialAdLoader loader = (InterstitialAdLoader) this.holder;
                        InterstitialAdListener listener = loader.listener;
                        TimeoutPolicy policy = (TimeoutPolicy) typed.policy;
                        policy.interstitialListener = listener;
                        policy.loaderConfig = loader.loaderConfig;
                    }
                    ((ResultCallback4) this.handler).onSuccess(interstitialAd);
                    if ((Boolean) ConfigManager.shared.flagReader.read(interstitialFlag)) {
                        ((InterstitialAdLoader) this.holder).executor.execute(new ReleaseRunnable(this, 0));
                        ((InterstitialAdLoader) this.holder).executor.execute(new ReleaseRunnable(this, 1));
                    }
                    Client client;
                    if (((Boolean) FlagRegistry.clientReporting.getValue()).booleanValue() && (client = (Client) this.context) != null) {
                        client.setResponse(interstitialAd.response.responseInfo);
                        client.setRequest(interstitialAd.request.requestInfo);
                        MessageBuilder messageBuilder = (MessageBuilder) this.data;
                        messageBuilder.setSuccess(true);
                        client.attach(messageBuilder);
                        client.send();
                    } else {
                        AdRequestManager manager = ((InterstitialAdLoader) this.holder).requestReporter;
                        MessageBuilder messageBuilder2 = (MessageBuilder) this.data;
                        messageBuilder2.setResponse(interstitialAd.response.responseInfo);
                        messageBuilder2.setRequest(interstitialAd.request.requestInfo);
                        messageBuilder2.setSuccess(true);
                        manager.report(messageBuilder2.build());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onViewReady(View view) {
        TaggedDelegate delegate = (TaggedDelegate) ((AdViewHolder) this.holder).delegate;
        delegate.getClass();
        LoadOptions options = new LoadOptions();
        SerialExecutor2 request = new SerialExecutor2((NetworkTransport) this.context, (ConsentConfig) this.data, null);
        AdLoadTask task = ((AdRendererWiring) delegate.wiring).createTask(request, options);
        TaggedTask taggedTask = new TaggedTask(task, 11);
        TaskWrapper wrapper = (TaskWrapper) this.executor;
        // The task is stored under the wrapper's monitor so other threads synchronizing on it see
        // the new task. The ad is published to the sink afterwards.
        synchronized (wrapper) {
            wrapper.task = taggedTask;
        }
        InterstitialAd ad = task.getAd();
        ((ResultSink) this.handler).set(ad);
    }

    @Override
    public final void onConnected() {
        LinkedBlockingQueue queue = (LinkedBlockingQueue) this.executor;
        HandlerThread handlerThread = (HandlerThread) this.holder;
        GassServiceClient gassServiceClient = null;
        try {
            gassServiceClient = (GassServiceClient) ((ConnectionListener) this.handler).getService();
        } catch (IllegalStateException e) {
        } catch (DeadObjectException e2) {
        }
        if (gassServiceClient != null) {
            try {
                // The request carries version 1 and the two strings given to the constructor.
                ParcelableRecord record = new ParcelableRecord(1, (String) this.context, (String) this.data);
                Parcel newRequestParcelWithMode = gassServiceClient.newRequestParcelWithMode();
                ParcelUtil.writeParcelable(newRequestParcelWithMode, record);
                // The reply parcel is recycled right after the response is read from it, so the
                // response must not refer to it later.
                Parcel transactForResultWrapped = gassServiceClient.transactForResultWrapped(newRequestParcelWithMode, 1);
                GassResponse response = (GassResponse) ParcelUtil.readParcelable(transactForResultWrapped, GassResponse.CREATOR);
                transactForResultWrapped.recycle();
                // A response may arrive as raw bytes only. They are parsed into the message once
                // and cleared, and a parse failure becomes an IllegalStateException handled below.
                if (response.message == null) {
                    try {
                        response.message = SettingsStore.parseFrom(response.bytes, LazySingleton.EMPTY);
                        response.bytes = null;
                    } catch (ProtocolParseException | NullPointerException e3) {
                        throw new IllegalStateException(e3);
                    }
                }
                response.validate();
                queue.put(response.message);
            } catch (Throwable th) {
                try {
                    queue.put(buildEmptyRequest());
                } catch (InterruptedException e4) {
                } catch (Throwable th2) {
                    close();
                    handlerThread.quit();
                    throw th2;
                }
            }
            // After one exchange the client disconnects and the handler thread quits, so each
            // instance serves one request.
            close();
            handlerThread.quit();
        }
    }

    @Override
    public final ExprBuilder withBody(RequestContext requestContext) {
        this.context = requestContext;
        return this;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.handler) + ", mProviderPackage: " + ((String) this.context) + ", mQuery: " + ((String) this.data) + ", mCertificates:");
                for (int i = 0; i < ((List) this.executor).size(); i++) {
                    sb.append(" [");
                    List list = (List) ((List) this.executor).get(i);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(i2), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                sb.append("mCertificatesArray: " + 0);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void open() {
    }

    @Override
    public final AdComponentModule build() {
        AppUtils.checkFieldSet((ContextModule) this.executor, ContextModule.class);
        AppUtils.checkFieldSet((TaskOwner) this.holder, TaskOwner.class);
        return new AdComponentModule((CoreDependencies) this.handler, (ContextModule) this.executor, (TaskOwner) this.holder, new TaggedTask(10), (RequestContext) this.context, (ConfigHolder6) this.data);
    }

    /**
     * The argument order differs from the field order: the first argument goes to `holder`, then
     * `handler`, `context`, `data` and `executor`.
     */
    public CrashReporter2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.type = i;
        this.holder = obj;
        this.handler = obj2;
        this.context = obj3;
        this.data = obj4;
        this.executor = obj5;
    }

    public CrashReporter2(CoreDependencies coreDependencies) {
        this.type = 5;
        this.handler = coreDependencies;
    }

    /**
     * The first two strings and the list are null-checked through `getClass()`, and the third
     * string may be null. `holder` joins the three with dashes, so "a", "b" and null give
     * "a-b-null".
     */
    public CrashReporter2(String str, String str2, String str3, List list) {
        this.type = 2;
        str.getClass();
        this.handler = str;
        str2.getClass();
        this.context = str2;
        this.data = str3;
        list.getClass();
        this.executor = (List) list;
        this.holder = new StringBuilder(str).append("-").append(str2).append("-").append(str3).toString();
    }

    /**
     * The thread is started before the listener is created because `getLooper` needs a running
     * thread. `connect` is called last, after the queue exists, because the connection callbacks
     * put into it.
     */
    public CrashReporter2(Context context, String str, String str2) {
        this.type = 9;
        this.context = str;
        this.data = str2;
        HandlerThread handlerThread = new HandlerThread("GassClient");
        this.holder = handlerThread;
        handlerThread.start();
        this.handler = new ConnectionListener(9200000, this, this, context, handlerThread.getLooper());
        this.executor = new LinkedBlockingQueue();
        ((ConnectionListener) this.handler).connect();
    }

    /**
     * Crash-reporter role (type 0). The application context is kept when there is one, so a
     * shorter-lived Context passed in is not retained. The cached pool is wrapped so callers
     * cannot reconfigure it.
     */
    public CrashReporter2(Context context, AdSdkVersion adSdkVersion) {
        this.type = 0;
        this.handler = new Object();
        this.data = new WeakHashMap();
        this.executor = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.holder = adSdkVersion;
    }

    /**
     * Key-set role (type 10): the prefix-to-entries map, the list of all entries and no primary
     * yet. `addPrimitive` relies on the map being non-null.
     */
    public CrashReporter2(Class cls) {
        this.type = 10;
        this.context = new ConcurrentHashMap();
        this.data = new ArrayList();
        this.handler = cls;
        this.holder = PrimitiveMetadata.EMPTY;
    }

    /**
     * Native-ad role (type 4). Assets, items, the secondary image and metadata are each read in a
     * separate try, so a RemoteException in one is logged and the others are still read.
     */
    public CrashReporter2(AdInfoInterface adInfoInterface) {
        this.type = 4;
        this.context = new ArrayList();
        this.executor = new Dispatcher(21);
        this.holder = new ArrayList();
        this.handler = adInfoInterface;
        CardImageInfo secondaryImage = null;
        try {
            List assets = adInfoInterface.getAssets();
            if (assets != null) {
                for (Object asset : assets) {
                    ImageBinder cardImageInfo;
                    // Only binder assets are used. A local interface that already implements
                    // ImageBinder is used directly; otherwise the binder is wrapped in a proxy.
                    if (asset instanceof IBinder) {
                        IBinder binder = (IBinder) asset;
                        if (binder == null) {
                            cardImageInfo = null;
                        } else {
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            if (queryLocalInterface instanceof ImageBinder) {
                                cardImageInfo = (ImageBinder) queryLocalInterface;
                            } else {
                                cardImageInfo = new NativeAdImageProxy(binder);
                            }
                        }
                    } else {
                        cardImageInfo = null;
                    }
                    if (cardImageInfo != null) {
                        ((ArrayList) this.context).add(new CardImageInfo(cardImageInfo));
                    }
                }
            }
        } catch (RemoteException e) {
            Logger4.logError("", e);
        }
        try {
            List items = ((AdInfoInterface) this.handler).getItems();
            if (items != null) {
                for (Object item : items) {
                    // Non-binder items are skipped, and binders are converted with
                    // `RemoteItemStub.asInterface`.
                    RemoteItem remoteItem = item instanceof IBinder ? RemoteItemStub.asInterface((IBinder) item) : null;
                    if (remoteItem != null) {
                        ((ArrayList) this.holder).add(new ItemWrapper(remoteItem));
                    }
                }
            }
        } catch (RemoteException e2) {
            Logger4.logError("", e2);
        }
        try {
            ImageBinder secondaryInfo = ((AdInfoInterface) this.handler).getSecondaryInfo();
            if (secondaryInfo != null) {
                secondaryImage = new CardImageInfo(secondaryInfo);
            }
        } catch (RemoteException e3) {
            Logger4.logError("", e3);
        }
        // `data` holds the wrapped secondary image, or null when there is none or its lookup
        // failed.
        this.data = secondaryImage;
        try {
            if (((AdInfoInterface) this.handler).getMetadata() != null) {
                new MetadataWrapper(((AdInfoInterface) this.handler).getMetadata());
            }
        } catch (RemoteException e4) {
            Logger4.logError("", e4);
        }
    }

    /**
     * Supplier role (type 3). The two clocks and the config supplier are fixed shared instances,
     * while the store supplier and the supplier passed through come from the caller.
     */
    public CrashReporter2(Supplier2 provider, Supplier2 provider2) {
        this.type = 3;
        this.handler = AppUtils.wallClock;
        this.context = Assertions.uptimeClock;
        this.data = Assertions.configProvider;
        this.executor = provider;
        this.holder = provider2;
    }
}
