/*
 * Loads a font through a font provider on a background executor that is created lazily once a
 * callback is set. setCallback stores the callback under the lock and calls scheduleLoad, which
 * builds a single-thread pool on first use and queues an IndexedRunnable bound to this loader.
 * reset clears the callback, handler and pool, so a later scheduleLoad starts over with a new
 * pool. fetchFonts runs the blocking provider query and either returns the first font or throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader implements FontLoaderCallbackHolder {

  public final Context appContext;

  /**
   * Guards callback, handler, threadPool and executor; every read or write of those fields here
   * happens inside this monitor.
   */
  public final Object lock = new Object();

  public CompareUtils callback;
  public Handler handler;
  public ThreadPoolExecutor threadPool;

  public final UndoStack fetcher;
  public final CrashReporter2 request;

  public Executor executor;

  public FontLoader(
      Context context, CrashReporter2 request) {
    UndoStack defaultFetcher = FontProviderDefaults.defaultFetcher;
    GeneralUtils.checkNotNull(context, "Context cannot be null");
    this.appContext = context.getApplicationContext();
    this.request = request;
    this.fetcher = defaultFetcher;
  }

  @Override
  public void setCallback(CompareUtils callback) {
    synchronized (lock) {
      this.callback = callback;
    }
    scheduleLoad();
  }

  public void reset() {
    synchronized (lock) {
      callback = null;
      if (handler != null) {
        handler.removeCallbacks(null);
      }
      handler = null;
      if (threadPool != null) {
        threadPool.shutdown();
      }
      executor = null;
      threadPool = null;
    }
  }

  public void scheduleLoad() {
    synchronized (lock) {
      // No task is queued until a callback has been set.
      if (this.callback == null) {
        return;
      }
      if (this.executor == null) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("emojiCompat");
        // Zero core threads, a maximum of one and an unbounded queue give at most one worker. That
        // worker stops after 15 idle seconds, and later tasks wait in the queue.
        threadPool =
            new ThreadPoolExecutor(
                0,
                1,
                15,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        threadPool.allowCoreThreadTimeOut(true);
        this.executor = threadPool;
      }
      this.executor.execute(new IndexedRunnable(this, 3));
    }
  }

  public FontInfo fetchFonts() {
    final Listener result;
    try {
      result = FontProviderHelper.fetchFonts(appContext, request);
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("provider not found", e);
    }
    // A missing provider package, any non-zero status, or a null or empty font array each become a
    // RuntimeException.
    if (result.statusCode != 0) {
      throw new RuntimeException(
          Strings.format(
              result.statusCode,
              "fetchFonts failed (",
              ")"));
    }
    final FontInfo[] fonts = (FontInfo[]) result.fonts;
    if (fonts == null || fonts.length == 0) {
      throw new RuntimeException("fetchFonts failed (empty result)");
    }
    return fonts[0];
  }
}
