/*
 * Downloads a URL into a fixed-size in-memory buffer, optionally through a cache layer, and posts
 * progress, completion and failure events to the main-thread handler. preload runs the read loop.
 * cancel and takeBuffer set completed, which stops further writes and makes the loop stop.
 * takeBuffer also flips the buffer once so a reader can consume the bytes. applyTarget collects
 * HTTP sources, and publishProgress drains that list to find the largest content-length before it
 * posts a progress event. The lock is shared by the buffer write in the loop and by takeBuffer.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UrlPreloader extends BaseFetcher implements Applier {
   public final VideoOptions config;
   public final RequestQueue requests;
   public String url;
   public final SeekHolder byteCounter;
   /**
    * preload allocates this with capacity config.bufferSize, and that capacity limits how many
    * bytes are downloaded.
    */
   public ByteBuffer buffer;
   /**
    * Makes the flip happen at most once, because a second flip would set the limit to the current
    * position and hide the data.
    */
   public boolean flipped;
   public final int priority;
   public final Object lock;
   /**
    * Set by cancel or takeBuffer. Once it is true, chunks that are read are no longer written into
    * the buffer.
    */
   public boolean completed;
   public final String cacheKey;
   public boolean fullyLoaded;

   public UrlPreloader(WebViewHost host, VideoOptions options) {
      super(host);
      this.config = options;
      this.requests = new RequestQueue(4);
      this.byteCounter = new SeekHolder();
      this.lock = new Object();
      String userAgent = host.getUserAgent();
      this.cacheKey = (String) (userAgent == null ? AbsentOptional.INSTANCE : new PresentOptional(userAgent)).orNull();
      this.priority = host.getTimeout();
   }

   @Override
   public final void cancel() {
      this.completed = true;
   }

   @Override
   public final void applyState(DataSpec spec, boolean flag, int value) {
   }

   @Override
   public final void applyFlag(DataSpec spec, boolean flag) {
   }

   @Override
   public final boolean preload(String url) {
      this.url = url;
      // The key is "cache:" followed by the MD5 digest of the URL. It is used for the host page
      // content, the completion callback and the failure report.
      String key = "cache:".concat(String.valueOf(AdUtils.digest(url, "MD5")));
      // The catch block reports this type. It stays "error" unless the loop sets a more specific
      // type before it throws.
      String errorType = "error";
      DataSource source = null;

      try {
         MixedTaskHandler handler = new MixedTaskHandler(23, (byte) 0);
         HttpDataSource httpSource = new HttpDataSource(this.userAgent, this.config.connectTimeout, this.config.readTimeout, true, handler);
         source = httpSource;
         httpSource.addListener(this);
         // With caching enabled, reads go through the cache source that wraps the HTTP source, and
         // the finally block closes that outer source.
         if (this.config.cacheEnabled) {
            source = new CacheDataSource2(this.context, httpSource, this.cacheKey, this.priority);
         }

         source.open(new DataSpec(Uri.parse(url), 0L, Collections.emptyMap(), 0L, -1L, 0));
         WebViewHost host = (WebViewHost) this.hostRef.get();
         if (host != null) {
            host.setPageContent(key, this);
         }

         long startTime = System.currentTimeMillis();
         // Both limits come from global config flags. Progress is posted at most once per
         // interval, and the download fails once timeoutSec seconds have passed.
         long progressInterval = (Long) ConfigManager.instance.flags.get(ConfigKeys.progressIntervalMs);
         long timeoutSec = (Long) ConfigManager.instance.flags.get(ConfigKeys.downloadTimeoutSec);
         this.buffer = ByteBuffer.allocate(this.config.bufferSize);
         // Reads use an 8192-byte scratch array. Each read asks for no more than the buffer's
         // remaining space, so put always fits.
         byte[] chunk = new byte[8192];
         long lastProgress = startTime;

         while (true) {
            int read = source.read(chunk, 0, Math.min(this.buffer.remaining(), 8192));
            // -1 marks the end of the stream, which means the whole resource fit before the buffer
            // filled.
            if (read == -1) {
               this.fullyLoaded = true;
               long bytes = (int) this.byteCounter.count(this.buffer);
               AdUtils.mainHandler.post(new PreloadCallback(this, url, key, bytes));
               return true;
            }

            synchronized (this.lock) {
               // After cancel or takeBuffer the chunk is dropped, so the buffer does not change
               // while a reader holds it.
               if (!this.completed) {
                  this.buffer.put(chunk, 0, read);
               }
            }

            // A full buffer counts as success. Progress is posted and the rest of the resource is
            // never read.
            if (this.buffer.remaining() <= 0) {
               this.publishProgress();
               return true;
            }

            // An external cancel becomes an IOException tagged externalAbort, which the catch
            // block reports.
            if (this.completed) {
               errorType = "externalAbort";
               throw new IOException("Precache abort at " + this.buffer.limit() + " bytes");
            }

            long now = System.currentTimeMillis();
            // Example: with a 500 ms interval and reads at 300 ms and 520 ms after the last post,
            // only the read at 520 ms publishes.
            if (now - lastProgress >= progressInterval) {
               this.publishProgress();
               lastProgress = now;
            }

            // Example: timeoutSec 30 gives a limit of 30000 ms. Because the test is strictly
            // greater, exactly 30000 ms still continues.
            if (now - startTime > 1000L * timeoutSec) {
               errorType = "downloadTimeout";
               throw new IOException("Timeout exceeded. Limit: " + timeoutSec + " sec");
            }
         }
      } catch (Exception e) {
         // Any exception, including the abort and timeout thrown above, ends in a failure report
         // and a false return.
         String message = Strings.concat(e.getClass().getCanonicalName(), ":", e.getMessage());
         Logger4.log("Failed to preload url " + url + " Exception: " + message);
         this.reportFailure(url, key, errorType, message);
         return false;
      } finally {
         // Runs on every exit path, including the two successful returns.
         if (source != null) {
            try {
               source.close();
            } catch (Exception closeError) {
               // close failures are ignored
            }
         }
      }
   }

   @Override
   public final void applyTarget(DataSource source, DataSpec spec, boolean flag) {
      // Only HTTP sources are kept. publishProgress later reads their response headers and removes
      // them.
      if (source instanceof HttpDataSource) {
         HttpDataSource httpSource = (HttpDataSource) source;
         ((ArrayList) this.requests.sources).add(httpSource);
      }
   }

   /**
    * Flips the buffer under the lock so the bytes from 0 to the old position become readable, and
    * sets completed so the loop stops writing. Returns null if preload has not allocated a buffer
    * yet.
    */
   public final ByteBuffer takeBuffer() {
      synchronized (this.lock) {
         ByteBuffer buffer = this.buffer;
         if (buffer != null && !this.flipped) {
            ((Buffer) buffer).flip();
            this.flipped = true;
         }
         this.completed = true;
      }
      return this.buffer;
   }

   public final void publishProgress() {
      RequestQueue requests = this.requests;
      Iterator iterator = ((ArrayList) requests.sources).iterator();
      while (iterator.hasNext()) {
         // Header names are compared without regard to case, only the first value of
         // content-length is parsed, and values that cannot be parsed are skipped.
         for (Map.Entry entry : (Set<Map.Entry>) ((HttpDataSource) iterator.next()).getResponseHeaders().entrySet()) {
            try {
               if ("content-length".equalsIgnoreCase((String) entry.getKey())) {
                  long length = Long.parseLong((String) ((List) entry.getValue()).get(0));
                  // contentLength keeps the largest length seen across all sources and all calls.
                  requests.contentLength = Math.max(requests.contentLength, length);
               }
            } catch (RuntimeException e) {
               // malformed header values are skipped
            }
         }
         // Each source is read once and then removed from the list.
         iterator.remove();
      }

      int total = (int) requests.contentLength;
      int counted = (int) this.byteCounter.count(this.buffer);
      int position = this.buffer.position();
      // Scales counted by the share of the total already buffered. For example, position 250000 of
      // a total of 1000000 with counted 400 gives 100.
      int estimated = Math.round((float) position / total * counted);
      // Snapshots of the global started and running counters, sent with the event.
      int started = CacheListener.startedCount.get();
      int running = CacheListener.runningCount.get();
      String url = this.url;
      String key = "cache:".concat(String.valueOf(AdUtils.digest(url, "MD5")));
      // The event flag that follows the counted value is true only when the estimate is positive.
      AdUtils.mainHandler.post(new ProgressEvent(this, url, key, position, total, (long) estimated, (long) counted, estimated > 0, started, running));
   }
}
