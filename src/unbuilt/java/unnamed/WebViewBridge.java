/*
 * Gathers default behaviour for many interfaces in one class. Most instance methods return a fixed
 * value, pass their argument through or do nothing, while a few depend on kind. With kind 5 the
 * track-output, seek-map and end-of-tracks callbacks work, and any other kind makes them throw.
 * With kind 17, onEvent tears down a JavaScript session's listeners. The static helpers ignore
 * kind: one builds a cache item behind a future, one fills a CSI reporter from its configuration,
 * one parses a JSON string list and one tests for the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared default implementation of several interfaces; {@code kind} selects the behaviour of the
 * methods that switch on it.
 */
public class WebViewBridge implements ExtractorInput2, Clock, Provider3,
    EventSink, ChannelListener,
    PermissionListener, DataListener,
    OverlayHandler, JsonMapper,
    JsonConverter,
    StateListener, Lifecycle,
    ErrorReporter, Reporter {

  /**
   * Checked only by onEvent (17) and by endTracks, onSeekMap and createTrackOutput (5); every
   * other value takes their default branches.
   */
  public final int kind;

  public WebViewBridge(int kind) {
    this.kind = kind;
  }

  public WebViewBridge(int kind, byte unused) {
    this.kind = kind;
  }

  private final void onReleased() {}

  private final void onSeekMapSet(SeekMap seekMap) {}

  /**
   * Creates the DeferredValue, the returned future and both handlers before the cache item exists.
   * The item is stored in deferredVal.value and activated while holding deferredVal.lock. A thread
   * synchronizing on that lock therefore sees either no item or one that is both stored and
   * activated.
   */
  public static final CancelableFuture create(Context context, CacheOffering storage) {
    DeferredValue deferredVal = new DeferredValue(context, 2);
    CancelableFuture future = new CancelableFuture(deferredVal);
    Dispatcher onAction = new Dispatcher(deferredVal, storage, future, 29, false);
    Dispatcher2 onError = new Dispatcher2(11, deferredVal, future, false);
    synchronized (deferredVal.lock) {
      CacheItem item = new CacheItemImpl(0, onAction, onError,
          context, DependencyRegistry.INSTANCE.resourceLoaders.create());
      deferredVal.value = item;
      item.activate();
      return future;
    }
  }

  /**
   * Validates before writing anything, so a null context or an empty or null afmaVersion throws
   * IllegalArgumentException while the reporter is still untouched. It then sets the identity
   * fields, the file-logging flag and data file, copies the parameters, queues a task and finally
   * stores the merge modes.
   */
  public static final void populateCsiParams(CsiReporter reporter, ConfigHolder5 csiConfig) {
    Context context = (Context) csiConfig.context;
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
    }
    String afmaVersion = (String) csiConfig.afmaVersion;
    if (TextUtils.isEmpty(afmaVersion)) {
      throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
    }
    LinkedHashMap parameters = (LinkedHashMap) csiConfig.parameters;
    reporter.context = context;
    reporter.afmaVersion = afmaVersion;
    reporter.label = (String) csiConfig.label;
    AtomicBoolean fileLoggingEnabled = new AtomicBoolean(false);
    reporter.fileLoggingEnabled = fileLoggingEnabled;
    // reporter.dataFile is set only when this flag is true and external storage returns a
    // directory. Otherwise the field is left unchanged.
    fileLoggingEnabled.set((Boolean) CsiFlags.writeDataFile.get());
    if (((AtomicBoolean) reporter.fileLoggingEnabled).get()) {
      File externalStorageDirectory = Environment.getExternalStorageDirectory();
      if (externalStorageDirectory != null) {
        reporter.dataFile = new File(externalStorageDirectory, "sdk_csi_data.txt");
      }
    }
    // Copies the entries one by one into the reporter's own map in insertion order. A null
    // parameters object throws NullPointerException here.
    for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
      ((LinkedHashMap) reporter.parameters).put((String) entry.getKey(), (String) entry.getValue());
    }
    AppExecutors.defaultExecutor.execute(new LayoutRunnable(reporter, 6));
    HashMap mergeModes = (HashMap) reporter.mergeModes;
    StringListMode stringListModeMergeFirst = StringListMode.MERGE_FIRST;
    mergeModes.put("action", stringListModeMergeFirst);
    mergeModes.put("ad_format", stringListModeMergeFirst);
    mergeModes.put("e", StringListMode.MERGE_NONEMPTY);
  }

  /**
   * Returns an unmodifiable copy. Example: {"tags":["a","b"]} with key "tags" gives [a, b], while
   * {"tags":"a"} gives null rather than a one-item list.
   */
  public static final List parseStringList(String key, JSONObject jsonObject) throws JSONException {
    // optJSONArray gives null for a missing or non-array value, so such keys give null.
    JSONArray jsonArray = jsonObject.optJSONArray(key);
    if (jsonArray != null) {
      ArrayList itemList = new ArrayList(jsonArray.length());

      for(int i = 0; i < jsonArray.length(); ++i) {
        itemList.add(jsonArray.getString(i));
      }

      return Collections.unmodifiableList(itemList);
    }
    return null;
  }

  /**
   * Looper.myLooper() is null on a thread that never prepared a looper, which is unequal to the
   * main looper and gives false.
   */
  public static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Returns 0 whatever the AudioManager reports.
   */
  public int getAudioMode(AudioManager audioManager) {
    return 0;
  }

  /**
   * Returns -1 whatever the input.
   */
  @Override
  public long getPosition(ExtractorInput input) {
    return -1L;
  }

  /**
   * The event's expected type depends on kind, and a mismatched object throws ClassCastException
   * at the cast.
   */
  @Override
  public void onEvent(Object ev) {
    switch (kind) {
      case 17: {
        LoadCallback callback = (LoadCallback) ev;
        Logger4.debug("Ending javascript session.");
        WebViewMessenger messenger = (WebViewMessenger) callback;
        HashSet eventHandlers = messenger.listeners;
        // Each entry's key is the event name and its value the params, and the messenger's
        // delegate receives them through onFailure.
        for (AbstractMap.SimpleEntry listEntry : (HashSet<AbstractMap.SimpleEntry>) eventHandlers) {
          Logger4.debug("Unregistering eventhandler: "
              .concat(String.valueOf(((ContentPayload) listEntry.getValue()).toString())));
          String eventName = (String) listEntry.getKey();
          ContentPayload params = (ContentPayload) listEntry.getValue();
          messenger.delegate.onFailure(eventName, params);
        }
        // Clearing happens after the loop because removing from a HashSet during for-each
        // iteration throws ConcurrentModificationException. A second call finds the set empty and
        // reports nothing.
        eventHandlers.clear();
        return;
      }
      default: {
        // Only queues a DeferredTask on the background executor, so the work runs later on another
        // thread.
        TaskHost taskHost = (TaskHost) ev;
        AppExecutors.backgroundExecutor.execute(new DeferredTask(taskHost, 2));
        return;
      }
    }
  }

  public int getSchemaVersion() {
    return 1;
  }

  public void onActivityResumed(Activity activity) {}

  /**
   * Kind 5 accepts this callback and onSeekMap and discards both; any other kind throws
   * UnsupportedOperationException.
   */
  @Override
  public void endTracks() {
    switch (kind) {
      case 5:
        return;
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * parseJson and toJson are identity conversions, and toJson throws ClassCastException for
   * anything that is not a JSONObject.
   */
  @Override
  public Object parseJson(JSONObject jsonObject) {
    return jsonObject;
  }

  @Override
  public void onSeekMap(SeekMap seekMap) {
    switch (kind) {
      case 5:
        return;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public boolean isAvailable(Context context) {
    return false;
  }

  /**
   * Returns a new SeekMapSource on each call, built from Long.MIN_VALUE + 1 and 0, whatever the
   * kind.
   */
  @Override
  public SeekMap getSeekMap() {
    return new SeekMapSource(-9223372036854775807L, 0L);
  }

  @Override
  public void onTimeUs(long timeUs) {}

  @Override
  public void logError(String msg, Throwable error) {}

  /**
   * Returns null for uid 0, for uid 1000 and on any failure alike, so callers must handle null.
   */
  public CookieManager getCookieManager(Context context) {
    CookieStore cookieStore = DependencyRegistry.INSTANCE.cookieStore;
    int myUid = android.os.Process.myUid();
    // Not available to the root and system processes.
    if (myUid == 0 || myUid == 1000) {
      return null;
    }
    // createInstance must run before getInstance. Any Throwable, Errors included, is logged,
    // reported under "ApiLevelUtil.getCookieManager" and turned into null.
    try {
      CookieSyncManager.createInstance(context);
      return CookieManager.getInstance();
    } catch (Throwable error) {
      Logger4.warn("Failed to obtain CookieManager.", error);
      DependencyRegistry.INSTANCE.exceptionReporter.report("ApiLevelUtil.getCookieManager", error);
      return null;
    }
  }

  /**
   * Only mimeType, encoding and data reach the response, through the three-argument constructor,
   * while statusCode, reasonPhrase and headers do not.
   */
  public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                                                       HashMap headers, InputStream data) {
    return new WebResourceResponse(mimeType, encoding, data);
  }

  @Override
  public void reportFailure(Throwable error, String message, float sampleRate) {}

  /**
   * Returns 1001 without reading the context or the TelephonyManager.
   */
  public int getErrorCode(Context context, TelephonyManager telephonyManager) {
    return 1001;
  }

  /**
   * With kind 5, each call returns a new TrackOutputImpl whatever the track and type.
   */
  @Override
  public TrackOutput createTrackOutput(int track, int type) {
    switch (kind) {
      case 5:
        return new TrackOutputImpl();
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public JSONObject toJson(Object obj) {
    return (JSONObject) obj;
  }

  public NetworkState createFetcher(AdInstance sessionData, RequestHolder requestHolder, boolean enabled,
                                    EventBuffer eventBuffer) {
    return new NetworkState(sessionData, requestHolder, enabled, eventBuffer, 0);
  }

  public boolean isConfigChangeHandled(Activity activity, Configuration configuration) {
    return false;
  }

  /**
   * Looks up the "phone" system service on each call and returns its current network type.
   */
  public int getNetworkType2(Context context) {
    return ((TelephonyManager)context.getSystemService("phone")).getNetworkType();
  }

  /**
   * Targets the app notification settings screen and names the app through the "app_package" and
   * "app_uid" extras taken from the activity.
   */
  public Intent createNotificationSettingsIntent(Activity activity) {
    Intent intent = new Intent();
    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
    intent.putExtra("app_package", activity.getPackageName());
    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
    return intent;
  }

  /**
   * Returns the time unchanged.
   */
  @Override
  public long adjustTime(long time) {
    return time;
  }

  public void onInit(Context context) {}

  /**
   * Returns a new StubObject on every call.
   */
  @Override
  public Object createInstance() {
    return new StubObject();
  }
}
