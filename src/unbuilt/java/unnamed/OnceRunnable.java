/*
 * Runs the handler with its stored event at most once per instance.
 */
package unnamed;

public final class OnceRunnable implements Runnable {
    public boolean ran = false;
    public final ArgumentHandler handler;
    public final LifecycleEvent argument;
    public OnceRunnable(ArgumentHandler handler, LifecycleEvent argument) {
        this.handler = handler;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (!this.ran) {
            this.handler.handle(this.argument);
            // Set only after handle returns, so a handler that throws leaves ran false and the
            // next run retries.
            this.ran = true;
        }
    }
}
