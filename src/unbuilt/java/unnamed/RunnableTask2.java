/*
 * TaskBase whose execute runs the wrapped Runnable directly on whatever thread calls execute.
 */
package unnamed;

public final class RunnableTask2 extends TaskBase {
    public final Runnable runnable;
    
    public RunnableTask2(Runnable runnable) {
        super();
        this.runnable = runnable;
    }
    
    @Override
    public final void execute() {
        this.runnable.run();
    }
}
