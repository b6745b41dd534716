/*
 * Posts one reusable runnable to a handler shared by every instance, after a delay, so a pending
 * run can be dropped and posted again. schedule cancels first, so earlier posts of this runnable
 * are removed before the new one is queued.
 */
package unnamed;

import android.os.Handler;

/**
 * Небольшой фреймворк, позволяющий отправить Runnable в Handler с задержкой
 * так, чтобы можно было по какой-то причине -выкинуть- эту задачу
 * и засбомитить еще раз.
 */
public abstract class DelayedHandlerTask {
    public final ContextHolder2 host;
    public volatile long lastPostTime;
    public final TaskRunnable runnable;
    public static volatile KindedHandler handler = null;


    public DelayedHandlerTask(ContextHolder2 host) {
        Checks.checkNotNull(host);
        this.host = host;
        this.runnable = new TaskRunnable(13, this, host, false);
    }


    public final void schedule(long pastTime) {
        cancel();
        // A negative delay only cancels, so nothing stays queued.
        if(pastTime < 0) {
            return;
        }
        host.getRenderer().getClass();
        this.lastPostTime = System.currentTimeMillis();
        if (!getHandler().postDelayed(runnable, pastTime)) {
            // A failed post is only logged, and lastPostTime keeps the new time.
            host.getStorage().warning.log(pastTime, "Failed to schedule delayed post. time");
        }
    }


    public final void cancel() {
        this.lastPostTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        // Reading the volatile field once means the lock is taken only while no handler exists
        // yet.
        Handler result = handler;
        //  result != null if already synced.
        if(result != null) {
            return result;
        }
        synchronized (DelayedHandlerTask.class) {
            if(handler == null) {
                // The main looper comes from whichever instance's host gets here first.
                handler = new KindedHandler(host.getContext().getMainLooper(), 2);
            }
            result = handler;
        }
        return result;
    }


    public abstract void run();
}
