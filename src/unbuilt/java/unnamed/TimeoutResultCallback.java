/*
 * Turns a finished service result into a record message posted to the host's handler, but only
 * when the host is connected, reporting is not switched off and the key maps to a cached item.
 * Settings from a shared engine, or fixed defaults when none is set, supply the level, threshold
 * and count limit. A fresh per-item config can veto reporting or override the limit and timing.
 * The result is reduced to a status code and a connection error code, and timing is attached only
 * when recording is on.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class TimeoutResultCallback implements ResultListener4
{
  public final ServiceHost manager;
  public final int requestCode;
  public final CacheKey2 key;
  public final long timeoutMs;
  public final long startTimeMs;

  public TimeoutResultCallback(ServiceHost manager, int requestCode, CacheKey2 key, long timeoutMs, long startTimeMs)
  {
    this.manager = manager;
    this.requestCode = requestCode;
    this.key = key;
    this.timeoutMs = timeoutMs;
    this.startTimeMs = startTimeMs;
  }

  public static ConfigParcel findFilterConfig(CacheEntry entry, CacheItem item, int instance) {
    // Returns the config only when it is enabled and the instance passes its lists: an ids list
    // must contain it, otherwise a values list must not. The result is also null once the entry's
    // requestCount reaches the config count.
    ResponseHolder holder = item.responseHolder;
    ConfigParcel configParcel = holder == null ? null : holder.config;
    if ((configParcel == null) || (!configParcel.enabled)) {
      return null;
    }
    int[] ids = configParcel.ids;
    if (ids != null) {
      int i2;
      for (i2 = 0; i2 < ids.length; i2++)
        if (ids[i2] == instance)
          break;
      // Only listed ids are reported
      if (i2 >= ids.length)
        return null;
    } else {
      ids = configParcel.values;
      if (ids != null) {
        for (int i3 = 0; i3 < ids.length; i3++)
          if (ids[i3] == instance)
            return null;
      }
    }

    return entry.requestCount >= configParcel.count ? null : configParcel;
  }

  @Override
  public final void onResult(Result2 result)
  {
    if (!manager.isConnected())
      return;
    InterceptEngine settings = (InterceptEngine) MultiFunctionHelper.getInstance().delegate;
    if ((settings != null) && (!settings.enabledOne))
      return;

    ServiceHost serviceHost = this.manager;
    CacheKey2 cacheKey2 = this.key;
    CacheEntry entry = (CacheEntry) serviceHost.entries.get(cacheKey2);
    if (entry == null)
      return;
    EntryPayload payload = entry.payload;
    if (!(payload instanceof CacheItem))
      return;
    CacheItem cacheItem = (CacheItem) payload;
    // Timing is recorded only for a positive timeoutMs, and settings or the item's config can
    // narrow this further.
    boolean recordTiming = this.timeoutMs > 0L;
    int statusCode = 0;
    int cachePriority = cacheItem.cachePriority;
    int level;
    int threshold;
    int maxCount;
    if (settings != null)
    {
      recordTiming &= settings.enabledTwo;
      threshold = settings.threshold;
      maxCount = settings.maxCount;
      level = settings.level;
      // A fresh response with a config overrides recordTiming and maxCount, and a null config from
      // the filter drops the result.
      if ((cacheItem.responseHolder != null) && (!cacheItem.isStale()))
      {
        ConfigParcel configParcel = findFilterConfig(entry, cacheItem, this.requestCode);
        if (configParcel == null)
          return;
        recordTiming = configParcel.visible && this.timeoutMs > 0L;
        maxCount = configParcel.count;
      }
    }
    else
    {
      level = 0;
      threshold = 5000;
      maxCount = 100;
    }
    ServiceHost serviceHost2 = this.manager;
    int connectionErrorCode;
    // The status code stays 0 on success; a cancelled result uses 100 and any other
    // non-ApiException failure 101, both with connection error -1.
    if (result.isSuccess()) {
      connectionErrorCode = 0;
    }
    else if (result.cancelled) {
      statusCode = 100;
      connectionErrorCode = -1;
    }
    else {
      Exception exception = result.getException();
      if ((exception instanceof ApiException))
      {
        Status status = ((ApiException)exception).mStatus;
        statusCode = status.const_;
        Connection2 connection2 = status.throw_;
        connectionErrorCode = connection2 == null ? -1 : connection2.errorCode;
      }
      else {
        statusCode = 101;
        connectionErrorCode = -1;
      }
    }
    long startTime;
    long currentTimeMillis;
    int elapsed;
    if (recordTiming)
    {
      startTime = this.timeoutMs;
      currentTimeMillis = System.currentTimeMillis();
      // elapsed is the time since startTimeMs on the elapsed-realtime clock, truncated to int; -1
      // marks that no timing was recorded.
      elapsed = (int)(SystemClock.elapsedRealtime() - this.startTimeMs);
    }
    else
    {
      startTime = 0L;
      currentTimeMillis = 0L;
      elapsed = -1;
    }
    RecordHandler recordHandler = new RecordHandler(this.requestCode, statusCode, connectionErrorCode, startTime, currentTimeMillis, null, null, cachePriority, elapsed);
    Handler handler = serviceHost2.handler;
    // Posted with what 18, carrying the record plus the level, threshold and count limit.
    handler.sendMessage(handler.obtainMessage(18, new ResultMessage(recordHandler, level, threshold, maxCount)));
  }
}
