/*
 * Callable that blocks on a response-metadata future and a JSON future, then builds a SessionInfo
 * from both results, the app version and a message builder. It appends that SessionInfo to the
 * tail of the session store's pending list and returns the metadata body as a UTF-8 byte stream.
 * An InterruptedException or ExecutionException from either get propagates to the caller, and
 * nothing is queued in that case.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class JsonStreamCallable implements Callable {

    public final ListenableFuture jsonFuture;
    public final ParcelableAppInfo requestInfo;
    public final MessageBuilder signalProvider;
    public final SessionStore dataStore;
    public final ListenableFuture infoFuture;

    public JsonStreamCallable(SessionStore sessionStore, BaseListenableFuture listenableFutureInfo,
                              BaseListenableFuture listenableFutureJson, ParcelableAppInfo parcelableAppInfo,
                              MessageBuilder messageBuilder) {
        this.dataStore = sessionStore;
        this.infoFuture = listenableFutureInfo;
        this.jsonFuture = listenableFutureJson;
        this.requestInfo = parcelableAppInfo;
        this.signalProvider = messageBuilder;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        SessionStore dataStore = this.dataStore;
        Future lfInfo = this.infoFuture;
        Future lfJson = this.jsonFuture;
        ParcelableAppInfo parcelableAppInfo = this.requestInfo;
        MessageBuilder messageBuilder = this.signalProvider;

        String body = ((ResponseMeta) lfInfo.get()).body;
        JSONObject jsonobject = (JSONObject) lfJson.get();
        String str = parcelableAppInfo.version;
        // The metadata future is read a second time here; it has already completed, so get returns
        // the same result at once.
        SessionInfo sessionInfo =
                new SessionInfo((ResponseMeta) lfInfo.get(), jsonobject, str, messageBuilder);
        // Locking the store makes refresh and the append a single step for any other code that
        // synchronizes on the same store.
        synchronized (dataStore) {
            dataStore.refresh();
            dataStore.pending.addLast(sessionInfo);
        }
        // The returned stream carries the body string from the metadata, not the JSON object.
        return new ByteArrayInputStream(body.getBytes(CharsetConstants.UTF_8));
    }

}
