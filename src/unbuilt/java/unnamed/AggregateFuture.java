/*
 * Completes one result from a collection of input futures; the base class starts a remaining
 * counter at the collection size. init() registers listeners on the inputs. With allMustSucceed,
 * each input gets its own CollectOneRunnable carrying its position; otherwise one PostTask is
 * shared by all inputs. collectAll() decrements the counter, and the call that brings it to zero
 * gathers values from inputs that were not cancelled. It then calls finishCollection() and
 * releaseResources(2). Failures go through handleFailure(), which sets the exception and uses a
 * shared set of seen throwables so each distinct failure chain is logged once.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

// Combines input futures, collecting their values and propagating failures and cancellation.
public abstract class AggregateFuture extends AggregateStateBase {

    public static final Logger logger2 = Logger.getLogger(AggregateFuture.class.getName());
    /**
     * Not final and read as possibly null by interruptTask() and pendingToString().
     */
    public FutureCollection futures;
    /**
     * Selects per-input listeners in init() and enables the dedup-and-log path in handleFailure().
     */
    public final boolean allMustSucceed;
    /**
     * Only on the shared-listener path, decides whether the input collection is passed on so
     * values get gathered.
     */
    public final boolean collectsValues;

    public AggregateFuture(FutureCollection futureCollection, boolean allMustSucceed, boolean collectsValues) {
        super(futureCollection.size());
        this.futures = futureCollection;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
    }

    /**
     * Called here with 1 from interruptTask() and with 2 after collection finishes.
     */
    public abstract void releaseResources(int reason);
    public abstract void collectOneValue(int index, Object value);
    public abstract void finishCollection();

    @Override
    public final void interruptTask() {
        // The collection is read before releaseResources(1), so the cancel loop still has it even
        // if that call changes the field.
        FutureCollection futureCollection = this.futures;
        this.releaseResources(1);
        FutureCollection futures = futureCollection;

        // Inputs are cancelled only when this future itself ended as a CancelledMarker. The
        // interrupt flag is passed on to every input.
        if (futures != null & value instanceof CancelledMarker) {
            boolean mayInterrupt = wasInterrupted();
            Iterator iterator = futures.elementIterator();

            while (iterator.hasNext()) {
                Future future = (Future) iterator.next();
                future.cancel(mayInterrupt);
            }
        }
    }

    public final void init() {
        AbstractCollection abstractCollection = this.futures;
        // Throws NullPointerException if the input collection is null.
        abstractCollection.getClass();
        // With no inputs, the counter is already zero and nothing will call collectAll(), so the
        // result is finished at once.
        if (abstractCollection.isEmpty()) {
            this.finishCollection();
        } else {
            DirectExecutor directExecutor = DirectExecutor.INSTANCE;
            if (this.allMustSucceed) {
                Iterator iterator = this.futures.elementIterator();
                int i = 0;

                while(iterator.hasNext()) {
                    ListenableFuture listenableFuture = (ListenableFuture) iterator.next();
                    listenableFuture.addListener(new CollectOneRunnable(i, 5, this, listenableFuture), directExecutor);
                    ++i;
                }
            } else {
                // Passing null here makes collectAll() skip value gathering and only count
                // completions.
                FutureCollection listenableFutures = this.collectsValues ? this.futures : null;
                PostTask postTask = new PostTask(this, 12, listenableFutures);
                Iterator iterator = this.futures.elementIterator();

                while(iterator.hasNext()) {
                    ListenableFuture listenableFuture2 = (ListenableFuture) iterator.next();
                    listenableFuture2.addListener(postTask, directExecutor);
                }
            }

        }
    }

    /**
     * A failed input's ExecutionException is unwrapped to its cause. A RuntimeException or Error
     * thrown while reading is treated as the failure itself.
     */
    public final void collectOneFuture(int index, Future future) {
        try {
            Object value = MediaBoxParser.getDoneFuture(future);
            this.collectOneValue(index, value);
        } catch (ExecutionException e) {
            this.handleFailure(e.getCause());
        } catch (RuntimeException | Error t) {
            this.handleFailure(t);
        }
    }

    public final void collectAll(FutureCollection futureCollection) {
        // Each completion decrements the shared counter. With 3 inputs the calls see 2, 1 and 0,
        // and only the last one gathers values.
        int remaining = AggregateStateBase.helper.decrementAndGetRemaining(this);

        boolean valid = remaining >= 0;
        // A negative count means more completions arrived than there were inputs, and checkState
        // rejects that.
        MediaBoxParser.checkState("Less than 0 remaining futures", valid);

        if (remaining == 0) {
            if (futureCollection != null) {
                Iterator iterator = futureCollection.elementIterator();
                int index = 0;

                while (iterator.hasNext()) {
                    Future future = (Future) iterator.next();

                    // The index still advances past cancelled inputs, so each value keeps its
                    // position in the collection.
                    if (!future.isCancelled()) {
                        this.collectOneFuture(index, future);
                    }

                    ++index;
                }
            }

            this.seenExceptions = null;
            this.finishCollection();
            // Resources are released only after finishCollection() has run.
            this.releaseResources(2);
        }

    }

    public final void handleFailure(Throwable throwable) {
        throwable.getClass();

        // The dedup path runs only when setException reports false, meaning the failure was not
        // recorded as this future's result.
        if (this.allMustSucceed && !this.setException(throwable)) {
            Set set = this.seenExceptions;
            if (set == null) {
                // The set is created lazily and seeded with this future's own failure chain. After
                // initSeenExceptions, it is re-read from the field so the set actually stored
                // there is used.
                set = Collections.newSetFromMap(new ConcurrentHashMap());
                this.addInitialExceptions(set);
                AggregateStateBase.helper.initSeenExceptions(this, set);
                set = this.seenExceptions;
                set.getClass();
            }

            Throwable c = throwable;
            // Walks the cause chain, adding each throwable. For example, failure A caused by B
            // adds A and B and is logged. A later A fails its add and breaks out without logging.
            while (true) {
                if (c == null) {
                    // Every cause in the chain was new, so this failure has not been logged yet.
                    String message = throwable instanceof Error
                            ? "Input Future failed with Error"
                            : "Got more than one input Future failure. Logging failures after the first";
                    Level level = Level.SEVERE;
                    logger2.logp(level, "com.google.common.util.concurrent.AggregateFuture", "log", message, throwable);
                    return;
                }
                if (!set.add(c)) {
                    break;
                }
                c = c.getCause();
            }
        }

        String message;
        // Outside the dedup path, only Errors are logged.
        if (Error.class.isInstance(throwable)) {
            if (throwable instanceof Error) {
                message = "Input Future failed with Error";
            } else {
                message = "Got more than one input Future failure. Logging failures after the first";
            }

            Level level = Level.SEVERE;
            logger2.logp(level, "com.google.common.util.concurrent.AggregateFuture", "log", message, throwable);
        }

    }

    /**
     * Unless this future was cancelled, adds its failure cause and then each cause in turn. It
     * stops at null or at an entry already present, and throws if failureCause() returns null.
     */
    public final void addInitialExceptions(Set set) {
        set.getClass();
        if (!(value instanceof CancelledMarker)) {
            Throwable throwable = this.failureCause();
            throwable.getClass();
            Throwable throwable2 = throwable;

            while(throwable2 != null && set.add(throwable2)) {
                throwable2 = throwable2.getCause();
            }

        }
    }

    @Override
    public final String pendingToString() {
        FutureCollection futureCollection = this.futures;
        // While inputs are still held, the pending text lists them; otherwise the superclass text
        // is used.
        return futureCollection != null ? "futures=".concat(futureCollection.toString()) : super.pendingToString();
    }

}
