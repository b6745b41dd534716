/*
 * Holds a given thread and returns it from getThread.
 */
package unnamed;

public final class ThreadWrapper extends ThreadOwner {

  public final Thread thread;

  public ThreadWrapper(final Thread thread) {
    this.thread = thread;
  }

  @Override
  public Thread getThread() {
    return thread;
  }

}
