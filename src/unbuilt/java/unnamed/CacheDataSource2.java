/*
 * DataSource that, on open, tries to serve a request from a cache entry derived from its URI and
 * otherwise forwards it to the upstream source. Config flags choose between an asynchronous lookup
 * bounded by a timeout and a direct lookup through a shared registry; either one may hand over an
 * InputStream. Once a cache stream is taken, read and close use it; when none is, the request is
 * opened upstream, possibly rewritten to the entry's URL. Calls must alternate open, read and
 * close; opening twice or closing twice throws.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheDataSource2 implements DataSource {
    public final Context context;
    public final DataSource upstream;
    public final String cacheKey;
    public final int flags;
    public final boolean cacheEnabled;
    /**
     * Set from each lookup result and read by shouldReadFromCache.
     */
    public boolean cacheHit;
    public volatile CacheOffering cacheEntry;
    public boolean ignoreCache;
    /**
     * Non-null only when open took a cached stream; it then replaces upstream for both read and
     * close.
     */
    public InputStream cacheStream;
    public Uri uri;
    public boolean opened;
    public DataSpec dataSpec;

    public CacheDataSource2(Context context, HttpDataSource origin, String cacheKey, int flags) {
        this.context = context;
        this.upstream = origin;
        this.cacheKey = cacheKey;
        this.flags = flags;
        this.cacheHit = false;
        this.ignoreCache = false;
        new AtomicLong(-1L);
        Flag key = ConfigKeys.cacheDataSourceEnabled;
        ConfigManager registry = ConfigManager.instance;
        // Read once here, so later flag changes do not affect this instance.
        this.cacheEnabled = (Boolean) registry.flags.getValue(key);
    }

    @Override
    public final void close() throws IOException {
        if (!this.opened) {
            throw new IOException("Attempt to close an already closed CacheDataSource.");
        }
        this.opened = false;
        this.uri = null;
        Closeable closeable = this.cacheStream;
        // Upstream is closed only when no cache stream exists, mirroring open, which opens
        // upstream only in that case.
        if (closeable == null) {
            this.upstream.close();
            return;
        }
        try {
            // Errors from closing the cache stream are swallowed; the field is cleared either way.
            closeable.close();
        } catch (IOException ignored) {
        }
        this.cacheStream = null;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (!this.opened) {
            throw new IOException("Attempt to read closed CacheDataSource.");
        }
        InputStream inputStream = this.cacheStream;
        return inputStream != null ? inputStream.read(buffer, offset, length) : this.upstream.read(buffer, offset, length);
    }

    @Override
    public final Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    /**
     * False whenever caching is disabled. Otherwise true if checkCacheHit is on and cacheHit is
     * false, or if checkCacheComplete is on and ignoreCache is false. Open takes the cached stream
     * only when this is false: for example, both flags on with cacheHit true and ignoreCache true
     * gives false, so the stream is used.
     */
    public final boolean shouldReadFromCache() {
        if (!this.cacheEnabled) {
            return false;
        }
        ConfigManager registry = ConfigManager.instance;
        Flag key = ConfigKeys.checkCacheHit;
        return ((Boolean) registry.flags.getValue(key)).booleanValue() && !this.cacheHit
            || ((Boolean) registry.flags.getValue(ConfigKeys.checkCacheComplete)).booleanValue() && !this.ignoreCache;
    }

    @Override
    public final void addTransferListener(Applier applier) {
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            if (this.opened) {
                throw new IOException("Attempt to open an already open CacheDataSource.");
            }
            this.opened = true;
            this.uri = dataSpec.uri;
            this.dataSpec = dataSpec;
            // May be null for a URI with no entry; both lookup branches are then skipped and the
            // original spec goes upstream.
            this.cacheEntry = CacheOffering.fromUri(dataSpec.uri);
            ConfigManager registry = ConfigManager.instance;
            ParcelFileDescriptorHolder holder = null;
            if (((Boolean) registry.flags.getValue(ConfigKeys.asyncCacheLookup)).booleanValue()) {
                long position = dataSpec.position;
                CacheOffering entry = this.cacheEntry;
                if (entry != null) {
                    entry.timestamp = position;
                    entry.description = CodecUtil.normalize(this.cacheKey);
                    this.cacheEntry.flags = this.flags;
                    // Read-only entries use their own timeout flag.
                    Flag key = this.cacheEntry.readOnly ? ConfigKeys.readOnlyLookupTimeoutMs : ConfigKeys.cacheLookupTimeoutMs;
                    long longValue = ((Long) registry.flags.getValue(key)).longValue();
                    DependencyRegistry.INSTANCE.logSink.getClass();
                    SystemClock.elapsedRealtime();
                    CancelableFuture lookup = WebViewBridge.create(this.context, this.cacheEntry);
                    try {
                        try {
                            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                            // Blocks for up to the configured milliseconds; on timeout or failure
                            // the lookup is canceled without interrupting it, and open falls
                            // through to upstream.
                            StreamResponse response = (StreamResponse) lookup.future.get(longValue, timeUnit);
                            response.getClass();
                            this.cacheHit = response.isEncrypted;
                            this.ignoreCache = response.isCached;
                            if (!shouldReadFromCache()) {
                                this.cacheStream = response.stream;
                            }
                        } catch (ExecutionException | TimeoutException e) {
                            lookup.cancel(false);
                        } catch (InterruptedException e) {
                            lookup.cancel(false);
                            // Restores the interrupt status that the wait cleared.
                            Thread.currentThread().interrupt();
                        }
                    } catch (Throwable ignored) {
                    }
                    DependencyRegistry.INSTANCE.logSink.getClass();
                    SystemClock.elapsedRealtime();
                    if (this.cacheStream != null) {
                        // Returns -1 rather than a byte count when reading from the cache.
                        return -1L;
                    }
                }
            } else {
                long position = dataSpec.position;
                CacheOffering entry = this.cacheEntry;
                if (entry != null) {
                    entry.timestamp = position;
                    entry.description = CodecUtil.normalize(this.cacheKey);
                    this.cacheEntry.flags = this.flags;
                    holder = DependencyRegistry.INSTANCE.threadPool.getEntry(this.cacheEntry);
                }
                // The direct path uses the holder only when it has a descriptor.
                if (holder != null && holder.hasDescriptor()) {
                    this.cacheHit = holder.isFinished();
                    this.ignoreCache = holder.isCancelled();
                    if (!shouldReadFromCache()) {
                        this.cacheStream = holder.takeInputStream();
                        return -1L;
                    }
                }
            }
            CacheOffering current = this.cacheEntry;
            if (current != null) {
                // Upstream is redirected to the entry's URL, keeping the original limit, position,
                // length and flags.
                this.dataSpec = new DataSpec(Uri.parse(current.url), dataSpec.limit, dataSpec.position, dataSpec.length, dataSpec.flags);
            }
            return this.upstream.open(this.dataSpec);
        } catch (Throwable thrown) {
            // Any failure, including the checked IOExceptions above, propagates unwrapped even
            // though open declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
