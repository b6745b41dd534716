package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves a request from a cache response when one is usable and otherwise from the upstream
 * source. Each successful open must be followed by close before the next open.
 */
public final class CacheDataSource extends ListenerList
{

    public final Context context;
	public final DataSource upstream;
	public final CollectionInfoCompat sessionContext;
	public final String cacheKey;
	public final int cacheMode;
	public final AtomicLong cachedLength;
	public final boolean useCache;
    public ListenableFuture lengthFuture;
	public volatile CacheOffering cacheRequest;
	public InputStream cacheStream;
	public Uri uri;
	public boolean opened;
	public boolean stale;
	public boolean connectionTimedOut;

	public CacheDataSource(Context context, DataSource upstream, String cacheKey, int cacheMode, Applier applier, CollectionInfoCompat sessionContext) {
		super(false);
        this.context = context;
		this.upstream = upstream;
		this.sessionContext = sessionContext;
		this.cacheKey = cacheKey;
		this.cacheMode = cacheMode;
		// -1 means the length is not known yet; getLength and CacheTask replace it only while it
		// is still -1.
		cachedLength = new AtomicLong(-1L);

		stale = false;
        connectionTimedOut = false;
        revalidate = false;
        offline = false;
        expiryMs = 0L;
        lengthFuture = null;
        // Read once here, so a later change to this setting does not affect an open instance.
        useCache = (Boolean) ConfigManager.instance.values.get(ConfigKeys.USE_CACHE);
        addTransferListener(applier);
	}

	@Override
	public Uri getUri() {
		return uri;
	}

    public boolean revalidate;

    public boolean offline;

    public long expiryMs;

    // Whether the upstream source is still to be used although a cached response is available.
    public boolean isCacheAllowed()
    {
        if (!useCache) return false;
        if ((Boolean) ConfigManager.instance.values.get(ConfigKeys.CACHE_STALE_WHILE_REVALIDATE) && !revalidate) return true;
        return (Boolean) ConfigManager.instance.values.get(ConfigKeys.CACHE_OFFLINE_FALLBACK) && !offline;
    }

	@Override
	public long open(DataSpec dataSpec) throws IOException
    {
		// uri and opened are set before any cache lookup, so close works after both the cached and
		// the upstream path.
		if(opened) throw new IOException("Attempt to open an already open GcacheDataSource.");
		uri = dataSpec.uri;
		opened = true;
		// With caching off, attach happens up front. With it on, it happens only when a cached
		// stream is taken. close detaches under the same condition.
		if (!useCache) attach(dataSpec);

		cacheRequest = CacheOffering.fromUri(dataSpec.uri);
        if((Boolean) ConfigManager.instance.values.get(ConfigKeys.CACHE_TIMEOUTS_ENABLED))
        {
            if(cacheRequest != null)
            {
                cacheRequest.timestamp = dataSpec.position;
                cacheRequest.description = CodecUtil.hashKey(cacheKey);
                cacheRequest.flags = cacheMode;
                // Read-only requests use their own timeout setting.
                long maxMs = (Long) ConfigManager.instance.values.get(cacheRequest.readOnly ? ConfigKeys.CACHE_TIMEOUT_READ_ONLY_MS : ConfigKeys.CACHE_TIMEOUT_MS);
                long start = SystemClock.elapsedRealtime();
                CancelableFuture future = WebViewBridge.create(context, cacheRequest);
                // Stays false when no response could be fetched from the cache.
                boolean connected = false;
                try
                {
                    // Waits at most maxMs. A timeout or failed fetch cancels the future and falls
                    // through to the upstream source.
                    StreamResponse fetched = (StreamResponse) future.responseFuture.get(maxMs, TimeUnit.MILLISECONDS);
                    connected = true;
                    stale = fetched.compressed;
                    revalidate = fetched.encrypted;
                    offline = fetched.cached;
                    expiryMs = fetched.contentLength;
                    if(!isCacheAllowed())
                    {
                        cacheStream = fetched.stream;
                        if (useCache) attach(dataSpec);
                        // The cached path reports -1 as the length. read then serves from
                        // cacheStream.
                        return -1L;
                    }
                }
                catch (ExecutionException | TimeoutException e)
                {
                    future.cancel(true);
                }
                catch (InterruptedException e)
                {
                    future.cancel(true);
                    // Restores the interrupt flag so callers still see the interrupt after the
                    // fallback.
                    Thread.currentThread().interrupt();
                }
                finally
                {
                    // Runs on every outcome, including the early return above, so the listener
                    // always gets the elapsed time and whether a response arrived.
                    long elapsed = SystemClock.elapsedRealtime() - start;
                    ProgressListener listener = ((CacheListener) sessionContext.value).listener;
                    if(listener != null) listener.onStateChanged(connected, elapsed);
                    connectionTimedOut = connected;
                    Logger4.debug("Cache connection took " + elapsed + "ms");
                } // pass through to upstream
            } // else passthrough
        }
        else
        {
            ZipRef metaIP = null;
            if (cacheRequest != null) {
                cacheRequest.timestamp = dataSpec.position;
                cacheRequest.description = CodecUtil.hashKey(cacheKey);
                cacheRequest.flags = cacheMode;
                StreamRef cacheClient = DependencyRegistry.instance.threadPool;

                metaIP = cacheClient.fetch(cacheRequest);
            }

            if (metaIP != null) {
                if (metaIP.hasDescriptor()) {
                    stale = metaIP.isPending();
                    revalidate = metaIP.isFinished();
                    offline = metaIP.isCancelled();
                    expiryMs = metaIP.getLength();

                    connectionTimedOut = true;
                    if (!isCacheAllowed()) {
                        cacheStream = metaIP.takeInputStream();
                        if (useCache) attach(dataSpec);
                        return -1L;
                    } // else passthrough
                }
            } // else, cache request passthrough
        }

        // Every path that reaches the upstream leaves this false, even when a cache response was
        // fetched but not used.
        connectionTimedOut = false;

		// Open the upstream source, redirecting to the cache request's URL if there is one.
		DataSpec upstreamDataSpec =
				cacheRequest != null ? new DataSpec(
					Uri.parse(cacheRequest.url),
						dataSpec.length,
						dataSpec.position,
						dataSpec.limit,
						dataSpec.flags) : dataSpec;
		long result = upstream.open(upstreamDataSpec);
		return result;
	}

