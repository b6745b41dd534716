/*
 * Base type for instances kept as weak references in one shared set, with every access in
 * unregister made while holding the shared lock. Subclasses supply release and a night-mode
 * setter.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;

public abstract class ReferenceRegistry {

  public static final int MODE_UNSPECIFIED;
  public static final ReferenceSet activeInstances;
  public static final Object lock;

  static {
    new ArrayDeque<>();
    MODE_UNSPECIFIED = -100;
    activeInstances = new ReferenceSet(0);
    lock = new Object();
  }

  public abstract void release();

  public abstract boolean applyLocalNightMode(int mode);

  /** Removes the given instance and any cleared references. */
  public static void unregister(ReferenceRegistry instance) {
    synchronized (lock) {
      Iterator i = activeInstances.iterator();
      while (i.hasNext()) {
        // get() returns null once the referent has been collected, and the check uses ==, so it
        // matches only the exact instance, never an equal one.
        ReferenceRegistry delegate = (ReferenceRegistry) ((WeakReference) i.next()).get();
        if (delegate == instance || delegate == null) {
          i.remove();
        }
      }
    }
  }
}
