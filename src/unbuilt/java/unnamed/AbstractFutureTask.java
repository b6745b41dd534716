/*
 * Runs a transform once its source future has finished. run reads the source's result, passes it
 * with the stored function to the subclass's transform, and hands the output to onSuccess. A
 * failure or cancellation of the source becomes this future's exception or cancellation. Both
 * fields are cleared as run proceeds.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class AbstractFutureTask extends BaseDecoder implements Runnable
{
    public static final int RESERVED;
    public Object function;
    public SourceFuture inputFuture;
    
    static {
        RESERVED = 0;
    }
    
    public AbstractFutureTask(final SourceFuture sourceFuture, final Object o) {
        // getClass() throws NullPointerException here if sourceFuture is null.
        sourceFuture.getClass();
        this.inputFuture = sourceFuture;
        this.function = o;
    }
    
    @Override
    public final void afterDone() {
        // The source must go to propagateCancellationTo before inputFuture is cleared below, or
        // there would be nothing to pass.
        propagateCancellationTo(this.inputFuture);
        this.inputFuture = null;
        this.function = null;
    }
    
    @Override
    public final String pendingToString() {
        final SourceFuture inputFuture = this.inputFuture;
        final Object function = this.function;
        final String pendingToString = super.pendingToString();
        String format;
        if (inputFuture != null) {
            format = Texts.join("inputFuture=[", inputFuture.toString(), "], ");
        }
        else {
            format = "";
        }
        // When function is set, the result ends in "function=[...]". Otherwise the superclass text
        // follows the inputFuture prefix. If both are null, the result is null even when
        // inputFuture is set.
        if (function != null) {
            return format + "function=[" + function.toString() + "]";
        }
        if (pendingToString != null) {
            return format.concat(pendingToString);
        }
        return null;
    }
    
    @Override
    public final void run() {
        final SourceFuture inputFuture = this.inputFuture;
        final Object function = this.function;
        // Nothing to do once cancelled or already cleared.
        if (this.value instanceof CancelledState | inputFuture == null | function == null) {
            return;
        }
        // This is cleared before any outcome is recorded, so a repeated run returns early and a
        // later afterDone no longer reaches this input.
        this.inputFuture = null;
        if (inputFuture.isCancelled()) {
            this.setFuture(inputFuture);
            return;
        }
        Object doneFuture;
        try {
            doneFuture = MediaBoxParser.getDoneFuture(inputFuture);
        }
        catch (CancellationException ex) {
            this.cancel(false);
            return;
        }
        catch (ExecutionException ex2) {
            // The cause is unwrapped so that this future holds the source's own failure.
            this.setException(ex2.getCause());
            return;
        }
        catch (RuntimeException ex3) {
            this.setException(ex3);
            return;
        }
        catch (Error error) {
            this.setException(error);
            return;
        }
        Object transform;
        try {
            transform = this.transform(function, doneFuture);
        }
        catch (Throwable t) {
            try {
                if (t instanceof InterruptedException) {
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again here.
                    Thread.currentThread().interrupt();
                }
                this.setException(t);
            }
            finally {
                this.function = null;
            }
            return;
        }
        this.function = null;
        this.onSuccess(transform);
    }
    
    public abstract Object transform(final Object p0, final Object p1) throws RemoteException, IOException, JSONException, AudioException, ProtocolFailure, ServiceFailure, DataFailure;

    public abstract void onSuccess(final Object p0);
}