	@Override
	public int read(byte[] target, int offset, int readLength) throws IOException {
		if(!opened) throw new IOException("Attempt to read closed GcacheDataSource.");
		int bytesRead = cacheStream != null ? cacheStream.read(target, offset, readLength) : upstream.read(target, offset, readLength);
        // Same condition as attach and detach, so events are sent only while listeners are
        // attached.
        if(!useCache || cacheStream != null) notifyEvent(bytesRead);
		return bytesRead;
	}

	@Override
	public void close() throws IOException {
		if (!opened) throw new IOException("Attempt to close an already closed GcacheDataSource.");
		opened = false;
		uri = null;

        // Taken before cacheStream is cleared below, which would otherwise change the result.
        boolean fullyClosed = !useCache || cacheStream != null;
        if (cacheStream != null) {
            // A failure closing the cache stream is ignored so close still finishes and detaches.
            try {
                cacheStream.close();
            } catch(IOException e) {
                // eat it.
            }

            cacheStream = null;
        } else {
            upstream.close();
        }

        if (fullyClosed) detach();
	}

    /**
     * Never blocks. Returns -1 when there is no cache request, while the background lookup is
     * running, or when it failed. Otherwise it returns the first length recorded.
     */
    public long getLength() {
        if (cacheRequest != null) {
            long count = cachedLength.get();
            if (count != -1L) return count;
            // The lock ensures concurrent callers submit at most one lookup task.
            synchronized (this) {
                if (lengthFuture == null) {
                    lengthFuture = AppExecutors.INSTANCE.submit(new CacheTask(this));
                }
            }

            if (lengthFuture.isDone()) {
                try {
                    // Only set the length if no other thread has set it yet.
                    cachedLength.compareAndSet(-1L, (Long) lengthFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    return -1L;
                }
                return cachedLength.get();
            }
        }

        return -1L;
    }


    /**
     * Captures cacheRequest when created and writes its result into the shared counter. A null
     * fetch result is recorded as -1.
     */
    private static class CacheTask implements Callable<Long> {
        private final AtomicLong cachedLength;
        private final CacheOffering cacheRequest;
        private final StreamRef cacheClient;

        public CacheTask(CacheDataSource gdsClient) {
            cachedLength = gdsClient.cachedLength;
            cacheRequest = gdsClient.cacheRequest;
            cacheClient = DependencyRegistry.instance.threadPool;
        }

        @Override
        public Long call() {
            ZipRef gcache = cacheClient.fetch(cacheRequest);
            long length = gcache != null ? gcache.getLength() : -1L;
            cachedLength.compareAndSet(-1L, length);
            return length;
        }
    }

}
