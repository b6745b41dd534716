package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Notifies listeners when the app's UI is hidden and when an activity comes back
 * to the foreground afterwards.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Single shared instance. All locking in this class synchronizes on it, including from
     * instance methods.
     */
    public static final ForegroundTracker instance = new ForegroundTracker();
    // Tracks whether the UI is currently hidden.
    public final AtomicBoolean uiHidden = new AtomicBoolean();
    // Tracks whether an activity has shown yet.
    public final AtomicBoolean activityShown = new AtomicBoolean();
    // Listeners for changes to UI visibility.
    public final ArrayList<BooleanCallback> listeners = new ArrayList<>();
    public boolean registered = false;
    /**
     * The flag is read and set under the lock, so repeated calls register the callbacks only once.
     */
    public static void registerCallbacks(Application app) {
        synchronized (instance) {
            if (!instance.registered) {
                app.registerActivityLifecycleCallbacks(instance);
                app.registerComponentCallbacks(instance);
                instance.registered = true;
            }
        }
    }
    /**
     * Takes the same lock as notifyListeners, so it waits while a notification is running.
     */
    public void addListener(BooleanCallback listener) {
        synchronized (instance) {
            listeners.add(listener);
        }
    }
    // Notify listeners of a change in UI visibility
    public final void notifyListeners(boolean ready) {
        // Listeners run on the caller's thread while the lock is held, in the order they were
        // added.
        synchronized (instance) {
            for (BooleanCallback listener : listeners) {
                listener.onResult(ready);
            }
        }
    }

    // ************************
    // BEGIN Activity lifecycle callbacks
    // ************************

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // If an activity is created while the UI is hidden, the user has returned
        // to the app.
        boolean returned = uiHidden.compareAndSet(true/* expect */, false/* update */);
        activityShown.set(true);
        // The compareAndSet lets only one callback report each hidden-to-visible change, even when
        // both create and resume fire. false means visible.
        if (returned) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If an activity is resumed while the UI is hidden, the user has returned
        // to the app.
        boolean returned = uiHidden.compareAndSet(true/* expect */, false/* update */);
        activityShown.set(true);
        if (returned) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // ************************
    // END Activity lifecycle callbacks
    // ************************

    @Override
    public void onTrimMemory(int level) {
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                // Only the first UI_HIDDEN notifies. Later ones do nothing until an activity
                // clears the flag. true means hidden.
                if (uiHidden.compareAndSet(false/* expect */, true/* update */)) {
                    activityShown.set(true);
                    notifyListeners(true);
                }
                break;
            // Other trim levels do not affect visibility tracking.
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onLowMemory() {}

}
