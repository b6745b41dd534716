/*
 * Gives each thread one lazily created ThreadRef. The first call to current on a thread wraps
 * Thread.currentThread in a ThreadWrapper and stores it in THREAD_STATE. Later calls on that same
 * thread return the stored object.
 */
package unnamed;

public abstract class ThreadLocalHolder2 {
  public static final ThreadLocal THREAD_STATE = new ThreadLocal();

  public static ThreadRef current() {
    ThreadLocal threadLocal = THREAD_STATE;
    ThreadRef ref = (ThreadRef) threadLocal.get();
    // A null value means this thread has not called current before.
    if (ref == null) {
      ThreadWrapper threadWrapper = new ThreadWrapper(Thread.currentThread());
      threadLocal.set(threadWrapper);
      return threadWrapper;
    }
    return ref;
  }
}
