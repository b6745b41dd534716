/*
 * Reads key/value pairs from a content URI, caches the resulting map and answers lookups by key
 * through resolve. getInstance keeps one loader per URI in a shared registry and creates it on
 * first request; construction registers a content observer on that URI. loadValues fills the map
 * lazily with double-checked locking on a volatile field and runs a ConfigLoadTask while
 * StrictMode disk reads are allowed. If loading fails it stores null, so a later call tries again.
 * clearCache unregisters every cached loader's observer and then empties the registry.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ConfigContentLoader implements Resolver {
    public static final ObserverRegistry cache = new ObserverRegistry();
    public static final String[] columns = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;
    public final ObserverAdapter observer;
    /**
     * Guards the load in loadValues so only one thread runs the ConfigLoadTask at a time.
     */
    public final Object lock = new Object();
    /**
     * Stays null until a load succeeds; it is volatile so the unsynchronized first read in
     * loadValues sees a map set by another thread.
     */
    public volatile Map values;
    public final ArrayList listeners;
    public final java.lang.Runnable onChange;

    public ConfigContentLoader(ContentResolver contentResolver, Uri uri, java.lang.Runnable onChange) {
        this.listeners = new ArrayList();
        this.observer = new ObserverAdapter(this, 2);
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = onChange;
        // These getClass calls throw NullPointerException on a null resolver or URI before the
        // observer is registered.
        contentResolver.getClass();
        uri.getClass();
        contentResolver.registerContentObserver(uri, false, this.observer);
    }

    public static ConfigContentLoader getInstance(ContentResolver contentResolver, Uri contentUri, java.lang.Runnable onChange) {
        // The class lock makes lookup and insert one step, so two threads asking for the same URI
        // get one loader; clearCache, a static synchronized method, takes the same lock.
        synchronized (ConfigContentLoader.class) {
            SimpleMap contentLoaders = cache;
            ConfigContentLoader loader = (ConfigContentLoader) contentLoaders.getOrDefault(contentUri, null);
            if (loader == null) {
                try {
                    loader = new ConfigContentLoader(contentResolver, contentUri, onChange);
                } catch (SecurityException se) {
                    // Registering the observer was refused, so nothing is cached and the caller
                    // gets null.
                    return null;
                }
                try {
                    contentLoaders.put(contentUri, loader);
                } catch (SecurityException se) {
                    // the loader is still returned when it cannot be cached
                }
            }
            return loader;
        }
    }

    public static synchronized void clearCache() {
        Iterator iterator = cache.values().iterator();
        while (iterator.hasNext()) {
            ConfigContentLoader service = (ConfigContentLoader) iterator.next();
            service.resolver.unregisterContentObserver(service.observer);
        }
        ObserverRegistry dataManagers = cache;
        dataManagers.clear();
    }

    public final Map loadValues() {
        Map r = values;
        if (r == null) {
            synchronized (lock) {
                r = values;
                if (r == null) {
                    // The load may read from disk on the calling thread; the old policy is
                    // restored in finally even if loading throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        ConfigLoadTask loader = new ConfigLoadTask(this, 14);

                        Object loaded;
                        try {
                            loaded = loader.call();
                        } catch (SecurityException se) {
                            // retry under this process's own identity
                            long callingIdentity = Binder.clearCallingIdentity();
                            try {
                                loaded = loader.call();
                            } finally {
                                Binder.restoreCallingIdentity(callingIdentity);
                            }
                        }
                        r = (Map) loaded;

                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                        // Leaving r null keeps values null, so this call returns an empty map and
                        // the next call loads again.
                        r = null;
                    }
                    finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    values = r;
                }
            }
        }
        if (r != null) {
            return r;
        } else {
            // An empty map is returned only when the load failed.
            return Collections.emptyMap();
        }
    }

    @Override
    public final Object resolve(String key) {
        // A missing key gives null, and a stored value that is not a String throws
        // ClassCastException.
        return (String) loadValues().get(key);
    }
}
