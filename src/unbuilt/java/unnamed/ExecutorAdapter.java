/*
 * An Executor whose mode picks where each task goes. Mode 0 wraps the task and hands it to a
 * delegate executor, mode 1 posts to a registry's Handler, and mode 2 targets the main looper.
 * Mode 3 dispatches through a Channel's scheduler, and any other mode posts to a MessageHandler.
 * The one-argument constructor builds its own main-looper delegate, which matches only mode 2 and
 * the default branch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int mode;
    public final Object delegate;

    /**
     * Mode 4 gets a MessageHandler and every other mode gets a MainLooperHandler, both bound to
     * the main looper.
     */
    public ExecutorAdapter(int mode) {
        this.mode = mode;

        switch (mode) {
            case 4:
                MessageHandler messageHandler = new MessageHandler(Looper.getMainLooper(), 1, false);
                delegate = messageHandler;
                break;
            default:
                MainLooperHandler subscriber = new MainLooperHandler(Looper.getMainLooper());
                delegate = subscriber;
                break;
        }
    }

    public ExecutorAdapter(Object object, int mode) {
        this.mode = mode;
        delegate = object;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                SafeRunnable safeRunnable = new SafeRunnable(runnable, 0);
                ((Executor) delegate).execute(safeRunnable);
                return;
            case 1:
                Handler handler = (Handler) ((ServiceRegistry) delegate).handler;
                handler.post(runnable);
                return;
            case 2:
                Looper mainLooper2 = Looper.getMainLooper();
                // When the caller is already on the main thread, the task runs inline; otherwise
                // it is posted to the main-looper handler.
                if (mainLooper2.getThread() == Thread.currentThread()) {
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable th) {
                        //Crash report for main looper task
                        MainThread mainThreadExecutor = AppContainer.INSTANCE.cookieStore;
                        Context acx = AppContainer.INSTANCE.codecRegistry.context;
                        // A crash report is written only when an app context exists and the flag
                        // reads true; an IllegalStateException from the flag counts as disabled.
                        if (acx != null) {
                            boolean enabled;
                            try {
                                enabled = (Boolean) CrashReportFlags.enabled.isEnabled();
                            } catch (IllegalStateException e) {
                                enabled = false;
                            }
                            if (enabled) {
                                AppUtils.reportCrashToDropBox(acx, th);
                            }
                        }
                        // The failure is rethrown after reporting, so the caller still sees it.
                        throw th;
                    }
                }
                ((MainLooperHandler) delegate).post(runnable);
                return;
            case 3:
                ((Channel) delegate).getScheduler().dispatch(runnable);
                return;
            default:
                ((MessageHandler) delegate).post(runnable);
                return;
        }
    }
}
