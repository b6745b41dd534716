/*
 * Keeps one process-wide RequestQueue, created by the first constructor call under lock, and sends
 * requests through it with performRequest, which returns a ResponseFuture at once. A config flag
 * read at creation chooses between two setups. One uses a disk cache in the app cache directory;
 * the other uses a cache built from a MixedTaskHandler. Each setup has its own request handler.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VolleyQueueHolder {
    public static final Object lock = new Object();
    public static RequestQueue requestQueue;

    public VolleyQueueHolder(Context context) {
        RequestQueue queue;
        // Prefers the application context so that the static queue does not keep a shorter-lived
        // context alive.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (lock) {
            if (requestQueue == null) {
                // Config keys are initialised before the flag below is read.
                ConfigKeys.initialize(context);
                if (((Boolean) ConfigManager.instance.flagStore.get(ConfigKeys.diskCacheEnabled)).booleanValue()) {
                    GmsAssetRequestHandler requestHandler = new GmsAssetRequestHandler(context);
                    DiskBasedCache diskBasedCache = new DiskBasedCache(new File(context.getCacheDir(), "admob_volley"));
                    queue = new RequestQueue(diskBasedCache, requestHandler);
                    // The queue is started before it is published to the static field.
                    queue.start();
                } else {
                    PathEditHelper requestHandler2 = new PathEditHelper(17);
                    Context applicationContext = context.getApplicationContext();
                    DiskBasedCache suppliedCache = new DiskBasedCache(new MixedTaskHandler(applicationContext, 10));
                    queue = new RequestQueue(suppliedCache, requestHandler2);
                    queue.start();
                }
                requestQueue = queue;
            }
        }
    }

    /**
     * A holder must have been constructed first; while requestQueue is still null, add throws
     * NullPointerException.
     */
    public static ResponseFuture performRequest(int method, String url, HashMap headers, byte[] body) {
        ResponseFuture future = new ResponseFuture();
        MultiHandler handler = new MultiHandler(url, 1, future);
        RequestEventLogger eventLogger = new RequestEventLogger();
        VolleyAdRequest request = new VolleyAdRequest(method, url, future, handler, body, headers, eventLogger);
        if (RequestEventLogger.isEnabled()) {
            try {
                Map requestHeaders = request.getHeaders();
                byte[] requestBody = body == null ? null : body;
                if (RequestEventLogger.isEnabled()) {
                    eventLogger.log("onNetworkRequest", new NetworkRequestEvent(url, "GET", requestHeaders, requestBody, 11, false));
                }
            } catch (HeaderAccessException e) {
                AdLog.error(e.getMessage());
            }
        }
        requestQueue.add(request);
        return future;
    }
}
