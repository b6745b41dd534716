/*
 * Forwards each Android activity lifecycle event to another ActivityLifecycleCallbacks that is
 * held only through a WeakReference, so registering this wrapper does not keep the real listener
 * reachable. Every callback reads the reference and passes the event on unchanged while the target
 * lives. Once the target has been collected, the first event that notices unregisters the wrapper
 * from the Application, and a flag stops further attempts after that succeeds. All seven callbacks
 * share this pattern and differ only in the target method they call. For self-removal to undo the
 * registration, the instance must be registered with the same Application given to the
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class WeakLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    // Mode 0 swallows dispatch errors silently; any other mode logs them.
    public final int mode;
    /**
     * Set only after unregisterActivityLifecycleCallbacks returns without throwing, so a failed
     * attempt is retried on the next event; once true, a cleared reference makes each callback a
     * no-op.
     */
    public boolean unregistered;
    /**
     * Raw WeakReference to the wrapped callbacks. get() returns null once the target has been
     * collected, which is the signal for self-removal, and each callback casts a non-null result
     * back to ActivityLifecycleCallbacks.
     */
    public final WeakReference callbacksRef;
    /**
     * The Application the wrapper removes itself from; unlike the target, it is held strongly.
     */
    public final Application application;

    /**
     * Both branches store the same values, so type affects only mode; unregistered starts false so
     * that the first event seen after collection triggers removal.
     */
    public WeakLifecycleCallbacks(Application application, Application.ActivityLifecycleCallbacks activitylifecyclecallbacks, int type) {
        mode = type;
        switch (type) {
            case 1:
                unregistered = false;
                callbacksRef = new WeakReference(activitylifecyclecallbacks);
                this.application = application;
                break;
            default:
                unregistered = false;
                callbacksRef = new WeakReference(activitylifecyclecallbacks);
                this.application = application;
                break;
        }
    }

    /**
     * Passes the Activity and its saved-state Bundle to the target's onActivityCreated. Example:
     * if the target has been collected, the first call finds get() null and unregistered false, so
     * it unregisters this wrapper and sets the flag; any later call finds get() null and the flag
     * true, and does nothing.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (mode) {
            case 0:
                try {
                    // The reference is read once into a local so that the null test and the
                    // forwarded call see the same object; calling get() twice could let collection
                    // happen between them.
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityCreated(activity, bundle);
                    } else if (!unregistered) {
                        // Passing this removes the wrapper itself, which is the object registered
                        // with the Application, so it stops receiving events.
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityCreated(activity, bundle);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    // Log2.m receives the message and the exception, and the method then returns
                    // normally, just as in mode 0.
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * Uses the same forwarding and self-removal as onActivityCreated, calling the target's
     * onActivityDestroyed with the Activity alone.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityDestroyed(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    // Reached after forwarding, and also when the target is gone and the flag is
                    // already true; in that steady state after removal the call does nothing.
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityDestroyed(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * Forwards pause events. The pattern is copied in every callback, so a change to the removal
     * or error logic must be made in all seven methods and in both mode branches of each.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityPaused(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            // The default branch covers every mode other than 0, including the 1 that gets its own
            // case in the constructor.
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityPaused(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * Forwards resume events the same way; an exception thrown by the target's onActivityResumed
     * is caught like any other, so it never leaves this method as an Exception.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityResumed(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityResumed(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * The Bundle is passed through as received, so the target works on the same Bundle object the
     * caller supplied.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivitySaveInstanceState(activity, bundle);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivitySaveInstanceState(activity, bundle);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * Forwards start events. Because the target is read again on every event, a collection that
     * happens between two events is caught by the very next one, whichever callback that is.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityStarted(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityStarted(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }

    /**
     * Forwards stop events. As in every callback, the unregister call sits inside the try, so in
     * mode 0 a failed unregister is silent and is retried on the next event because the flag was
     * not set.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityStopped(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            default:
                try {
                    Application.ActivityLifecycleCallbacks activitylifecyclecallbacks = (Application.ActivityLifecycleCallbacks) callbacksRef.get();
                    if (activitylifecyclecallbacks != null) {
                        activitylifecyclecallbacks.onActivityStopped(activity);
                    } else if (!unregistered) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        unregistered = true;
                    }
                    return;
                } catch (Exception exception1) {
                    // The exception is reported and dropped rather than rethrown, so callers of
                    // onActivityStopped see a normal return for any Exception.
                    Log2.m("Error while dispatching lifecycle callback.", exception1);
                    return;
                }
        }
    }
}
