/*
 * Runs a wrapped task and reports an exception to the TaskCallback in owner.target, with mode
 * choosing the behaviour. Mode 0 reports the exception and rethrows it, and mode 1 reports it and
 * swallows it. Any other mode also calls onSuccess(null) once the task completes.
 */
package unnamed;

public final class GuardedRunnable implements Runnable {
  public final int mode;
  public final Runnable task;
  public final CallbackOwner owner;

  public GuardedRunnable(Runnable task, CallbackOwner owner, int mode) {
    this.mode = mode;
    this.task = task;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        Runnable task = this.task;
        try {
          task.run();
        } catch (Exception e) {
          ((TaskCallback) owner.target).onFailure(e);
          throw e;
        }
        break;
      case 1:
        Runnable task2 = this.task;
        try {
          task2.run();
        } catch (Exception e2) {
          ((TaskCallback) owner.target).onFailure(e2);
        }
        break;
      default:
        Runnable task3 = this.task;
        CallbackOwner owner = this.owner;
        try {
          // onSuccess sits inside the try, so an exception thrown by it is also passed to
          // onFailure.
          task3.run();
          ((TaskCallback) owner.target).onSuccess(null);
        } catch (Exception exc) {
          ((TaskCallback) owner.target).onFailure(exc);
        }
        break;
    }
  }
}
