/*
 * Implements many callback interfaces in one class: type selects the behaviour and payload holds
 * the object that behaviour acts on. onFailure, onResult, onEvent and createSignalFuture switch on
 * type, and each branch casts payload to the class it expects, so the pair given to the
 * constructor must match. The SeekMap2 methods treat payload as an array of children and combine
 * their answers. cancelPending and resetPending work as a pair on the same DelayedActionTimer.
 * Some constructors fix type themselves: 18 for a TaskWrapper, 19 for PayloadData and 25 for
 * SizedParams.
 */
package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

final public class TaggedTask implements ResultCallback2, AsyncLoader, WebViewClientListener, ScreenSizeProvider, LoadRequester, DispatcherHandle, OverlayListener, FutureSupplier, ResultCallback4, ValueCallback, BundleReceiver, SeekMap2 {
    public int type;
    public Object payload;

    public TaggedTask(int type) {
        this.type = type;
    }

    private void ignoreFailure(Throwable th) {
    }

    /**
     * The parsed value becomes the payload under type 20, through the (Object, int) constructor.
     */
    public static TaggedTask fromBytes(byte[] bArr) {
        return new TaggedTask(KeyTypeUrl.parse(bArr), 20);
    }

    @Override
    public void onFailure(Throwable th) {
        // Type 8 reports the error to a client and type 6 fails network initialisation. Type 3
        // only reports when its flag is on, and every other type ignores the failure.
        final int i = type;
        if (i != 3) {
            if (i != 6) {
                if (i != 8) {
                    return;
                }
                try {
                    AdResponseInfoParcelable info = Checks.toResponseInfo(th);
                    String message = th.getMessage();
                    // The response id stands in when the throwable's message is null or empty.
                    if (StringChecks.isNullOrEmpty(th.getMessage())) {
                        message = info.responseId;
                    }
                    ((ClientCallback) this.payload).onError(new ParcelableError(message, info.errorCode));
                    return;
                } catch (RemoteException e) {
                    Logger4.warn("Ad service can't call client", e);
                    return;
                }
            }
            // This takes the same monitor as onInitSuccess, so a success update and a failure
            // update for one task cannot interleave.
            synchronized (this) {
                NetworkClient networkClient = (NetworkClient) this.payload;
                networkClient.ready = true;
                GlobalRuntime.INSTANCE.logSink.getClass();
                // Elapsed milliseconds since startTime are recorded with a false status before the
                // init future is failed.
                networkClient.recordAdapterStatus("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - ((NetworkClient) this.payload).startTime), "Internal Error.", false);
                ((NetworkClient) this.payload).initFuture.setException(new Exception());
            }
            return;
        }
        Flag flag = ConfigKeys.omidNativeDisplay;
        if (((Boolean) ConfigManager.INSTANCE.flags.get(flag)).booleanValue()) {
            GlobalRuntime.INSTANCE.codecRegistry.report("omid native display exp", th);
        }
    }

    public MultiMapBase getSignalsMap() {
        Map values = ((TaskWrapper) this.payload).getValues();
        SignalMapConfig config = new SignalMapConfig();
        return new MultiMapBase(values, config);
    }

    @Override
    public long getEarliestStartUs() {
        // Long.MIN_VALUE from a child means it has no start and is skipped. For example, children
        // returning MIN_VALUE, 500 and 300 give 300.
        long j = Long.MAX_VALUE;
        for (SeekMap2 seekMap2 : (SeekMap2[]) this.payload) {
            long startUs = seekMap2.getEarliestStartUs();
            if (startUs != Long.MIN_VALUE) {
                j = Math.min(j, startUs);
            }
        }
        // When no child has a value, including an empty array, Long.MIN_VALUE is returned instead
        // of Long.MAX_VALUE.
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public void onEvent(Object obj) {
        final Object obj2 = this.payload;
        // Here obj is the listener and payload is the event data. Any type not listed, including
        // 25 from the (RecordSnapshot, SizedParams) constructor, takes the default branch.
        switch (this.type) {
            case 0:
                ((AdFailureListener) obj).onAdFailed((AdResponseInfoParcelable) obj2);
                return;
            case 1:
                ((TransportListener) obj).onTransport((NetworkTransport) obj2);
                return;
            case 2:
                ((InitListener) obj).onInit((InitStatus) obj2);
                return;
            case 15:
                Logger2 logger = (Logger2) obj;
                ValuePair pair = (ValuePair) obj2;
                logger.info(pair.first, (LoaderConstants) pair.second);
                return;
            case 22:
                ((Listener2) obj).onStateChanged(((Flags2) obj2).state);
                return;
            case 24:
                Listener2 listener2 = (Listener2) obj;
                int i = Flags2.DEFAULT_MODE;
                Source source = (Source) obj2;
                listener2.onChanged(source.value, source.enabled);
                return;
            default:
                Cancellable cancellable = (Cancellable) obj;
                SizedParams params = (SizedParams) obj2;
                cancellable.handle(params);
                int size = params.size;
                return;
        }
    }

    @Override
    public ListenableFuture requestLoad(ParcelableAppInfo appInfo) {
        ListenableFuture result;
        final LoadCoordinator coordinator = (LoadCoordinator) this.payload;
        // Only states 1 and 2 accept a request. The first accepted call moves to state 2, stores
        // appInfo, starts the tracker and registers a LoadTask on the future. Later calls return
        // the same future without starting again.
        synchronized (coordinator.lock) {
            final int i = coordinator.state;
            if (i == 1 || i == 2) {
                if (!coordinator.started) {
                    coordinator.state = 2;
                    coordinator.started = true;
                    coordinator.appInfo = appInfo;
                    coordinator.tracker.onStart();
                    coordinator.future.addListener(new LoadTask(coordinator, 0), AppExecutors.mainExecutor);
                }
                result = coordinator.future;
            } else {
                // Any other state gets a future that has already failed with LoadError(2).
                LoadError error = new LoadError(2);
                result = new ThrowableResult(error);
            }
        }
        return result;
    }

    @Override
    public void resetPending() {
        // This undoes cancelPending. While limited, a cancelled task is rescheduled for the saved
        // remaining time only if that time is positive, and then limited is cleared.
        DelayedActionTimer timer = ((ComponentHolder) this.payload).scheduler;
        synchronized (timer) {
            if (timer.limited) {
                if (timer.limitMillis > 0 && timer.scheduledTask.isCancelled()) {
                    timer.scheduleTimeout(timer.limitMillis);
                }
                timer.limited = false;
            }
        }
    }

    @Override
    public void onMessage(String str, String str2, Bundle bundle) {
        // An empty first argument is logged as an "_err" event with the current wall-clock time.
        // Any other value throws.
        if (TextUtils.isEmpty(str)) {
            ((Channel) this.payload).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((ChannelConfig) ((Channel) this.payload).config).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public DeviceSettings getSource() {
        return ((WebViewHost) this.payload).getHistoryItem();
    }

    @Override
    public void onLoadError(String str, int i, String str2, boolean z) {
        ((CancelableFuture) this.payload).completeWrapped();
    }

    @Override
    public void onSuccess() {
        // This takes the holder's monitor, the same one onResponseReady holds while it sets and
        // loads the presenter.
        synchronized ((ResponseHolder) this.payload) {
            ((ResponseHolder) this.payload).presenter = null;
        }
    }

    @Override
    public void cancelPending() {
        // An already limited timer is left alone, so calling this twice keeps the first saved
        // remaining time.
        DelayedActionTimer timer = ((ComponentHolder) this.payload).scheduler;
        synchronized (timer) {
            if (timer.limited) {
                return;
            }
            Future<?> future = timer.scheduledTask;
            // With no live task, -1 is stored, so resetPending will not reschedule because
            // limitMillis > 0 fails.
            if (future == null || future.isCancelled()) {
                timer.limitMillis = -1L;
            } else {
                timer.scheduledTask.cancel(true);
                long deadline = timer.deadline;
                timer.clock.getClass();
                // The remaining time is saved for resetPending. For example, a deadline of 10000
                // with elapsedRealtime at 7000 stores 3000.
                timer.limitMillis = deadline - SystemClock.elapsedRealtime();
            }
            timer.limited = true;
        }
    }

    @Override
    public long getEarliestEndUs() {
        long j = Long.MAX_VALUE;
        for (SeekMap2 seekMap2 : (SeekMap2[]) this.payload) {
            long endUs = seekMap2.getEarliestEndUs();
            if (endUs != Long.MIN_VALUE) {
                j = Math.min(j, endUs);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public boolean isActive() {
        for (SeekMap2 seekMap2 : (SeekMap2[]) this.payload) {
            if (seekMap2.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewReady(View view) {
    }

    @Override
    public boolean dispatch(Snapshot snapshot) {
        // Passes repeat while any child reports progress, and the result is true if any pass did.
        // The loop ends early once no child has a start.
        boolean z = false;
        boolean z2 = false;
        do {
            long earliestUs = getEarliestStartUs();
            if (earliestUs == Long.MIN_VALUE) {
                return z2;
            }
            z = false;
            for (SeekMap2 seekMap2 : (SeekMap2[]) this.payload) {
                long startUs = seekMap2.getEarliestStartUs();
                boolean z3 = startUs != Long.MIN_VALUE && startUs <= snapshot.positionUs;
                // A child is dispatched if it holds the earliest start or its start is at or
                // before positionUs. For example, with starts 100 and 400 and a position of 200,
                // only the first child runs.
                if (startUs == earliestUs || z3) {
                    z |= seekMap2.dispatch(snapshot);
                }
            }
            z2 |= z;
        } while (z);
        return z2;
    }

    @Override
    public void seekTo(long j) {
        for (SeekMap2 seekMap2 : (SeekMap2[]) this.payload) {
            seekMap2.seekTo(j);
        }
    }

    @Override
    public void onResult(Object obj) {
        int i = this.type;
        if (i == 3) {
            WebViewHost host = (WebViewHost) obj;
            AdContext client = (AdContext) this.payload;
            client.nativeAd.attach(host);
            NativeAd nativeAd = client.nativeAd;
            PendingResult pending;
            // The pending result is read under the native ad's monitor. It is fulfilled only if an
            // image is found, and cancelled otherwise.
            synchronized (nativeAd) {
                pending = nativeAd.nativeMediaView;
            }
            ImageAsset image = client.findImage("Google", true);
            if (image != null && pending != null) {
                pending.setValue(image);
                return;
            } else if (pending != null) {
                pending.cancel(false);
                return;
            } else {
                return;
            }
        } else if (i == 6) {
            onInitSuccess(obj);
            return;
        } else if (i != 8) {
            if (i != 14) {
                ((MessageBuilder) this.payload).clearField();
                return;
            } else {
                onResponseReady(obj);
                return;
            }
        } else {
            try {
                ((ClientCallback) this.payload).onFileDescriptor((ParcelFileDescriptor) obj);
                return;
            } catch (RemoteException e) {
                Logger4.warn("Ad service can't call client", e);
                return;
            }
        }
    }

    @Override
    public ListenableFuture createSignalFuture() {
        switch (this.type) {
            case 12:
                SignalGenerator2 signalGenerator2 = (SignalGenerator2) this.payload;
                Flag lowercaseFlag = ConfigKeys.lowercaseAdFormat;
                ConfigManager config = ConfigManager.INSTANCE;
                // Locale.ROOT keeps the lower-casing independent of the device's language rules.
                String lowerCase = ((Boolean) config.flags.get(lowercaseFlag)).booleanValue() ? signalGenerator2.request.adFormat.toLowerCase(Locale.ROOT) : signalGenerator2.request.adFormat;
                Flag flag = ConfigKeys.copyCollectorBundle;
                Bundle bundle;
                // When the flag is on, the collector's bundle is copied under its lock so later
                // changes to it do not reach this request. Otherwise the request gets an empty
                // bundle.
                if (((Boolean) config.flags.get(flag)).booleanValue()) {
                    final BundleSignalCollector bundleSignalCollector = (BundleSignalCollector) signalGenerator2.collector;
                    synchronized (bundleSignalCollector) {
                        bundle = new Bundle(bundleSignalCollector.bundle);
                    }
                } else {
                    bundle = new Bundle();
                }

                ArrayList arrayList = new ArrayList();
                // Unless skipPerAdapterSignals is set, one signal is built per collected entry,
                // using that key's extras bundle when one exists, and then the defaults are added.
                // Otherwise collectAll supplies everything at once.
                if (!((Boolean) config.flags.get(ConfigKeys.skipPerAdapterSignals)).booleanValue()) {
                    for (Map.Entry entry : (Iterable<Map.Entry>) ((SignalMap) ((AdFormat) signalGenerator2.signalSource).collect(signalGenerator2.context, lowerCase)).entrySet()) {
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        Bundle bundle2 = signalGenerator2.request.adRequest.extras;
                        arrayList.add(signalGenerator2.buildSignal(key, value, bundle2 != null ? bundle2.getBundle(key) : null, true, true));
                    }
                    signalGenerator2.addSignals(arrayList, ((AdFormat) signalGenerator2.signalSource).defaults());
                } else {
                    signalGenerator2.addSignals(arrayList, ((AdFormat) signalGenerator2.signalSource).collectAll(signalGenerator2.context, lowerCase));
                }
                // The copy is taken before the list is handed to the callable together with the
                // bundle and the executor for the returned future.
                ConstantsHelper signals = ConstantsHelper.copyOf(arrayList);
                TaskCallable callable = new TaskCallable(13, arrayList, bundle, false);
                LightExecutor lightExecutor = (LightExecutor) signalGenerator2.executor;
                return new AsyncCallableFuture(signals, true, lightExecutor, callable);
            default:
                AdLoaderHost host = (AdLoaderHost) this.payload;
                // Every type other than 12 creates a banner component and returns the future from
                // its provider.
                return (ListenableFuture) host.createComponent(host.context, null, "BANNER", null, null).futureProvider.get();
        }
    }

    @Override
    public void onShow() {
        // Show goes first to the set held in primaryState, then to the cache as Command.SHOW under
        // the cache's own lock.
        ConfigGraph graph = (ConfigGraph) this.payload;
        ((UnmodifiableSet) graph.primaryState.get()).dispatchShow();
        FileCache cache = (FileCache) graph.stateD.get();
        synchronized (cache) {
            cache.dispatch(Command.SHOW);
        }
    }

    @Override
    public void onDismiss() {
        ((ProtectedSetHolder) ((ConfigGraph) this.payload).stateB.get()).onStop();
    }

    /**
     * This records success with an empty message, then posts PostTask with the received string on
     * the client's callback executor. All of this happens under the same monitor as the failure
     * path.
     */
    private void onInitSuccess(Object obj) {
        String str = (String) obj;
        synchronized (this) {
            ((NetworkClient) this.payload).ready = true;
            GlobalRuntime.INSTANCE.logSink.getClass();
            ((NetworkClient) this.payload).recordAdapterStatus("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - ((NetworkClient) this.payload).startTime), "", true);
            ((NetworkClient) this.payload).callbackExecutor.execute(new PostTask(this, 0, str));
        }
    }

    /**
     * Storing the presenter, copying server data when the flag is on, and calling load all happen
     * under the holder's lock, so onSuccess cannot clear the presenter partway through.
     */
    private void onResponseReady(Object obj) {
        synchronized ((ResponseHolder) this.payload) {
            ((ResponseHolder) this.payload).presenter = (RewardedAdPresenter) obj;
            Flag flag = ConfigKeys.forwardServerData;
            if (((Boolean) ConfigManager.INSTANCE.flags.get(flag)).booleanValue()) {
                ((RewardedAdPresenter) obj).options.serverData = ((ResponseHolder) this.payload).serverData;
            }
            ((ResponseHolder) this.payload).presenter.load();
        }
    }

    public TaggedTask(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    /**
     * A null argument fails the check before the payload is stored.
     */
    public TaggedTask(PayloadData data) {
        this.type = 19;
        Checks.checkNotNull(data);
        this.payload = data;
    }

    public TaggedTask(TaskWrapper wrapper) {
        this.type = 18;
        this.payload = wrapper;
    }

    /**
     * The snapshot argument is not stored; only params becomes the payload.
     */
    public TaggedTask(RecordSnapshot snapshot, SizedParams params) {
        this.type = 25;
        this.payload = params;
    }
}
