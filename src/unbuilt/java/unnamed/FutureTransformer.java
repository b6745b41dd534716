/*
 * Hands a b60 source, an exception class and a RemoteCallable to its superclass and fills in two
 * steps. applyFallback calls the callable with a Throwable and requires a non-null b60 back.
 * setResult passes a result to setFuture.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class FutureTransformer extends FallbackFuture {
    public FutureTransformer(b60 future, Class exceptionType, RemoteCallable fallback) {
        super(future, exceptionType, fallback);
    }

    @Override
    public final Object applyFallback(Object function, Throwable cause) throws RemoteException, IOException,
            JSONException, RemoteCallException, InvalidResponseException, LoadFailedException, RequestFailedException {
        RemoteCallable callable = (RemoteCallable) function;
        b60 result = callable.call(cause);
        // A null return is rejected with NullPointerException, whose message is built from the
        // template and the callable.
        if (result != null) {
            return result;
        } else {
            throw new NullPointerException(j22.default_("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", callable));
        }
    }

    @Override
    public final void setResult(Object result) {
        this.setFuture((b60) result);
    }
}
