/*
 * Multiplexes many unrelated adapter roles in one class: each constructor records a kind code and
 * fills primary and secondary with the objects that role needs, and each interface method casts
 * those two fields to the types it expects. Only the caller's choice of constructor ties a method
 * to matching state, so calling a method on an instance built for another role fails with a
 * ClassCastException or NullPointerException. Some roles cache lazily in secondary, such as the
 * backend map and the extension-not-found flag. Others delegate, run database queries, parse
 * stream tables or register constructors, and only onError and handleEvent switch on kind
 * directly.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import pop.bubble.bezier.R;

// Holds two values whose meaning depends on kind.
public final class Dispatcher2 implements ActionModeCallback, ActionModeDelegate, ValueConverter, SectionSink, Callback, ExtractorListener,
        StatusListener, HasSettings, Releasable, ResponseParser2, ct2, m64 {
    /**
     * Fixed by the constructor; onError and handleEvent switch on it, while every other method
     * relies on the caller having built the matching variant.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Argument order differs from field order: the second argument is stored in secondary and the
     * third in primary.
     */
    public Dispatcher2(int kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 23 registry seeded from a snapshot; the new HashMaps mean later registerPrimitive calls
     * add to this instance's maps, not the snapshot's.
     */
    public Dispatcher2(RegistrySnapshot map) {
        this.kind = 23;
        this.primary = new HashMap(map.constructors);
        this.secondary = new HashMap(map.wrappers);
    }

    /**
     * The kind equals requestId, so this overload can produce any code, including 17, which
     * onError and handleEvent treat specially.
     */
    public Dispatcher2(Object deferredValue, int requestId, Object forcedChoice) {
        this.kind = requestId;
        this.primary = deferredValue;
        this.secondary = forcedChoice;
    }

    /**
     * Kind 9: the flag starts false and becomes true once the provider reports
     * ClassNotFoundException, after which createExtractor stops trying.
     */
    public Dispatcher2(ConstructorProvider constructorProvider) {
        this.kind = 9;
        this.primary = constructorProvider;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Kind 10: primary is a four-byte BitReader that parseIndex refills for every entry instead of
     * allocating one per entry.
     */
    public Dispatcher2(StreamReaderState state) {
        this.kind = 10;
        this.secondary = state;
        this.primary = new BitReader(4, new byte[4]);
    }

    public Dispatcher2(EventHub hub, CrashController controller) {
        this.kind = 19;
        this.secondary = controller;
        hub.subscribe(new HubSubscriber(this, 0));
        this.primary = new HashSet();
    }

    /**
     * Kind 4 keeps the database that getDependentWorkIds and hasNoUnfinishedPrerequisites query,
     * with an EntityInserter on the same database in secondary.
     */
    public Dispatcher2(AppDatabase database) {
        this.kind = 4;
        this.primary = database;
        this.secondary = new EntityInserter(database, 0);
    }

    /**
     * Kind 8 gets two synchronized WeakHashMaps, which notifyCallbacks locks while copying. Kind
     * 22 gets a ConfigLoadTask plus a TaggedDelegate wrapping that same task. Kind 23 gets two
     * empty HashMaps, and kind 24 leaves both fields null. Every other value gets two
     * AtomicIntegers.
     */
    public Dispatcher2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;
            case 22: {
                ConfigLoadTask configLoadTask = new ConfigLoadTask(12);
                this.primary = configLoadTask;
                this.secondary = new TaggedDelegate(configLoadTask, 14);
                break;
            }
            case 23:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
            case 24:
                break;
            default:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
        }
    }

    /**
     * Kind 5 keeps the context with secondary null, the state getBackendFactory needs to build its
     * map on first use. Kind 7 keeps Resources and the package owning a Play services string, for
     * getStringResource. Any other kind gets an AppSetClient and the shared AppSetIdStore.
     */
    public Dispatcher2(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.secondary = null;
                this.primary = context;
                return;
            case 7: {
                qi1.ensureNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                return;
            }
            default: {
                ClientOptions options = ClientOptions.DEFAULT;
                this.primary = new AppSetClient(context, options);
                AppSetIdStore store;
                // Locking on the class makes the process-wide store get created at most once, even
                // when instances are built on several threads; it is built from the application
                // context, not the caller's context.
                synchronized (AppSetIdStore.class) {
                    if (AppSetIdStore.instance == null) {
                        AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext(), 0);
                    }
                    store = AppSetIdStore.instance;
                }
                this.secondary = store;
                return;
            }
        }
    }

    // Intentionally a no-op.
    private final void ignoreFailure(Throwable throwable) {}

    @Override
    public ConfigHolder5 createValue(Value value) {
        // Puts the value into the object returned by copy() rather than into primary, and also
        // marks the key in changedKeys so the returned holder reports it as changed.
        final ConfigHolder5 stringPatron = ((ConfigHolder5) primary).copy();
        String key = (String) secondary;
        stringPatron.put(key, value);
        ((HashMap) stringPatron.changedKeys).put(key, Boolean.TRUE);
        return stringPatron;
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 17: {
                // Only kind 17 reports anything, and only while the flag reads true; otherwise the
                // error is dropped, as it is for every other kind.
                FlagKey flag = AdFlags.OMID_NATIVE_DISPLAY_EXP;
                if ((Boolean) FlagStore.instance.reader.get(flag)) {
                    AdRuntime.instance.errorReporter.report("omid native display exp", throwable);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public AsyncResult then(Object settings) {
        AsyncResult result;
        // Null settings skip report sending and complete at once with null; the non-null path also
        // returns an already completed result.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            result = TaskHelper.completed(null);
        } else {
            StartupTask task = (StartupTask) this.secondary;
            // Marks the report manager started, then resolves sendResult on the executor held in
            // primary and completes unsentReports.
            ReportManager.markStarted((ReportManager) ((CrashController) task.controller).reportManager);
            CrashController controller = (CrashController) task.controller;
            ((ResultSource) ((ReportManager) controller.reportManager).sendResult).resolve(null, (Executor) primary);
            ((ReportSettings) ((ReportManager) controller.reportManager).unsentReports).complete(null);
            result = TaskHelper.completed(null);
        }
        return result;
    }

    @Override
    public Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        OfflinePingStore store = (OfflinePingStore) this.primary;
        ContentValues values = new ContentValues();
        OfflinePing ping = (OfflinePing) this.secondary;
        // The event state is stored minus one, so an eventState of 1 is written as 0.
        values.put("timestamp", Long.valueOf(ping.timestamp));
        values.put("gws_query_id", (String) ping.queryId);
        values.put("url", (String) ping.url);
        values.put("event_state", Integer.valueOf(ping.eventState - 1));
        // The row is inserted before any sender is scheduled, so when no PingService is available
        // the row stays in the table and nothing is scheduled.
        database.insert("offline_buffered_pings", null, values);
        OfflinePingHelper pingHelper = AdRuntime.instance.pingHelper;
        Context context = store.context;
        PingService service = OfflinePingHelper.getService(context);
        if (service != null) {
            try {
                service.scheduleSender(new DynamicWrapper(context));
            } catch (RemoteException e) {
                Logger4.logError("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    public CctBackendFactory getBackendFactory(String name) {
        // Secondary doubles as the cached backend map, where null means not yet built. The first
        // call reads the discovery service's metadata (128 is PackageManager.GET_META_DATA) and
        // stores the result even when it is empty, so later calls skip the lookup.
        if ((Map) secondary == null) {
            Context context = (Context) this.primary;
            Bundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                HashMap backends = new HashMap<>();
                // Only String values under keys starting with "backend:" count. Each
                // comma-separated, trimmed, non-empty name maps to the key minus that
                // eight-character prefix, e.g. "backend:a.B" = "cct, ,legacy" maps both cct and
                // legacy to a.B.
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        for (String part : names) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                backends.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            secondary = map;
        }
        // Unknown names give null. A known class is created through its no-argument constructor,
        // and a class that is not a CctBackendFactory makes asSubclass throw a ClassCastException,
        // which is not caught here.
        String className = (String) ((Map) secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    @Override
    public AsyncResult fetchInfo() {
        // Returns a new result chained to the client's task through InfoFallback on the immediate
        // executor. flushListeners runs right after the listener is queued, so a source that can
        // already deliver hands its outcome over at once.
        AsyncResult source = ((AppSetClient) primary).fetchInfo();
        InfoFallback fallback = new InfoFallback(this, 22);
        ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
        AsyncResult result = new AsyncResult();
        ContinuationListener listener = new ContinuationListener(executor, fallback, result, 1);
        source.listenerQueue.add(listener);
        source.flushListeners();
        return result;
    }

    @Override
    public void onTracksFound(y33 timestampAdjuster, w31 extractorOutput, ParsableInput parsableInput) {}

    @Override
    public boolean onCreateActionMode(DialogHost dialogHost, Menu menu) {
        // Insets are requested before creation is delegated, and again in onDestroyActionMode
        // after the mode is cleared.
        fx0.requestInsets(((BackCallback) secondary).contentRoot);
        return ((ActionModeDelegate) primary).onCreateActionMode(dialogHost, menu);
    }

    @Override
    public boolean onPrepareActionMode(DialogHost dialogHost, KeyParameters kp) {
        return ((ActionModeDelegate) primary).onPrepareActionMode(dialogHost, kp);
    }

    @Override
    public boolean onActionItemClicked(DialogHost dialogHost, MenuItem item) {
        return ((ActionModeDelegate) primary).onActionItemClicked(dialogHost, item);
    }

    @Override
    public void onDestroyActionMode(DialogHost dialogHost) {
        ((ActionModeDelegate) primary).onDestroyActionMode(dialogHost);
        BackCallback swipeable = (BackCallback) secondary;
        // A pending popup show is cancelled. Any running fade is cancelled before a new fade to
        // alpha 0 starts, and the new animation is kept in fadeAnim so a later call can cancel it
        // in turn.
        if (swipeable.modePopup != null) {
            swipeable.window.getDecorView().removeCallbacks(swipeable.showPopupRunnable);
        }
        if (swipeable.contextView != null) {
            ViewAnimation running = swipeable.fadeAnim;
            if (running != null) {
                running.cancel();
            }
            ViewAnimation animation = fx0.animateView(swipeable.contextView);
            animation.alpha(0.0F);
            swipeable.fadeAnim = animation;
            animation.setListener(new FadeOutListener(this, 2));
        }
        // The mode is cleared before insets are requested and onModeFinished runs, so both see no
        // active action mode.
        swipeable.actionMode = null;
        fx0.requestInsets(swipeable.contentRoot);
        swipeable.onModeFinished();
    }

    @Override
    public SourceSettings getSettings() {
        AtomicInteger nextId = RequestIds.NEXT_ID;
        SourceSettings settings = ((HasSettings) primary).getSettings();
        byte[] data;
        // The range length comes from the array held in secondary, so the source covers the whole
        // byte array, paired with the settings from primary.
        final pe3 byteArrayDataSource = new pe3(data = (byte[]) secondary);
        return new RangeDataSource(byteArrayDataSource, data.length, settings);
    }

    public void notifyCallbacks(boolean success, Status status) {
        HashMap callbacksC;
        // Each map is copied under its own lock and the copies are iterated, so no lock is held
        // while entries are handled and concurrent registration cannot disturb the loops.
        synchronized ((Map) primary) {
            callbacksC = new HashMap((Map) primary);
        }
        HashMap callbacksA;
        synchronized ((Map) secondary) {
            callbacksA = new HashMap((Map) secondary);
        }
        for (Map.Entry it : (Set<Map.Entry>) callbacksC.entrySet()) {
            if (success || (Boolean) it.getValue()) {
                NativeAdUtils.unwrap(it.getKey());
                throw null;
            }
        }
        // Each ReportSettings is failed with the status when success is true or when its own
        // Boolean flag is true; the rest are skipped.
        for (Map.Entry peek : (Set<Map.Entry>) callbacksA.entrySet()) {
            if (!success && !(Boolean) peek.getValue()) {
                continue;
            }
            ((ReportSettings) peek.getKey()).fail(new f4(status));
        }
    }

    @Override
    public void onMediationFailed(BroadcastAction streamKey) {
        // Logs the adapter class and error details, then reports through three callback forms in
        // order; a RemoteException from any of them skips the remaining calls and is logged.
        MediationAdCallback primarys = (MediationAdCallback) primary;
        try {
            String canonicalName = ((MediationAdapterWrapper) secondary).adapter.getClass().getCanonicalName();
            final int errorCode = streamKey.code;
            final String errorMessage = (String) streamKey.message;
            Logger4.e(canonicalName + "failed to loaded mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage
                    + ". ErrorDomain = " + (String) streamKey.domain);
            primarys.onAdFailedToLoadWithError(streamKey.toParcel());
            primarys.onAdFailedToLoadWithMessage(errorMessage, errorCode);
            primarys.onAdFailedToLoad(errorCode);
        } catch (final RemoteException remoteException) {
            Logger4.logException("", remoteException);
        }
    }

    @Override
    public void parseIndex(h03 data) {
        // The section is ignored unless the first byte is 0 and the next byte has its high bit
        // set; six further header bytes are then skipped before the entries.
        if (data.readUByte() != 0) {
            return;
        }
        if ((data.readUByte() & 128) == 0) {
            return;
        }
        data.skip(6);
        // Entries are four bytes each and any leftover shorter tail is ignored, e.g. 14 remaining
        // bytes give 3 entries.
        final int count = data.remaining() / 4;
        int i;
        StreamReaderState state;
        int pid;
        for (i = 0, state = (StreamReaderState) this.secondary; i < count; i++) {
            final BitReader primarys = (BitReader) this.primary;
            data.copyTo(primarys.data, 0, 4);
            primarys.setPosition(0);
            // Each entry holds a 16-bit number, 3 skipped bits and a 13-bit field. When the number
            // is 0 the field is skipped; otherwise it is a pid, and a SectionParser is added only
            // if none exists, so a repeated pid keeps its first reader.
            int additive = primarys.readBits(16);
            primarys.skipBits(3);
            if (additive == 0) {
                primarys.skipBits(13);
            } else {
                pid = primarys.readBits(13);
                if (state.readers.get(pid) == null) {
                    state.readers.put(pid, new SectionParser(new StateContainer(state, pid)));
                }
            }
        }
        state.readers.remove(0);
    }

    @Override
    public void onConnectionFailed(yh result) {
        // The failure is set while holding the DeferredValue's lock.
        synchronized (((DeferredValue) this.secondary).lock) {
            ((f02) this.primary).failWith(new RuntimeException("Connection failed."));
        }
    }

    @Override
    public void handleEvent(Object ref) {
        switch (kind) {
            // Kind 17 schedules work for the session and view only when OMID is enabled and
            // session, host and view are all non-null, otherwise the event is dropped; every other
            // kind sends primary's string and secondary's payload to the host.
            case 17: {
                OmidSession session = (OmidSession) ref;
                NativeAdEngine engine = (NativeAdEngine) this.secondary;
                WebViewHost host = engine.webViewSource.getWebViewHost();
                if (engine.omidState.isEnabled() && session != null && host != null) {
                    final View view = (View) this.primary;
                    if (view != null) {
                        PriorityMarker.schedule(new Runnable2(session, 4, view));
                    }
                }
                break;
            }
            default: {
                ((WebViewHost) ref).sendEvent((String) this.primary, (ContentPayload) this.secondary);
                break;
            }
        }
    }

    public u31 createExtractor(Object... args) {
        Constructor constructor;
        // Lookup happens under the flag's lock, so concurrent callers do not resolve the
        // constructor at the same time. ClassNotFoundException sets the flag for good, so later
        // calls return null at once; other lookup failures are rethrown wrapped and leave the flag
        // false.
        synchronized (this.secondary) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ConstructorProvider) this.primary).getConstructor();
                } catch (final ClassNotFoundException ex) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (final Exception cause) {
                    throw new RuntimeException("Error instantiating extension", cause);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        // Construction happens outside the lock, and any failure, including one thrown by the
        // constructor itself, becomes an IllegalStateException.
        try {
            return (u31) constructor.newInstance(args);
        } catch (final Exception cause2) {
            throw new IllegalStateException("Unexpected error creating extractor", cause2);
        }
    }

    @Override
    public void accept(Object obj) {
        ((EventObserver) obj).handle((EventSource) this.primary, (EventPayload) this.secondary);
    }

    public void registerPrimitive(re3 builder) throws GeneralSecurityException {
        final Class primitiveType = builder.primitiveType;
        final Class keyType = builder.keyType;
        final ClassPair classPair = new ClassPair(keyType, primitiveType);
        final HashMap registered = (HashMap) primary;
        // Re-registering an equal builder is a no-op; equality must hold in both directions. A
        // non-equal builder for the same key and primitive class pair throws
        // GeneralSecurityException and leaves the map unchanged.
        if (registered.containsKey(classPair)) {
            final re3 builder2 = (re3) registered.get(classPair);
            if (!builder2.equals(builder) || !builder.equals(builder2)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + classPair.toString());
            }
        } else {
            registered.put(classPair, builder);
        }
    }

    public ArrayList getDependentWorkIds(String str) {
        // A null id binds SQL NULL, and prerequisite_id=NULL matches no row, so the result is an
        // empty list.
        final PooledStatement wi = PooledStatement.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (str == null) {
            wi.bindNull(1);
        } else {
            wi.bindString(str, 1);
        }
        final AppDatabase primary = (AppDatabase) this.primary;
        // Access is checked before querying; the finally block closes the cursor and releases the
        // pooled statement even if reading rows throws.
        primary.checkAccess();
        final Cursor cursor = primary.query(wi);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            wi.release();
        }
    }

    @Override
    public AssetIds createPreviewFrames(int i, Track track, int[] iArray) {
        final ComparatorWrapper ordering = Context2.FORMAT_ORDERING;
        final int supportFlags = ((int[]) secondary)[i];
        final TrackOptions optionsOrNull = (TrackOptions) primary;
        // When both viewport sides are set, maxPixels becomes the pixel count of formats[0] if it
        // covers at least 98% of its viewport-fitted size; otherwise there is no limit.
        int viewportWidth = optionsOrNull.viewportWidth;
        int viewportHeight;
        int maxPixels;
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = optionsOrNull.viewportHeight) != Integer.MAX_VALUE) {
            int index = 0;
            int minPixels = Integer.MAX_VALUE;
            while (index <= 0) {
                final ImageAsset imageAsset = track.formats[0];
                final int width2 = imageAsset.width;
                if (width2 > 0) {
                    final int height = imageAsset.height;
                    if (height > 0) {
                        int n3;
                        int n4;
                        // When orientation may change and the format's orientation differs from
                        // the viewport's, the viewport width becomes the target height and its
                        // height the target width.
                        if (optionsOrNull.viewportOrientationMayChange && (width2 > height) != (viewportWidth > viewportHeight)) {
                            n3 = viewportWidth;
                            n4 = viewportHeight;
                        } else {
                            n4 = viewportWidth;
                            n3 = viewportHeight;
                        }
                        final int n5 = width2 * n3;
                        final int n6 = height * n4;
                        Point point;
                        // Fits the format into the target box keeping aspect ratio, rounding up.
                        // E.g. a 1280x720 format with a 1920x1080 target gives 1280*1080 =
                        // 720*1920, so point = (1920, 1080); since 1280 < 1881 it is not counted
                        // and maxPixels stays unlimited.
                        if (n5 >= n6) {
                            int level = PlatformInfo.level;
                            point = new Point(n4, (n6 + width2 - 1) / width2);
                        } else {
                            int level = PlatformInfo.level;
                            point = new Point((n5 + height - 1) / height, n3);
                        }
                        final int n7 = imageAsset.width * height;
                        if (imageAsset.width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && n7 < minPixels) {
                            minPixels = n7;
                        }
                    }
                }
                index = 1;
            }
            maxPixels = minPixels;
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        Object[] result = new Object[4];
        int index = 0;
        int length = 0;
        while (index <= 0) {
            final int pixelCount = track.formats[0].getPixelCount();
            // A format qualifies when there is no limit, or when its pixel count is known (not -1)
            // and at most maxPixels; the list gets one VideoCodecInfo built with iArray[0].
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            int firstSupport = iArray[0];
            VideoCodecInfo info = new VideoCodecInfo(i, track, optionsOrNull, firstSupport, withinViewport);
            index = 1;
            int newLength = length + 1;
            if (result.length < newLength) {
                result = Arrays.copyOf(result, ListBuilder.grow(result.length, newLength));
            }
            result[length] = info;
            length = newLength;
        }
        return ConstantsHelper.asList(length, result);
    }

    public String getStringResource(String name) {
        final Resources resources = (Resources) this.primary;
        // Searches the package held in secondary; getIdentifier returns 0 for an unknown name,
        // which this method maps to null.
        int int1 = resources.getIdentifier(name, "string", (String) this.secondary);
        if (int1 == 0) {
            return null;
        }
        return resources.getString(int1);
    }

    public boolean hasNoUnfinishedPrerequisites(String str) {
        // Returns true only when the query yields 1, meaning no prerequisite is a workspec row
        // whose state is not 2. A missing row or a 0 gives false, and a null id matches no
        // dependency row, so it gives true.
        final PooledStatement wi = PooledStatement.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (str == null) {
            wi.bindNull(1);
        } else {
            wi.bindString(str, 1);
        }
        final AppDatabase primary = (AppDatabase) this.primary;
        primary.checkAccess();
        final Cursor cursor = primary.query(wi);
        try {
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                return false;
            } else {
                return true;
            }
        } finally {
            cursor.close();
            wi.release();
        }
    }
}
