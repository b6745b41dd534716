/*
 * Wraps an Android Context to look up package and application info, build a request, set up a
 * shared flag store, and check whether the caller is an instant app. Every method reads the stored
 * context, so the no-argument constructor leaves the object unusable until the context is
 * assigned. The flag store setup in get3 runs once per process: it fills the store from
 * preferences, publishes a preferences-backed flag source, and wakes any waiters whether or not
 * setup succeeds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

public final class AppStorage implements ObjectSupplier2 {

    public static final AppStorage INSTANCE = new AppStorage();

    public Context context;

    public AppStorage() {
    }

    /**
     * The version code is read only on SDK 30 and above and counts as 0 otherwise, so on SDK 29
     * neither source is chosen. A code of 5 or more uses GmsFlagsSource and exactly 4 uses
     * AdTopicsHelper. When no runner exists, failure comes back as a ThrowableResult holding an
     * IllegalStateException rather than being thrown.
     */
    public b60 buildRequest(boolean z) {
        AdRequestConfig adRequestConfig = new AdRequestConfig(z);
        Context context = this.context;
        ArgChecks.checkNotNull(context, "context");
        FlagsSource flagsSource = null;
        AdRequestRunner adRequestRunner = null;
        if ((Build.VERSION.SDK_INT >= 30 ? ConfigHolder3.INSTANCE.getVersionCode() : 0) >= 5) {
            flagsSource = new GmsFlagsSource(context);
        } else {
            if ((Build.VERSION.SDK_INT >= 30 ? ConfigHolder3.INSTANCE.getVersionCode() : 0) == 4) {
                flagsSource = new AdTopicsHelper(context);
            }
        }
        if (flagsSource != null) {
            adRequestRunner = new AdRequestRunner(flagsSource);
        }
        if (adRequestRunner != null) {
            return adRequestRunner.execute(adRequestConfig);
        }
        IllegalStateException illegalStateException = new IllegalStateException();
        return new ThrowableResult(illegalStateException);
    }

    public ApplicationInfo getApplicationInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getApplicationInfo(str, i);
    }

    /**
     * Always returns null; the result is the side effect on the shared flag store, and the
     * initialized flag is checked again under the lock so only one caller does the setup.
     */
    @Override
    public Object get3() {
        FlagProvider defaultProvider = FlagProviders.DEFAULT;
        FlagStore flagStore = FlagServices.INSTANCE.flagStore;
        Context context = this.context;
        // One-time initialization of the flag store, guarded by double-checked locking.
        if (!flagStore.initialized) {
            Object lock = flagStore.lock;
            synchronized (lock) {
                if (!flagStore.initialized) {
                    if (!flagStore.initializing) {
                        flagStore.initializing = true;
                    }
                    // The application context is stored when there is one, else the given context.
                    if (context.getApplicationContext() != null) {
                        context = context.getApplicationContext();
                    }
                    flagStore.context = context;
                    try {
                        // A missing package or null lookup is swallowed, leaving metaData
                        // unchanged.
                        flagStore.metaData = PackageManagerWrappers.get(context).getApplicationInfo2(flagStore.context.getPackageName(), 128).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    }
                    try {
                        Context storeContext = flagStore.context;
                        int versionCode = GmsInfo.VERSION_CODE;
                        Context gmsContext = null;
                        try {
                            gmsContext = storeContext.createPackageContext("com.google.android.gms", 3);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // Prefer the Play services package context, else fall back to the application context.
                        if (gmsContext != null || storeContext == null || (gmsContext = storeContext.getApplicationContext()) != null) {
                            storeContext = gmsContext;
                        }
                        // Returning here leaves initialized false, but the finally block still
                        // clears initializing and opens the condition, so a later call tries
                        // again.
                        if (storeContext == null) {
                            return null;
                        }
                        FlagReader flagReader = FlagServices.INSTANCE.flagReader;
                        SharedPreferences sharedPreferences = storeContext.getSharedPreferences("google_ads_flags", 0);
                        flagStore.sharedPreferences = sharedPreferences;
                        if (sharedPreferences != null) {
                            // Registering the store as listener lets it see later preference
                            // changes.
                            sharedPreferences.registerOnSharedPreferenceChangeListener(flagStore);
                        }
                        SharedPreferences preferences = flagStore.sharedPreferences;
                        PreferencesFlagSource flagSource = new PreferencesFlagSource(preferences);
                        FlagSources.CURRENT.set(flagSource);
                        flagStore.loadFlags(flagStore.sharedPreferences);
                        // Set only after the flags load, so a throw from loadFlags leaves the
                        // store marked uninitialized.
                        flagStore.initialized = true;
                    } finally {
                        flagStore.initializing = false;
                        flagStore.initializedCondition.open();
                    }
                }
            }
        }
        return null;
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getPackageInfo(str, i);
    }

    /**
     * Calls from this app's own uid are checked with FontFileUtils against its own context. For
     * other uids the calling package is looked up only when Logger4.isLoggable() is true, and the
     * result is false if that gate is closed or the uid has no name.
     */
    public boolean isCallerInstantApp() {
        int i = Binder.getCallingUid();
        if (i == android.os.Process.myUid()) {
            return FontFileUtils.isInstantApp(this.context);
        }

        if (Logger4.isLoggable()) {
            Context context = this.context;
            PackageManager pm = context.getPackageManager();
            String s = pm.getNameForUid(Binder.getCallingUid());
            if (s != null) {
                return context.getPackageManager().isInstantApp(s);
            }
        }
        return false;
    }

    public AppStorage(Context context) {
        this.context = context;
    }
}
