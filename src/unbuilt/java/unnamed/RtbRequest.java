/*
 * Serves three roles, each set up by a different constructor that stores different types in the
 * shared Object fields. One role forwards playback parameters through an optional BufferedOutput
 * into an OutputBuffer, and another derives allowsPartial from two flags. The third collects an
 * RTB signal: createAdRequest resolves an adapter by class name. It then fails the returned
 * future, fills it with an error JSON, or starts collection through a SignalCollector. Each method
 * casts fields to the types that a particular constructor stores.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtbRequest implements OutputProvider, BufferedOutput {
    public Object className;
    public final Object parameters;
    public Object bundle;
    public boolean testing;
    public boolean rtbEnabled;
    public final Object context;

    /**
     * Stores the signal generator in context, and the adapter class name, parameter list and
     * bundle in their namesake fields, which is the layout createAdRequest casts to.
     */
    public RtbRequest(SignalGenerator2 generator, String className,
                      List parameters, Bundle bundle, boolean testing, boolean rtbEnabled) {
        this.context = generator;
        this.className = className;
        this.parameters = parameters;
        this.bundle = bundle;
        this.testing = testing;
        this.rtbEnabled = rtbEnabled;
    }

    @Override
    public PlaybackParameters getOutput() {
            // bundle is read as a BufferedOutput; when it is set, its output wins, and otherwise
            // the OutputBuffer in context supplies the output.
            BufferedOutput bus = (BufferedOutput) this.bundle;
            if (bus != null) {
                return bus.getOutput();
            }
            return ((OutputBuffer) this.context).output;
    }

    public boolean allowsPartial(int op1, int op2) {
        // Returns testing when op1 <= op2 or rtbEnabled is false, and false otherwise. For
        // example, op1 5 and op2 3 with rtbEnabled true give false, while op1 3 and op2 5 give
        // testing.
        if (op1 <= op2 || !rtbEnabled) {
            return testing;
        }
        return false;
    }

    @Override
    public long getPosition() {
            throw null;
    }

    @Override
    public void setOutput(PlaybackParameters parameters) {
            BufferedOutput bus = (BufferedOutput) this.bundle;
            if (bus != null) {
                bus.setOutput(parameters);
                // The BufferedOutput may adjust the parameters, so its reported output, not the
                // argument, is stored in context.
                parameters = ((BufferedOutput) this.bundle).getOutput();
            }
            ((OutputBuffer) this.context).setOutput(parameters);
    }

    /**
     * Sets up the output-forwarding role: context gets a new OutputBuffer and bundle stays null,
     * so getOutput and setOutput go straight to the buffer.
     */
    public RtbRequest(Delegate delegate) {
        this.parameters = delegate;
        this.context = new OutputBuffer();
        this.testing = true;
    }

    public RtbRequest(Context appContext, String adUnitId, Resolver2 resolver,
            ConfigRequest configRequest, ArrayList adapters, boolean testing,
            int timeoutSeconds, Executor mainExecutor, Executor schedulerExecutor,
            boolean adInspectorEnabled, boolean consentResetEnabled) {
        // Stores resolver, appContext, adUnitId and configRequest in context, parameters,
        // className and bundle, and the last two flags in testing and rtbEnabled; no other
        // argument is stored.
        this.context = resolver;
        this.parameters = appContext;
        this.className = adUnitId;
        this.bundle = configRequest;
        this.testing = adInspectorEnabled;
        this.rtbEnabled = consentResetEnabled;
    }

    @Override
    public ListenableFuture createAdRequest() {
        SignalGenerator2 adapterFactory = (SignalGenerator2) this.context;
        String adapterClassName = (String) this.className;
        List parameters = (List) this.parameters;
        Bundle bundle = (Bundle) this.bundle;
        boolean enabled = this.testing;
        boolean adapterCachingEnabled = this.rtbEnabled;
        SettableFuture signalSubject = new SettableFuture();
        RtbAdapter adapter;
        resolved: {
            // With rtbEnabled set and the cache flag off, a new adapter goes into the shared
            // adapters map and is then read back from it. If creation threw, an adapter stored
            // earlier under that name is used, or null if there is none. In every other case the
            // adapter comes from bundleSignals.
            if (adapterCachingEnabled) {
                if (!(Boolean) ConfigManager.instance.flags.getFlag(ConfigKeys.RTB_ADAPTER_CACHE)) {
                    AdRequestConfig requestConfig = (AdRequestConfig) adapterFactory.bundleFactory;
                    try {
                        RtbAdapter created = requestConfig.adapterCreator.instantiate(adapterClassName);
                        requestConfig.adapters.put(adapterClassName, created);
                    } catch (RemoteException exception) {
                        Logger4.error("Couldn't create RTB adapter : ", exception);
                    }
                    ConcurrentHashMap adapterMap = ((AdRequestConfig) adapterFactory.bundleFactory).adapters;
                    if (adapterMap.containsKey(adapterClassName)) {
                        adapter = (RtbAdapter) adapterMap.get(adapterClassName);
                        break resolved;
                    }
                    adapter = null;
                    break resolved;
                }
            }
            try {
                adapter = ((SignalOptions) adapterFactory.bundleSignals).createAdapter(adapterClassName);
            } catch (RemoteException exception) {
                Logger4.error("Couldn't create RTB adapter : ", exception);
                adapter = null;
            }
        }
        // With no adapter, the future fails with WrappedException when signals are disabled.
        // Otherwise it gets a JSON object with name, signal_error and, when that flag is on,
        // signal_error_code 1.
        if (adapter == null) {
            ConfigManager manager = ConfigManager.instance;
            if (!(Boolean) manager.flags.getFlag(ConfigKeys.SIGNALS_ENABLED)) {
                signalSubject.setException(new WrappedException());
                return signalSubject;
            }
            int instanceCount = SignalCollector.instanceCount;
            synchronized (SignalCollector.class) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("name", adapterClassName);
                    obj.put("signal_error", "Adapter failed to instantiate");
                    if ((Boolean) manager.flags.getFlag(ConfigKeys.SIGNAL_ERROR_CODE)) {
                        obj.put("signal_error_code", 1);
                    }
                    signalSubject.setValue(obj);
                } catch (JSONException exception) {
                    // the error signal is best effort
                }
            }
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SignalCollector signalCollector = new SignalCollector(adapterClassName, adapter, signalSubject, elapsedRealtime);
            ConfigManager manager = ConfigManager.instance;
            // When the timeout flag is on, a TaskRunner3 wrapping the collector runs after
            // SIGNAL_TIMEOUT_MS milliseconds.
            if ((Boolean) manager.flags.getFlag(ConfigKeys.SIGNAL_TIMEOUT_ENABLED)) {
                ScheduledExecutorService scheduler = (ScheduledExecutorService) adapterFactory.scheduler;
                TaskRunner3 taskRunner = new TaskRunner3(signalCollector, 6);
                scheduler.schedule(taskRunner, ((Long) manager.flags.getFlag(ConfigKeys.SIGNAL_TIMEOUT_MS)).longValue(), TimeUnit.MILLISECONDS);
            }
            // When testing is false, the collector is finished at once and the adapter is never
            // asked for a signal.
            if (enabled) {
                if ((Boolean) manager.flags.getFlag(ConfigKeys.ASYNC_EXECUTION)) {
                    LightExecutor lightExecutor = (LightExecutor) adapterFactory.requestExecutor;
                    SignalTask signalTask = new SignalTask(adapterFactory, adapter, bundle, parameters, signalCollector, signalSubject);
                    ((Executor2) lightExecutor).execute(signalTask);
                } else {
                    Context appContext = adapterFactory.context;
                    ObjectWrapperUtil wrapper = new ObjectWrapperUtil(appContext);
                    // The synchronous path reads the first entry of parameters as a Bundle, so the
                    // list must not be empty here.
                    Bundle firstParameters = (Bundle) parameters.get(0);
                    RequestPayload request = adapterFactory.adRequestInfo.request;
                    adapter.loadAd(wrapper, adapterFactory.signalParams, bundle, firstParameters, request, signalCollector);
                }
            } else {
                signalCollector.finish();
            }
        }
        return signalSubject;
    }
}
