/*
 * Holds process-wide state: the application context, the AdSdkVersion config, an optional CSI
 * reporter, cached network availability and a lazily submitted cached future. initialize does its
 * setup once under stateLock: it registers the consent store, sets up crash reporting, creates the
 * CSI reporter when its flag allows, may register a default network callback and starts the cached
 * future. getResources, reportError and logWarning read appContext and config, which only
 * initialize sets, so it must run before them. Connectivity is answered either from initStarted or
 * from ConnectivityManager, depending on a logging check and a config flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppStateManager {
    public Context appContext;
    public AdSdkVersion config;

    public String processName;
    /**
     * Guards initialized, networkAvailable, csiReporter and the one-time init body; cachedFuture
     * is guarded by cacheLock instead.
     */
    public final Object stateLock = new Object();
    public final Clock2 stateCallbacks = new Clock2();
    public final ConsentStore stateNotifier = new ConsentStore(SdkGlobals.config.storage, this.stateCallbacks);
    public boolean initialized = false;
    public AdRequest2 csiReporter = null;

    public Boolean networkAvailable = null;
    public final AtomicInteger pendingCallbacks = new AtomicInteger(0);
    public final AtomicInteger resumeCount = new AtomicInteger(0);

    public final TimingSession csiTimingSession = new TimingSession();

    public FutureResult cachedFuture;
    public final Object cacheLock = new Object();
    /**
     * Returned by isNetworkConnected instead of a ConnectivityManager query when the
     * network-callback flag path is taken.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean();

    public final void setNetworkAvailable(Boolean networkAvailable) {
        synchronized (this.stateLock) {
            this.networkAvailable = networkAvailable;
        }
    }

    public final Boolean getNetworkAvailable() {
        synchronized (this.stateLock) {
            return this.networkAvailable;
        }
    }

    public final boolean isNetworkConnected(Context context) {
        // With logging enabled and the callback flag set, no system query is made; otherwise a
        // null active network counts as disconnected.
        if (Logger4.isEnabled() && (Boolean) ConfigManager.INSTANCE.flags.read(ConfigKeys.NETWORK_CALLBACK_FLAG)) {
            return this.initStarted.get();
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void initialize(Context context, AdSdkVersion adSdkVersion) {
        boolean csiEnabled;
        synchronized (this.stateLock) {
            // Later calls skip all of this setup but still reach the cookie store init below,
            // which runs outside the lock.
            if (!this.initialized) {
                appContext = context.getApplicationContext();
                this.config = adSdkVersion;
                DependencyRegistry.INSTANCE.dateFormatter.register(this.stateNotifier);
                this.stateCallbacks.setContext(this.appContext);
                CrashReporter2.getMainInstance(this.appContext, this.config);
                // The flag only decides whether a reporter is built; when it is off, csiReporter
                // stays null and no registration task is created.
                if (!(Boolean) CsiFlags.csiEnabled.get()) {
                    Logger4.debug("CsiReporterFactory: CSI is not enabled. No CSI reporter created.");
                    csiEnabled = false;
                } else {
                    csiEnabled = true;
                }
                if (!csiEnabled) {
                    csiReporter = null;
                } else {
                    csiReporter = new AdRequest2();
                }
                if (csiReporter != null) {
                    scope.checkNotNull(new CsiRegistration(this, 1).createTask(), "AppState.registerCsiReporter");
                }
                if (Logger4.isEnabled() && (Boolean) ConfigManager.INSTANCE.flags.read(ConfigKeys.NETWORK_CALLBACK_FLAG)) {
                    ((ConnectivityManager) context.getSystemService("connectivity")).registerDefaultNetworkCallback(new ConnectivityCallback(this, 2));
                }
                // getCachedFuture runs after appContext is set, so it can submit the cache task
                // instead of returning the empty-list future.
                initialized = true;
                getCachedFuture();
            }
        }
        // Runs on every call, repeats included, and is not guarded by stateLock.
        DependencyRegistry.INSTANCE.cookieStore.init(context, adSdkVersion.versionName);
    }

    public final AdRequest2 getCsiReporter() {
        synchronized (this.stateLock) {
            return this.csiReporter;
        }
    }

    public final void reportError(String str, Throwable th) {
        CrashReporter2.getMainInstance(this.appContext, this.config).reportFailure(th, str, ((Double) DoubleFlags.reportTimeout.get()).floatValue());
    }

    public final Resources getResources() {
        // Snapshot configs read resources from the app context directly; otherwise the
        // DYNAMITE_RESOURCES flag decides whether the AssetsHelper context's resources are
        // returned, and a WrappedException3 gives null after a warning.
        if (this.config.isSnapshot) {
            return this.appContext.getResources();
        }
        try {
            if ((Boolean) ConfigManager.INSTANCE.flags.read(ConfigKeys.DYNAMITE_RESOURCES)) {
                return AssetsHelper.forContext(this.appContext).context.getResources();
            }
            AssetsHelper.forContext(this.appContext).context.getResources();
            return null;
        } catch (WrappedException3 e) {
            Logger4.warn("Cannot load resource from dynamite apk or local jar", e);
            return null;
        }
    }

    public final Clock2 getStateCallbacks() {
        synchronized (this.stateLock) {
            return this.stateCallbacks;
        }
    }

    public final void logWarning(String str, Throwable th) {
        CrashReporter2.getMainInstance(this.appContext, this.config).logError(str, th);
    }

    public final FutureResult getCachedFuture() {
        // Before initialize sets appContext, or while the CACHED_FUTURE flag is on, callers get a
        // future over an empty list and nothing is cached.
        if (this.appContext != null && !(Boolean) ConfigManager.INSTANCE.flags.read(ConfigKeys.CACHED_FUTURE)) {
            FutureResult listenableFuture;
            // Checked again under cacheLock so only one CacheTask is submitted; every later caller
            // gets that same future.
            synchronized (this.cacheLock) {
                listenableFuture = this.cachedFuture;
                if (listenableFuture == null) {
                    return this.cachedFuture = AppExecutors.defaultExecutor.submit(new CacheTask(this, 3));
                }
            }
            return listenableFuture;
        }
        return MediaBoxParser.wrapNullable(new ArrayList());
    }
}
