/*
 * Base Runnable whose run calls the subclass's doWork and hands any Exception it throws to an
 * optional ReportSettings callback. With no callback the exception is dropped, and Errors are not
 * caught.
 */
package unnamed;

public abstract class ExceptionForwardingRunnable implements Runnable {
    public final ReportSettings errorCallback;

    public ExceptionForwardingRunnable() {
        this.errorCallback = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            ReportSettings errorCallback = this.errorCallback;
            if (errorCallback != null) {
                errorCallback.onException(e);
            }
        }
    }

    public ExceptionForwardingRunnable(ReportSettings errorCallback) {
        this.errorCallback = errorCallback;
    }
}
