/*
 * Supplies either an ExecutorTaskRunner or a ClockedRuntime, fetching each of the five constructor
 * arguments from its own supplier on every get() call. The five-supplier constructor sets variant
 * 0, which builds the runner. The other constructor sets variant 1, which builds the runtime; it
 * takes its first two suppliers from static fields and uses the given provider, request and
 * factory as the rest.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DualModeProvider implements Supplier2 {
    // Selects which object get() builds from the five sources.
    public final int variant;
    public final Supplier2 firstSource;
    public final Supplier2 secondSource;
    public final Supplier2 thirdSource;
    public final Supplier2 fourthSource;
    public final Supplier2 fifthSource;

    /**
     * In variant 0 the suppliers must yield, in order, an Executor, TaskRegistry, TaskScheduler,
     * TaskStore and TaskGuard, or get() throws ClassCastException.
     */
    public DualModeProvider(Supplier2 first, Supplier2 second, ProviderFactory5 third, Supplier2 fourth, Supplier2 fifth) {
        this.variant = 0;
        this.firstSource = first;
        this.secondSource = second;
        this.thirdSource = third;
        this.fourthSource = fourth;
        this.fifthSource = fifth;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                Executor executor = (Executor)this.firstSource.get();
                TaskRegistry registry = (TaskRegistry)this.secondSource.get();
                TaskScheduler scheduler = (TaskScheduler)this.thirdSource.get();
                TaskStore store = (TaskStore)this.fourthSource.get();
                TaskGuard guard = (TaskGuard)this.fifthSource.get();
                return new ExecutorTaskRunner(executor, registry, scheduler, store, guard);
            default:
                // Every variant other than 0 lands here. Nothing is cached, so each call builds a
                // new object.
                return new ClockedRuntime((Clock)this.firstSource.get(), (Clock)this.secondSource.get(), (RuntimeScheduler)this.thirdSource.get(), (RuntimeWorker)this.fourthSource.get(), (WorkScheduler)this.fifthSource.get());
        }
    }

    public DualModeProvider(DualModeProvider source, AdRequest2 request, ProviderFactory5 factory) {
        this.variant = 1;
        this.firstSource = AppUtils.thirdSource;
        this.secondSource = AdManagerCreatorProxy.secondSource;
        this.thirdSource = source;
        this.fourthSource = request;
        this.fifthSource = factory;
    }
}
