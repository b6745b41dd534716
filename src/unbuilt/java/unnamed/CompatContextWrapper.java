/*
 * Wraps a Context so that getResources and getAssets go through a ContextAwareResources built over
 * the base context's resources. wrap decides whether wrapping is needed. Below API 21 it reuses
 * one wrapper per base context by keeping weak references in a shared list guarded by lock, so the
 * wrappers can still be garbage-collected.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CompatContextWrapper extends ContextWrapper {
    public static final Object lock = new Object();
    /**
     * Weak references to wrappers created by wrap; the list is created on first use and is only
     * touched while holding lock.
     */
    public static ArrayList wrapperRefs;
    public final ContextAwareResources compatResources;

    public CompatContextWrapper(Context context) {
        super(context);
        int mode = PlatformUtils.mode;
        this.compatResources = new ContextAwareResources(this, context.getResources());
    }

    public static Context wrap(Context original) {
        // A context that is already a wrapper, or that already exposes ContextAwareResources, is
        // returned unchanged, which keeps wrappers from nesting.
        if (!(original instanceof CompatContextWrapper) && !(original.getResources() instanceof ContextAwareResources)) {
            original.getResources();
            // On API 21 and higher nothing is wrapped and the original context is returned.
            if (Build.VERSION.SDK_INT < 21) {
                synchronized (lock) {
                    ArrayList arrayList = wrapperRefs;
                    if (arrayList != null) {
                        // Drop references whose wrappers have been collected
                        for (int i = arrayList.size() - 1; i >= 0; i--) {
                            WeakReference<CompatContextWrapper> ref = (WeakReference) wrapperRefs.get(i);
                            if (ref == null || ref.get() == null) {
                                wrapperRefs.remove(i);
                            }
                        }
                        for (int i2 = wrapperRefs.size() - 1; i2 >= 0; i2--) {
                            WeakReference<CompatContextWrapper> ref2 = (WeakReference) wrapperRefs.get(i2);
                            CompatContextWrapper wrapper;
                            if (ref2 != null) {
                                wrapper = (CompatContextWrapper) ref2.get();
                            } else {
                                wrapper = null;
                            }
                            // Reuse is decided by identity of the base context, so equal but
                            // distinct contexts get separate wrappers.
                            if (wrapper != null && wrapper.getBaseContext() == original) {
                                return wrapper;
                            }
                        }
                    } else {
                        wrapperRefs = new ArrayList();
                    }
                    CompatContextWrapper wrapper2 = new CompatContextWrapper(original);
                    wrapperRefs.add(new WeakReference(wrapper2));
                    return wrapper2;
                }
            }
            int mode = PlatformUtils.mode;
        }
        return original;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final AssetManager getAssets() {
        return this.compatResources.getAssets();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources getResources() {
        return this.compatResources;
    }
}
