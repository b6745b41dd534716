/*
 * Funnels many unrelated callback interfaces through one class: each instance holds a target
 * object and an int tag, most instance methods cast the target to the one type they need, and
 * onEvent, onError, handleEvent and runTask also pick their branch by the tag. The constructors
 * fix tag and target together, so an instance must only be used through methods its target fits,
 * or the cast throws ClassCastException. The tag-17 constructor makes the instance the writer of a
 * FieldOutput, and the write methods then turn typed field values into that output's wire-format
 * calls, including group and zigzag encodings. The remaining methods serve ad adapter signals and
 * setup, measurement sessions, overlay events, visible ad root views, flag refresh and leveled
 * logging.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedDelegate implements ResultCallback2, Callback2, WebViewClientListener, FailureCallback, RequestHandler, DispatcherHandle,
                                             ContentLoader2, AsyncSignalSource, AdapterInitializer, NodeProcessor, ValueCallback {
   public final int type;
   public final Object target;

   /**
    * Adds up to two headers from the pii object of the signals JSON, x-afma-drt-cookie and
    * x-afma-drt-v2-cookie, each only when its pii value is present and non-empty, since optString
    * turns a missing key into an empty string. Null signals adds and logs nothing; signals without
    * pii only logs. An existing entry under either header name is replaced, as HashMap.put
    * overwrites.
    */
   public static void addDsidCookies(HashMap headers, JSONObject signals) {
      if (signals != null) {
         JSONObject pii = signals.optJSONObject("pii");
         if (pii == null) {
            Log2.info("DSID signal does not exist.");
         } else {
            if (!TextUtils.isEmpty(pii.optString("doritos", ""))) {
               headers.put("x-afma-drt-cookie", pii.optString("doritos", ""));
            }

            if (!TextUtils.isEmpty(pii.optString("doritos_v2", ""))) {
               headers.put("x-afma-drt-v2-cookie", pii.optString("doritos_v2", ""));
            }
         }
      }
   }

   /**
    * Base constructor: target comes first and the tag second, and every other constructor goes
    * through it.
    */
   public TaggedDelegate(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Tag 15 with the callbacks as target; the holder is given a ResultListener built from this
    * instance and tag 1, so the holder can report back to it.
    */
   public TaggedDelegate(TypedHolder holder, CallbackHolder2 callbacks) {
      this(callbacks, 15);
      holder.addListener(new ResultListener(this, 1));
   }

   /**
    * Tag 17 with the payload as target; setting payload.writer to this instance lets the
    * schema.writeTo call in writeNestedMessage write nested fields back through these write
    * methods.
    */
   public TaggedDelegate(FieldOutput payload) {
      this(payload, 17);
      Charset charset = ByteConstants.UTF_8;
      payload.writer = this;
   }

   /**
    * Tag 19 keeps only the IOException as target, which onEvent later hands to onLoadError; the
    * snapshot, load info, media data and cancelled flag are dropped.
    */
   public TaggedDelegate(RecordSnapshot snapshot, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean cancelled) {
      this(error, 19);
   }

   /**
    * Tag 20 keeps only the error type as target; the default branch of onEvent hands it to
    * onErrorType.
    */
   public TaggedDelegate(RecordSnapshot snapshot, ErrorType errorType, PeriodKey periodKey) {
      this(errorType, 20);
   }

   /**
    * Asks the wrapped adapter for its signals result, converting any Throwable it throws, errors
    * included, into a checked DataFailure that keeps it as the cause.
    */
   @Override
   public SignalsResult fetchSignalsResult() throws DataFailure {
      AdapterWrapper wrapper = (AdapterWrapper)this.target;
      try {
         return wrapper.adapter.getSignalsResult();
      } catch (Throwable e) {
         throw new DataFailure(e);
      }
   }

   /**
    * Sets the wrapper's enabled flag, then initializes the adapter with the context inside a
    * WrappedObject. A Throwable from initialize becomes a DataFailure, which the outer catch turns
    * into an AdShowException whose cause is the original Throwable, so callers see initialization
    * failures only as AdShowException.
    */
   @Override
   public void initializeWithContext(boolean enabled, Context context, DelayedRetryTask task) throws AdShowException {
      AdapterHolder holder = (AdapterHolder)this.target;
      try {
         ((AdapterWrapper)holder.wrapper).setEnabled(enabled);
         AdapterWrapper wrapper = (AdapterWrapper)holder.wrapper;
         try {
            wrapper.adapter.initialize(new WrappedObject(context));
            return;
         } catch (Throwable e) {
            throw new DataFailure(e);
         }
      } catch (DataFailure failure) {
         throw new AdShowException(failure.getCause());
      }
   }

   @Override
   public JSONObject getOutputDeviceStatus(View view) {
      boolean noOutput = false;
      // The returned object always starts as bounds of 0, 0, 0, 0; only the noOutputDevice flag is
      // added to it.
      JSONObject status = JsonUtils.createBoundsJson(0, 0, 0, 0);
      UiModeManager uiModeManager = DeviceState.uiModeManager;
      int currentModeType;
      int outputState;
      // Mode type 4 is a television; anything else counts as having no output device.
      if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
         // Only in television mode does the shared OutputDeviceState.current decide the outcome;
         // any other mode, or a missing UiModeManager, takes the fixed value 2.
         outputState = OutputDeviceState.current;
      } else {
         outputState = 2;
      }

      // noOutputDevice ends up true only when outputState is 1, making stateIndex 0; with the
      // fallback 2, stateIndex is 1 and the flag is written as false.
      int stateIndex = outputState - 1;
      if (outputState == 0) {
         throw null;
      }

      try {
         status.put("noOutputDevice", stateIndex == 0 ? true : noOutput);
      } catch (JSONException e) {
         ErrorLog.report("Error with setting output device status", e);
      }

      return status;
   }

   /**
    * Refreshes the measurement session for an activity timestamp in milliseconds, and must run on
    * the tracker's worker thread after initialization, as the two checks require. An expired
    * session raises newSessionFlag and, when RESET_ON_NEW_SESSION is on, notifies the session
    * observer; the timestamp is then recorded as last activity and a session starts whenever the
    * flag is set.
    */
   public void resumeSession(boolean enabled, long timestamp) {
      SessionTracker tracker = (SessionTracker)this.target;
      tracker.checkOnWorkerThread();
      tracker.checkInitialized();
      if (tracker.getPreferences().isSessionExpired(timestamp)) {
         tracker.getPreferences().newSessionFlag.set(true);
         MeasurementFeatures.warmUp();
         MeasurementService service = (MeasurementService)tracker.service;
         if (service.config.isEnabled(null, MeasurementFlags.RESET_ON_NEW_SESSION)) {
            service.getSessionObserver().onNewSession();
         }
      }

      // Recorded whether or not the session expired; startSession records the same value again.
      tracker.getPreferences().lastActiveTime.set(timestamp);
      // Read after the expiry check, so a flag left set earlier, for example by runTask while the
      // app was in the background, also starts a session now.
      if (tracker.getPreferences().newSessionFlag.get()) {
         this.startSession(timestamp);
      }
   }

   /**
    * Starts a session only while collection is enabled; otherwise nothing is written and
    * newSessionFlag stays as it was. The session id is stored as the _sid user property and in
    * preferences, then logged with an _s event and, if a referrer is stored, with an _ssr event
    * carrying it as _ffr.
    */
   public void startSession(long timestamp) {
      SessionTracker tracker = (SessionTracker)this.target;
      tracker.checkOnWorkerThread();
      MeasurementService service = (MeasurementService)tracker.service;
      if (service.isCollectionEnabled()) {
         tracker.getPreferences().lastActiveTime.set(timestamp);
         // The debug line shows time since boot from SystemClock, not the timestamp argument.
         long elapsedRealtime = SystemClock.elapsedRealtime();
         EventLog log = tracker.getLogger();
         Long elapsed = elapsedRealtime;
         log.debugLog.logWithArg(elapsed, "Session started, time");
         // Integer division truncates to whole seconds: a timestamp of 5999 ms gives session id 5,
         // the same as 5000 ms.
         long sessionId = timestamp / 1000L;
         Long boxedSessionId = sessionId;
         tracker.getEventLogger().setProperty(timestamp, boxedSessionId, "auto", "_sid");
         tracker.getPreferences().sessionId.set(sessionId);
         // Clearing the flag keeps resumeSession from starting another session until an expiry
         // raises it again.
         tracker.getPreferences().newSessionFlag.set(false);
         Bundle params = new Bundle();
         params.putLong("_sid", sessionId);
         tracker.getEventLogger().logEvent(timestamp, params, "auto", "_s");
         // An empty or missing referrer skips the _ssr event, since TextUtils.isEmpty is true for
         // both.
         String referrer = tracker.getPreferences().sessionReferrer.get();
         if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerParams = new Bundle();
            referrerParams.putString("_ffr", referrer);
            tracker.getEventLogger().logEvent(timestamp, referrerParams, "auto", "_ssr");
         }
      }
   }

   /**
    * Applies an overlay status to the host: a non-empty session token is stored first unless
    * SKIP_OVERLAY_SESSION_TOKEN is on, then the status code picks an event to send or a reset.
    * Codes other than the listed ones change nothing beyond the token.
    */
   public void handleOverlayEvent(OverlayDisplayState state) {
      OverlayEventHost host = (OverlayEventHost)this.target;
      String sessionToken = state.sessionToken;
      if (!TextUtils.isEmpty(sessionToken)) {
         ConfigFlag flag = ConfigKeys.SKIP_OVERLAY_SESSION_TOKEN;
         ConfigManager manager = ConfigManager.instance;
         if (!(Boolean)manager.values.get(flag)) {
            host.sessionToken = sessionToken;
         }
      }

      int statusCode = state.statusCode;
      switch (statusCode) {
         case 8152:
            host.sendEvent("onLMDOverlayOpened", new HashMap<>());
            break;
         case 8153:
            host.sendEvent("onLMDOverlayClicked", new HashMap<>());
            break;
         case 8155:
            host.sendEvent("onLMDOverlayClose", new HashMap<>());
            break;
         case 8157:
            // 8157 sends no event; it clears the token, including one just stored from this same
            // state, along with the overlay state and the showing flag.
            host.sessionToken = null;
            host.overlayState = null;
            host.overlayShowing = false;
            break;
         case 8160:
         case 8161:
         case 8162: {
            // Codes 8160 to 8162 share one event whose error entry is the code as text, for
            // example error = "8161".
            HashMap params = new HashMap<>();
            params.put("error", String.valueOf(statusCode));
            host.sendEvent("onLMDOverlayFailedToOpen", params);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Dispatches on the tag: 0 passes the target app info to onAppInfo, 12 passes response info, 13
    * sets the logger's tag from the target binding, and 19 passes the stored IOException to
    * onLoadError. Every other tag, 20 included, treats the target as an ErrorType for onErrorType,
    * so an unlisted tag paired with another target type fails its cast here.
    */
   @Override
   public void onEvent(Object event) {
      switch (this.type) {
         case 0:
            ((AppInfoListener)event).onAppInfo((ParcelableAppInfo)this.target);
            return;
         case 12:
            ((RewardedAdCallbackInterface)event).onResponseInfo((AdResponseInfoParcelable)this.target);
            return;
         case 13: {
            Logger2 logger = (Logger2)event;
            TagBinding binding = (TagBinding)this.target;
            TagSource source = (TagSource)binding.source;
            logger.setTag(binding.tag);
            return;
         }
         case 19:
            ((EventCallback2)event).onLoadError((IOException)this.target);
            return;
         default:
            ((EventCallback2)event).onErrorType((ErrorType)this.target);
            return;
      }
   }

   /**
    * Tag 4 pulls a numeric status code from the failure message while TRACK_ERROR_CODES is on;
    * every other tag only logs the message as a buffered ping database failure.
    */
   @Override
   public void onError(Throwable error) {
      switch (this.type) {
         case 4: {
            ConfigFlag flag = ConfigKeys.TRACK_ERROR_CODES;
            if ((Boolean)ConfigManager.instance.values.get(flag)) {
               Matcher matcher = ErrorCodeTracker.ERROR_CODE_PATTERN.matcher(error.getMessage());
               // matches requires the whole message to fit the pattern, not just part of it; a
               // message that does not fit leaves the status unchanged.
               if (matcher.matches()) {
                  String code = matcher.group(1);
                  ((ErrorCodeTracker)this.target).status.setStatusCode(Integer.parseInt(code));
               }
            }
            return;
         }
         default:
            Log2.error("Failed to get offline buffered ping database: " + error.getMessage());
            return;
      }
   }

   /**
    * Builds a signals request for the fetcher's ad unit and returns a future for its result, with
    * the label replaced by UNKNOWN when HIDE_SIGNAL_LABEL is on. The signals future gets a
    * SIGNALS_TIMEOUT_MS timeout on the fetcher's scheduler, is mapped through TO_RESULT on the
    * fetcher's executor, and any Exception from those stages is handed to ON_ERROR on the same
    * executor.
    */
   @Override
   public PendingResult fetchSignals() {
      ConfigFlag labelFlag = ConfigKeys.HIDE_SIGNAL_LABEL;
      ConfigManager manager = ConfigManager.instance;
      boolean hideLabel = (Boolean)manager.values.get(labelFlag);
      SignalFetcher fetcher = (SignalFetcher)this.target;
      String label = hideLabel ? "UNKNOWN" : (String)fetcher.label;
      ComponentHolder root = ((ComponentHolder)fetcher.component).root;
      RequestParams params = new RequestParams(false);
      params.context = fetcher.context;
      AdRequestBuilder builder = new AdRequestBuilder();
      builder.name = "adUnitId";
      builder.adUnitId = fetcher.adConfig.adUnitId;
      builder.extras = new RequestExtras();
      builder.locked = true;
      // The request carries the ad unit id from the fetcher's config and the fetcher's context.
      params.request = builder.build();
      RequestConfig config = new RequestConfig(params);
      SignalOptions options = new SignalOptions(3);
      options.label = label;
      SignalOptions optionsCopy = new SignalOptions(options);
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      new HashSet<>();
      // A new SignalComponent is built on every call from the shared root component, the options
      // and the request config; the value of its signals provider is what gets wrapped.
      ChainableFuture signals = ChainableFuture.wrap(
         (PendingResult)new SignalComponent(root, optionsCopy, config).signalsProvider.get());
      ConfigFlag timeoutFlag = ConfigKeys.SIGNALS_TIMEOUT_MS;
      // The timeout is read from config on every call, so a changed value applies to the next
      // fetch.
      long timeoutMs = (Long)manager.values.get(timeoutFlag);
      ScheduledExecutorService scheduler = fetcher.scheduler;
      ChainableFuture timedSignals = (ChainableFuture)MediaBoxParser.withTimeout(signals, timeoutMs, TimeUnit.MILLISECONDS, scheduler);
      SignalFunctions toResult = SignalFunctions.TO_RESULT;
      TaskExecutor executor = fetcher.executor;
      return MediaBoxParser.catching(
         MediaBoxParser.transform(timedSignals, toResult, executor), Exception.class, SignalFunctions.ON_ERROR, executor);
   }

   /**
    * Gathers the distinct root views of registered ad sessions whose view is attached, shown and
    * not hidden by a zero alpha on itself or an ancestor, orders them by elevation, lowest first,
    * and hands each to the visitor with the target as node processor. With no registry, nothing is
    * visited.
    */
   @Override
   public void collectVisibleViews(View view, JSONObject state, ViewVisitor visitor, boolean recursive, boolean deep) {
      ArrayList rootViews = new ArrayList<>();
      AdSessionRegistry registry = AdSessionRegistry.instance;
      if (registry != null) {
         Collection sessions = Collections.unmodifiableCollection(registry.sessions);
         int sessionCount = sessions.size();
         // Keyed by identity, so a root shared by several sessions is added once; the size is only
         // a starting capacity.
         IdentityHashMap seenRoots = new IdentityHashMap<>(sessionCount + sessionCount + 3);

         nextSession:
         for (AdSession session : (Collection<AdSession>)sessions) {
            View adView = (View)session.viewRef.get();
            if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
               // Skip sessions whose view or one of its ancestors is fully transparent.
               View current = adView;
               // The walk climbs parents until one is not a View, which ends it by setting current
               // to null.
               while (current != null) {
                  if (current.getAlpha() == 0.0F) {
                     continue nextSession;
                  }

                  ViewParent parent = current.getParent();
                  if (parent instanceof View) {
                     current = (View)parent;
                     continue;
                  }

                  current = null;
               }

               View rootView = adView.getRootView();
               if (rootView != null && !seenRoots.containsKey(rootView)) {
                  seenRoots.put(rootView, rootView);
                  // Keep the root views ordered by elevation.
                  float elevation = Build.VERSION.SDK_INT >= 21 ? rootView.getZ() : 0.0F;
                  int index;
                  int previous;
                  // Insertion step: move left past every root with a strictly higher Z. With Z
                  // values [0, 4] and a new root at 2, index goes from 2 to 1 and stops there
                  // because 0 is not above 2, giving [0, 2, 4]. Equal Z values keep session order,
                  // and below API 21 every Z counts as 0, so the list stays in session order.
                  for (index = rootViews.size(); index > 0; index = previous) {
                     previous = index - 1;
                     View other = (View)rootViews.get(previous);
                     if (!((Build.VERSION.SDK_INT >= 21 ? other.getZ() : 0.0F) > elevation)) {
                        break;
                     }
                  }

                  rootViews.add(index, rootView);
               }
            }
         }
      }

      int count = rootViews.size();

      // Visits run in the sorted order, so lower roots are processed before higher ones, each with
      // the same state and deep flag.
      for (int i = 0; i < count; i++) {
         View rootView = (View)rootViews.get(i);
         NodeProcessor processor = (NodeProcessor)this.target;
         ((ViewTreeVisitor)visitor).visit(rootView, processor, state, deep);
      }
   }

   /**
    * Tag 4 copies the response status code and elapsed time from a load result into the tracker's
    * status, but only while TRACK_ERROR_CODES is on. Every other tag treats the event as a
    * SQLiteDatabase and runs the target action on it, logging any Exception instead of passing it
    * up.
    */
   @Override
   public void handleEvent(Object event) {
      switch (this.type) {
         case 4: {
            LoadResult result = (LoadResult)event;
            ConfigFlag flag = ConfigKeys.TRACK_ERROR_CODES;
            ConfigManager manager = ConfigManager.instance;
            if ((Boolean)manager.values.get(flag)) {
               ((ErrorCodeTracker)this.target).status.setStatusCode(((ResponseMetadata)result.response.metadata).statusCode);
               LoadStatus status = ((ErrorCodeTracker)this.target).status;
               long elapsedTime = ((ResponseMetadata)result.response.metadata).elapsedTime;
               // The elapsed time is written under the status lock, so readers holding that lock
               // see a whole value; the status code goes through setStatusCode instead.
               synchronized (status.lock) {
                  status.elapsedTime = elapsedTime;
               }
            }
            return;
         }
         default: {
            SQLiteDatabase database = (SQLiteDatabase)event;
            try {
               ((DatabaseAction)this.target).apply(database);
            } catch (Exception e) {
               Log2.error("Error executing function on offline buffered ping database: " + e.getMessage());
            }
            return;
         }
      }
   }

   /**
    * Completes the future with null on success; otherwise fails it with an exception whose message
    * holds the error code, description and failing URL.
    */
   @Override
   public void onWebViewLoaded(String description, int errorCode, String failingUrl, boolean success) {
      ResultFuture future = (ResultFuture)this.target;
      if (success) {
         future.complete(null);
         return;
      }

      future.fail(new Exception("Ad Web View failed to load. Error code: " + errorCode + ", Description: " + description
            + ", Failing URL: " + failingUrl));
   }

   /**
    * Tag 2 completes the wrapped task. Other tags check whether the session has expired at the
    * current wall-clock time; if so they raise newSessionFlag and start a session only when the
    * process importance is 100, the platform's foreground value. In the background the flag stays
    * set, so the next resumeSession starts the session.
    */
   @Override
   public void runTask() {
      switch (this.type) {
         case 2:
            ((WrappedTask)this.target).completeWrapped();
            return;
         default: {
            SessionTracker tracker = (SessionTracker)this.target;
            tracker.checkOnWorkerThread();
            MeasurementPreferences preferences = tracker.getPreferences();
            if (preferences.isSessionExpired(System.currentTimeMillis())) {
               tracker.getPreferences().newSessionFlag.set(true);
               ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
               ActivityManager.getMyMemoryState(processInfo);
               if (processInfo.importance == 100) {
                  tracker.getLogger().debugLog.log("Detected application was in foreground");
                  this.startSession(System.currentTimeMillis());
               }
            }
            return;
         }
      }
   }

   /**
    * Gets the request handler from the lazy provider and passes it the app info plus
    * Binder.getCallingUid(), the uid of the process whose binder call is being handled, or this
    * process's own uid when no call is in progress.
    */
   @Override
   public PendingResult buildResponse(ParcelableAppInfo appInfo) {
      return ((AdRequestHandler)((LazyProvider)((RequestParams)this.target).handlerProvider).get())
         .handleRequest(appInfo, Binder.getCallingUid());
   }

   /**
    * Writes the raw IEEE 754 bits as a fixed64 field; raw bits keep each NaN's exact pattern
    * instead of one canonical NaN.
    */
   public void writeDouble(int fieldNumber, double value) {
      ((FieldOutput)this.target).writeFixed64Field(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public void writeFixed32(int fieldNumber, int value) {
      ((FieldOutput)this.target).writeFixed32Field(fieldNumber, value);
   }

   /**
    * Same varint32 path as writeInt.
    */
   public void writeUInt32(int fieldNumber, int value) {
      ((FieldOutput)this.target).writeVarint32Field(fieldNumber, value);
   }

   /**
    * Signed fixed32 shares the unsigned path: the four bytes are identical and only their reading
    * differs.
    */
   public void writeSFixed32(int fieldNumber, int value) {
      ((FieldOutput)this.target).writeFixed32Field(fieldNumber, value);
   }

   /**
    * Int64 and uint64 go out as the same varint64, since their 64-bit two's complement bits are
    * identical.
    */
   public void writeInt64(int fieldNumber, long value) {
      ((FieldOutput)this.target).writeVarint64Field(fieldNumber, value);
   }

   public void writeSFixed64(int fieldNumber, long value) {
      ((FieldOutput)this.target).writeFixed64Field(fieldNumber, value);
   }

   /**
    * Raw float bits in a fixed32 field, so 1.0f is written as 0x3F800000.
    */
   public void writeFloat(int fieldNumber, float value) {
      ((FieldOutput)this.target).writeFixed32Field(fieldNumber, Float.floatToRawIntBits(value));
   }

   /**
    * Enums use the int32 path rather than the unsigned varint32 one.
    */
   public void writeEnum(int fieldNumber, int value) {
      ((FieldOutput)this.target).writeInt32Field(fieldNumber, value);
   }

   /**
    * Writes each element as its own bytes field under the same number; an empty list writes
    * nothing, and every element must be a ByteSequence.
    */
   public void writeMessages(int fieldNumber, List values) {
      int index = 0;

      while (index < values.size()) {
         ByteSequence value = (ByteSequence)values.get(index);
         this.writeMessage(fieldNumber, value);
         index++;
      }
   }

   /**
    * Every entry becomes a field with the same number. A MixedStringList may hold both Strings and
    * ByteSequences, written as string or bytes fields; any other list must hold only Strings.
    * writeStringField takes the value before the field number, the reverse of the other writers.
    */
   public void writeStringList(int fieldNumber, List values) {
      if (values instanceof MixedStringList) {
         MixedStringList mixed = (MixedStringList)values;
         int index = 0;

         while (index < values.size()) {
            Object value = mixed.getAt(index);
            if (value instanceof String) {
               ((FieldOutput)this.target).writeStringField((String)value, fieldNumber);
            } else {
               this.writeMessage(fieldNumber, (ByteSequence)value);
            }

            index++;
         }
      } else {
         for (int i = 0; i < values.size(); i++) {
            ((FieldOutput)this.target).writeStringField((String)values.get(i), fieldNumber);
         }
      }
   }

   /**
    * Group encoding: the schema writes the message's fields between a start tag and an end tag
    * with the same field number, through output.writer, which the tag-17 constructor sets to this
    * instance.
    */
   public void writeNestedMessage(int fieldNumber, Object message, FieldSchema schema) {
      KeyProto proto = (KeyProto)message;
      FieldOutput output = (FieldOutput)this.target;
      // Wire types 3 and 4 open and close the group.
      output.writeTag(fieldNumber, 3);
      schema.writeTo(proto, output.writer);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Hands the message and its schema to writeMessageField, unlike writeNestedMessage, which
    * frames the message as a group.
    */
   public void writeMessageItem(int fieldNumber, Object message, FieldSchema schema) {
      KeyProto proto = (KeyProto)message;
      ((FieldOutput)this.target).writeMessageField(fieldNumber, proto, schema);
   }

   public void writeMessage(int fieldNumber, ByteSequence value) {
      ((FieldOutput)this.target).writeBytesField(fieldNumber, value);
   }

   public void writeInt(int fieldNumber, int value) {
      ((FieldOutput)this.target).writeVarint32Field(fieldNumber, value);
   }

   /**
    * value + value binds before ^, giving (value << 1) ^ (value >> 31): 0 maps to 0, -1 to 1, 1 to
    * 2 and -2 to 3, so small magnitudes of either sign stay short as varints.
    */
   public void writeSInt32(int fieldNumber, int value) {
      // ZigZag encoding
      ((FieldOutput)this.target).writeVarint32Field(fieldNumber, value + value ^ value >> 31);
   }

   public void writeUInt64(int fieldNumber, long value) {
      ((FieldOutput)this.target).writeVarint64Field(fieldNumber, value);
   }

   /**
    * Same mapping over 64 bits with a shift of 63: -1 becomes 1 and 1 becomes 2.
    */
   public void writeSInt64(int fieldNumber, long value) {
      // ZigZag encoding
      ((FieldOutput)this.target).writeVarint64Field(fieldNumber, value + value ^ value >> 63);
   }

   public void writeFixed64(int fieldNumber, long value) {
      ((FieldOutput)this.target).writeFixed64Field(fieldNumber, value);
   }

   public void writeBool(int fieldNumber, boolean value) {
      ((FieldOutput)this.target).writeBoolField(fieldNumber, value);
   }

   /**
    * Refreshes stored flags only when the last recorded update is at least FLAG_REFRESH_INTERVAL
    * milliseconds old; otherwise the result is an already completed task. Either result goes to
    * logOnFailure, so a failed load is logged under persistFlags rather than thrown to the caller.
    */
   public void persistFlags() {
      FlagStore store = (FlagStore)this.target;
      // The preferences file is opened lazily, in mode 0 (private to the app), under the owner
      // lock so concurrent calls create it once; the read below runs outside the lock.
      synchronized (store.owner) {
         if ((SharedPreferences)store.preferences == null) {
            Context context = (Context)store.context;
            store.preferences = context.getSharedPreferences("google_ads_flags_meta", 0);
         }
      }

      // A missing key reads as 0, so a store that never recorded an update is treated as last
      // updated at epoch time 0.
      long lastUpdate = ((SharedPreferences)store.preferences).getLong("js_last_update", 0L);
      PendingResult result;
      // Example: with a 3,600,000 ms interval, an update 1,000,000 ms ago skips the load and one
      // 4,000,000 ms ago triggers it.
      if (System.currentTimeMillis() - lastUpdate < (Long)LongSetting.FLAG_REFRESH_INTERVAL.get()) {
         result = CompletedTask.DONE;
      } else {
         Context context = (Context)store.context;
         // The load's result is passed to a FlagStoreTask on the background executor; this method
         // does not wait for it.
         result = MediaBoxParser.transform(
            ((FlagLoader)store.loader).load(FlagStore.buildRequest(context)), new FlagStoreTask(store, 0), AppExecutors.BACKGROUND);
      }

      CollectionWrappers.logOnFailure(result, "persistFlags");
   }

   /**
    * Routes a message to one of the logger's channels by level and flags, then logs it with up to
    * three arguments.
    */
   public void logEvent(int level, String message, List args, boolean primary, boolean secondary) {
      // The level becomes a branch index through an ordinal lookup table: 1 is error, 2 warning, 3
      // info, 4 debug, and any other index falls to verbose.
      int levelIndex = LogLevels.ORDINAL_MAP[Strings.ordinalOf(level)];
      LoggerOwner owner = (LoggerContext)this.target;
      LogChannel channel;
      switch (levelIndex) {
         case 1:
            channel = owner.getLogger().errorLog;
            break;
         case 2:
            // For warnings and info, primary wins when both flags are set; secondary applies only
            // when primary is false, and neither flag selects the plain channel.
            if (primary) {
               channel = owner.getLogger().primaryWarnLog;
               break;
            }

            if (!secondary) {
               channel = owner.getLogger().warnLog;
               break;
            }

            channel = owner.getLogger().secondaryWarnLog;
            break;
         case 3:
            if (primary) {
               channel = owner.getLogger().primaryInfoLog;
               break;
            }

            if (!secondary) {
               channel = owner.getLogger().infoLog;
               break;
            }

            channel = owner.getLogger().secondaryInfoLog;
            break;
         case 4:
            channel = owner.getLogger().debugLog;
            break;
         default:
            channel = owner.getLogger().verboseLog;
            break;
      }

      // One to three arguments pick the matching overload; no arguments, or more than three, log
      // just the message and drop the arguments. The two-argument overload takes the message last,
      // the three-argument one takes it first.
      int size = args.size();
      if (size != 1) {
         if (size != 2) {
            if (size != 3) {
               channel.log(message);
               return;
            }

            channel.logFormatted(message, args.get(0), args.get(1), args.get(2));
            return;
         }

         channel.logWithArgs(args.get(0), args.get(1), message);
         return;
      }

      channel.logWithArg(args.get(0), message);
   }
}
