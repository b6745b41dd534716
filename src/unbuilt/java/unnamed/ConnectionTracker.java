/*
 * Bundles many unrelated callbacks behind one untyped delegate field, whose real type is fixed by
 * the constructor used: a ConcurrentHashMap of service connections, application meta-data, an RC4
 * state table, an ad request builder and others. Each instance method casts delegate to the type
 * it expects, so calling a method on an instance that holds another delegate type fails with
 * ClassCastException. getSharedInstance lazily builds the map-backed instance that bindService and
 * unbindService use to track connections between binding and unbinding. Checked exceptions from
 * settings fetches, binder calls and package lookups are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Application;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionTracker implements ResultCallback, BundleListener, SettingsCallback, Supplier2, ValueSource, ValueConverter, PairConsumer, Clock, Provider5, EventListener2, Callback3, Listener3 {
   /**
    * Volatile so the unlocked first check in getSharedInstance never sees a partly built instance.
    */
   public static volatile ConnectionTracker instance;
   /**
    * Built lazily by getInstance under the class lock, separately from the shared instance.
    */
   public static ConnectionTracker instanceAlt;
   public static final ParcelableConfig defaultSettings;
   public static ConnectionTracker instance2;
   public static final Object lock;
   public static final ValueHolder sharedDefaults;
   /**
    * Its runtime type depends on the constructor, or on registerEventReceiver, which replaces it.
    */
   public Object delegate;

   public ConnectionTracker(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * Leaves delegate null; getInstance uses this form.
    */
   public ConnectionTracker(boolean first, boolean second) {
   }

   public ConnectionTracker(int kind) {
      // Kind 2 builds a composite schema factory, 3 an ad request builder, 24 an AtomicBoolean and
      // 26 a WeakHashMap. Any other kind, including the 1 used by getSharedInstance, gets the
      // ConcurrentHashMap that bindService and unbindService expect.
      switch (kind) {
      case 2: {
         SchemaInfoFactory descriptorFactory;
         // Falls back to the shared factory when the descriptor-based one is not on the classpath.
         try {
            descriptorFactory = (SchemaInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                  .getDeclaredMethod("getInstance", null).invoke(null, null);
         } catch (Exception e) {
            descriptorFactory = sharedDefaults;
         }
         // The default factory is listed ahead of the descriptor-based or fallback one.
         SchemaInfoFactory[] factories = {ValueHolder.DEFAULT, descriptorFactory};
         CompositeInfoFactory composite = new CompositeInfoFactory(factories);
         Charset charset = ProtoText.CHARSET;
         this.delegate = composite;
         return;
      }
      case 3: {
         AdRequestBuilder builder = new AdRequestBuilder();
         this.delegate = builder;
         // Seeds one empty device id, which setAdMobExtras removes again when live emulator ads
         // are requested.
         builder.deviceIds.add("");
         return;
      }
      case 24:
         this.delegate = new AtomicBoolean(false);
         return;
      case 26:
         this.delegate = new WeakHashMap<>();
         return;
      default:
         this.delegate = new ConcurrentHashMap<>();
         return;
      }
   }

   /**
    * Collects image wrappers from a remote service. A failed descriptor read is only logged, but a
    * failure while listing names ends the loop and keeps only the images gathered so far.
    */
   public ConnectionTracker(NameListService service) {
      this.delegate = new ArrayList<>();

      try {
         service.getDescriptor();
      } catch (RemoteException e) {
         Logger4.logError("", e);
      }

      try {
         for (Object item : service.getNames()) {
            ImageBinder image = null;
            if (item instanceof IBinder) {
               IBinder binder = (IBinder) item;
               if (binder != null) {
                  // Prefers an in-process implementation and otherwise wraps the binder in a
                  // proxy; items that are not binders are skipped.
                  IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                  if (local instanceof ImageBinder) {
                     image = (ImageBinder) local;
                  } else {
                     image = new NativeAdImageProxy(binder);
                  }
               }
            }

            if (image != null) {
               ((ArrayList) this.delegate).add(new CardImageInfo(image));
            }
         }
      } catch (RemoteException e) {
         Logger4.logError("", e);
      }
   }

   // RC4 key schedule
   public ConnectionTracker(byte[] key) {
      // State table that holds a permutation of 0 to 255 once the loop below finishes.
      this.delegate = new byte[256];
      int i = 0;

      for (int k = 0; k < 256; ++k) {
         ((byte[]) this.delegate)[k] = (byte) k;
      }

      int j = 0;

      for (; i < 256; ++i) {
         byte[] state = (byte[]) this.delegate;
         byte swap = state[i];
         // Java bytes are signed, so a state byte of 200 reads as -56, but masking with 255 keeps
         // j in 0 to 255 and gives the same result modulo 256. An empty key makes i % key.length
         // throw ArithmeticException.
         j = (j + swap + key[i % key.length]) & 255;
         state[i] = state[j];
         state[j] = swap;
      }

   }

   public ConnectionTracker(Context context) {
      try {
         // Flag 128 is PackageManager.GET_META_DATA. A missing meta-data bundle becomes
         // Bundle.EMPTY, so the session getters return null instead of failing.
         Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
         this.delegate = metaData == null ? Bundle.EMPTY : metaData;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public ConnectionTracker(Uri contentUri, ClipDescription description, Uri linkUri) {
      // On API 25 and later the content info goes into SafeInfo; older versions use
      // ServiceRegistry with 12.
      if (Build.VERSION.SDK_INT >= 25) {
         this.delegate = new SafeInfo(contentUri, description, linkUri);
      } else {
         this.delegate = new ServiceRegistry(contentUri, description, linkUri, 12);
      }

   }

   static {
      defaultSettings = new ParcelableConfig(0, false, false, 0, 0);
      lock = new Object();
      sharedDefaults = new ValueHolder(1);
   }

   /**
    * A bundle {a=1} with name "x" yields a JSON object with name "x" and parameters {"a":1}. A
    * value that JSONObject rejects throws JSONException.
    */
   public static String bundleToJson(Bundle bundle, String name) throws JSONException {
      JSONObject event = new JSONObject();
      JSONObject parameters = new JSONObject();

      for (String key : bundle.keySet()) {
         parameters.put(key, bundle.get(key));
      }

      event.put("name", name);
      event.put("parameters", parameters);
      return event.toString();
   }

   public static synchronized ConnectionTracker getInstance() {
      if (instanceAlt == null) {
         instanceAlt = new ConnectionTracker(false, false);
      }
      return instanceAlt;
   }

   /**
    * Double-checked locking: the lock is taken only while no instance exists, and the second check
    * stops two threads from both constructing one.
    */
   public static ConnectionTracker getSharedInstance() {
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new ConnectionTracker(1);
            }
         }
      }
      ConnectionTracker shared = instance;
      Checks.checkNotNull(shared);
      return shared;
   }

   @Override
   public void onResult(Bundle params, String name) {
      AnalyticsReceiver receiver = (AnalyticsReceiver) this.delegate;
      if (receiver != null) {
         try {
            String message = "" + bundleToJson(params, name);
            AnalyticsSession session = receiver.session;
            long elapsed = System.currentTimeMillis() - session.startTime;
            LogSink controller = session.controller;
            LogMessageTask task = new LogMessageTask(controller, elapsed, message);
            ((ServiceRegistry2) controller.worker).submit(task);
         } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
         }
      }
   }

   @Override
   public void onException(Throwable error) {
      ((ToggleOwner) this.delegate).listener.setEnabled(false);
   }

   @Override
   public void onSuccess(Object result) {
      ((ToggleOwner) this.delegate).listener.setEnabled(true);
   }

   @Override
   public void closeMenu(ItemSource menu, boolean allMenusAreClosing) {
      ItemSource root = menu.getRoot();
      boolean isSubMenu;
      if (root != menu) {
         isSubMenu = true;
      } else {
         isSubMenu = false;
      }

      if (isSubMenu) {
         menu = root;
      }

      ArrayItem owner = (ArrayItem) this.delegate;
      ItemHolder[] holders = owner.holders;
      int count;
      if (holders != null) {
         count = holders.length;
      } else {
         count = 0;
      }

      int index = 0;

      ItemHolder holder;
      while (true) {
         if (index >= count) {
            holder = null;
            break;
         }

         holder = holders[index];
         if (holder != null && holder.menu == menu) {
            break;
         }

         ++index;
      }

      if (holder != null) {
         // Closing from a submenu first reports the root as closed under the holder's feature id,
         // then always closes fully, whatever allMenusAreClosing says.
         if (isSubMenu) {
            owner.notifyClosed(holder.featureId, holder, root);
            owner.closeHolder(holder, true);
         } else {
            owner.closeHolder(holder, allMenusAreClosing);
         }
      }
   }

   @Override
   public Object get() {
      // The inner supplier must yield a Context; a null package name throws here instead of being
      // passed on.
      String packageName = ((Context) ((Supplier2) this.delegate).get()).getPackageName();
      if (packageName == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }

      return packageName;
   }

   @Override
   public Result2 convert(Object result) {
      try {
         // Fetches settings over HTTP. An IOException leaves settingsJson null, which skips
         // caching and publishing, yet the method still returns a completed null result.
         SettingsRequest request = (SettingsRequest) this.delegate;
         ArrayFactory call = (ArrayFactory) request.backing;
         SettingsProvider provider = (SettingsProvider) request.provider;
         String url = (String) call.instance;
         FileWriter writer = null;
         JSONObject settingsJson;
         try {
            HashMap queryParams = ArrayFactory.buildQueryParams(provider);
            ServiceRegistry httpRequest = new ServiceRegistry(url, queryParams);
            HashMap headers = (HashMap) httpRequest.headers;
            headers.put("User-Agent", "Crashlytics Android SDK/18.6.2");
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "");
            ArrayFactory.applyHeaders(httpRequest, provider);

            String requestMessage = "Requesting settings from " + url;
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so the query parameters are logged
            // only when verbose logging is on.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
               Log.d("FirebaseCrashlytics", requestMessage, null);
            }

            String paramsMessage = "Settings query params were: " + queryParams;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
               Log.v("FirebaseCrashlytics", paramsMessage, null);
            }

            settingsJson = call.instance(httpRequest.execute());
         } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            settingsJson = null;
         }

         if (settingsJson != null) {
            SettingsData settings = ((CacheItem) request.parser).parse(settingsJson);
            long expiresAt = settings.expiresAt;
            CacheItem cache = (CacheItem) request.cache;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
               Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }

            try {
               // The expiry is written into the JSON before caching, so the cache file carries its
               // own expiry time. A write failure is only logged, and closeQuietly runs even when
               // the writer was never opened.
               settingsJson.put("expires_at", expiresAt);
               writer = new FileWriter((File) cache.file);
               writer.write(settingsJson.toString());
               writer.flush();
            } catch (Exception e) {
               Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
               CloseUtils.closeQuietly(writer, "Failed to close settings writer.");
            }

            SettingsRequest.logSettings("Loaded settings: ", settingsJson);
            String instanceIdentifier = provider.instanceIdentifier;
            // Records the instance identifier the settings were fetched for, under the crashlytics
            // preferences file.
            SharedPreferences.Editor editor = ((Context) request.delegate)
                  .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", instanceIdentifier);
            // apply writes asynchronously, so this call does not wait on disk.
            editor.apply();
            ((AtomicReference) request.settings).set(settings);
            ((ReportSettings) ((AtomicReference) request.settingsTask).get()).trySetResult(settings);
         }

         // The settings reference is set before the task is completed, so code that reacts to the
         // task already sees the new settings.
         return TaskResults.forResult(null);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public void setAdMobExtras(Bundle extras) {
      AdRequestBuilder builder = (AdRequestBuilder) this.delegate;
      String name = AdMobAdapter.class.getName();
      builder.networkExtras.putBundle(name, extras);
      // The class comparison is always true, so only the _emulatorLiveAds flag decides whether the
      // seeded empty device id is dropped.
      if (AdMobAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
         builder.deviceIds.remove("");
      }
   }

   @Override
   public Object getValue(ContinuationFrame continuation) {
      // Ignores the continuation and always returns the same marker.
      return NullMarker.VALUE;
   }

   @Override
   public void registerEventReceiver(AnalyticsReceiver receiver) {
      // Replaces whatever delegate this instance held, which makes it the holder onResult reads.
      this.delegate = receiver;
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
      }
   }

   @Override
   public Boolean getBoolean() {
      Bundle metaData = (Bundle) this.delegate;
      // Returns null rather than false when the key is absent, so callers can tell an unset value
      // from an explicit one.
      return metaData.containsKey("firebase_sessions_enabled")
            ? Boolean.valueOf(metaData.getBoolean("firebase_sessions_enabled")) : null;
   }

   @Override
   public Double getDouble() {
      Bundle metaData = (Bundle) this.delegate;
      return metaData.containsKey("firebase_sessions_sampling_rate")
            ? Double.valueOf(metaData.getDouble("firebase_sessions_sampling_rate")) : null;
   }

   @Override
   public Timeout getInfo() {
      Bundle metaData = (Bundle) this.delegate;
      Timeout timeout;
      if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
         // The meta-data value is read as whole seconds, so 1800 gives a restart timeout of 1800
         // seconds.
         long duration = DurationUtils.toDuration(metaData.getInt("firebase_sessions_sessions_restart_timeout"), TimeScale.SECONDS);
         timeout = new Timeout(duration);
      } else {
         timeout = null;
      }
      return timeout;
   }

   @Override
   public long toSampleIndex(long timeUs) {
      SampleTiming timing = (SampleTiming) this.delegate;
      // Converts microseconds to a sample index and clamps it into the valid range. At 44100 Hz,
      // 500000 µs gives 22050, which a 1000-sample timing clamps to 999. A sampleCount of 0 gives
      // -1 as the upper bound, which the max turns into 0.
      return Math.max(0L, Math.min(timeUs * timing.sampleRate / 1000000L, timing.sampleCount - 1L));
   }

   public List parseCaptions(ArrayFactory source) {
      ByteReader reader = new ByteReader((byte[]) source.payload);
      // The list held in delegate is returned unchanged when no tag 134 descriptor occurs; each
      // such descriptor replaces the result with a fresh list.
      List formats = (List) this.delegate;

      while (reader.bytesLeft() > 0) {
         int tag = reader.readUnsignedByte();
         int length = reader.readUnsignedByte();
         // The end of the descriptor is fixed before its body is read, so setPosition below always
         // lands on the next descriptor, whether or not the body was parsed.
         int next = reader.position + length;
         if (tag == 134) {
            ArrayList list = new ArrayList<>();
            formats = list;
            // Only the low 5 bits count, so a descriptor can list at most 31 services.
            int count = reader.readUnsignedByte() & 31;

            for (int k = 0; k < count; ++k) {
               String language = reader.readString(3, Encodings.CHARSET);
               int flags = reader.readUnsignedByte();
               boolean isCea708;
               // Bit 7 selects CEA-708 with its channel in the low 6 bits, so flags 0x85 gives
               // channel 5. Otherwise the service is CEA-608 on channel 1.
               if ((flags & 128) != 0) {
                  isCea708 = true;
               } else {
                  isCea708 = false;
               }

               int channel;
               String mimeType;
               if (isCea708) {
                  channel = flags & 63;
                  mimeType = "application/cea-708";
               } else {
                  mimeType = "application/cea-608";
                  channel = 1;
               }

               byte extraFlags = (byte) reader.readUnsignedByte();
               // Each entry takes 6 bytes: a 3-byte language, the flags, the extra flags and one
               // skipped byte.
               reader.skipBytes(1);
               // For CEA-708 only, bit 6 of the extra flags becomes a one-byte init value of 1 or
               // 0.
               List initData = isCea708
                     ? Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0})
                     : null;

               MediaFormatBuilder builder = new MediaFormatBuilder();
               builder.mimeType = mimeType;
               builder.language = language;
               builder.channel = channel;
               builder.initData = initData;
               list.add(new TrackFormat(builder));
            }
         }

         reader.setPosition(next);
      }

      return formats;
   }

   @Override
   public Object getWrappedContext() {
      // The inner provider must return an Application, which is wrapped rather than returned
      // directly.
      Application application = (Application) ((Provider5) this.delegate).getWrappedContext();
      return new ApplicationHolder(application);
   }

   @Override
   public boolean onMenuItemOpened(ItemSource menu) {
      // Only the root menu reaches the window callback, and not after the owner is destroyed or
      // while callbacks are disabled. The method returns true in every case.
      if (menu == menu.getRoot()) {
         ArrayItem owner = (ArrayItem) this.delegate;
         if (owner.callbacksEnabled) {
            Window.Callback callback = owner.window.getCallback();
            if (callback != null && !owner.destroyed) {
               callback.onMenuOpened(108, menu);
            }
         }
      }

      return true;
   }

   @Override
   public void onEvent(BaseIOException event) {
      ((EventForwarder) this.delegate).forward(event);
   }

   @Override
   public void accept(Object client, Object completion) {
      try {
         Request request = (Request) client;
         ReportSettings task = (ReportSettings) completion;
         ServiceProxy proxy = (ServiceProxy) request.getService();
         Parcel parcel = Parcel.obtain();
         // The parcel holds the interface token, then a 0 or 1 presence marker, then the payload
         // when present.
         parcel.writeInterfaceToken(proxy.descriptor);
         int flags = ParcelHelper.flags;
         IdListParcel payload = (IdListParcel) this.delegate;
         if (payload == null) {
            parcel.writeInt(0);
         } else {
            parcel.writeInt(1);
            payload.writeToParcel(parcel, 0);
         }
         try {
            // Flag 1 is IBinder.FLAG_ONEWAY with no reply parcel, so the task completes once the
            // call is sent, not once the remote side handles it. The parcel is recycled even if
            // the transaction throws.
            proxy.remote.transact(1, parcel, null, 1);
         } finally {
            parcel.recycle();
         }
         task.setResult(null);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public void unbindService(Context context, ServiceConnection connection) {
      // Tracked connections are unbound through the map entry and then removed in finally, so the
      // entry goes away even if unbinding throws something else. Untracked or unknown connections
      // are unbound directly, and the listed exceptions are swallowed either way.
      if (!(connection instanceof UntrackedConnection)) {
         ConcurrentHashMap connections = (ConcurrentHashMap) this.delegate;
         if (connections.containsKey(connection)) {
            try {
               ServiceConnection tracked = (ServiceConnection) connections.get(connection);
               try {
                  context.unbindService(tracked);
               } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
               }
            } finally {
               connections.remove(connection);
            }
            return;
         }
      }

      try {
         context.unbindService(connection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
      }
   }

   public boolean bindService(Context context, String caller, Intent intent, ServiceConnection connection, int flags,
         Executor executor) {
      ComponentName component = intent.getComponent();
      if (component != null) {
         String packageName = component.getPackageName();
         "com.google.android.gms".equals(packageName);
         try {
            // 0x200000 marks a package in the stopped state
            if ((PackageInfoHelper.forContext(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
               Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      boolean bound;
      if (!(connection instanceof UntrackedConnection)) {
         ConcurrentHashMap connections = (ConcurrentHashMap) this.delegate;
         // The connection is both key and value. A warning is logged only when a different but
         // equal connection is already registered.
         ServiceConnection previous = (ServiceConnection) connections.putIfAbsent(connection, connection);
         if (previous != null && connection != previous) {
            Log.w("ConnectionTracker",
                  String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, caller,
                        intent.getAction()));
         }
         try {
            // The executor overload of bindService exists only from API 29, so older versions and
            // a null executor fall back to the plain call.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
               bound = context.bindService(intent, flags, executor, connection);
            } else {
               bound = context.bindService(intent, connection, flags);
            }
         } catch (Throwable e) {
            // A bind that throws or returns false removes the entry again, so no unbound
            // connection stays tracked.
            connections.remove(connection, connection);
            throw e;
         }
         if (!bound) {
            connections.remove(connection, connection);
            return false;
         }
      } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
         bound = context.bindService(intent, flags, executor, connection);
      } else {
         bound = context.bindService(intent, connection, flags);
      }
      return bound;
   }

   public TrackRenderer[] createRenderers(Handler handler, RenderListener listener, RenderListener sinkListener) {
      // Builds one output sink from default capabilities and an empty stage chain. The checkState
      // call refuses a builder that was already built.
      RendererFactory factory = (RendererFactory) this.delegate;
      SinkCapabilities capabilities = SinkCapabilities.DEFAULT;
      SinkStage[] stages = new SinkStage[0];
      SinkBuilder builder = new SinkBuilder();
      if (capabilities == null && capabilities == null) {
         throw new NullPointerException("Both parameters are null");
      }
      builder.capabilities = capabilities;
      builder.stageChain = new StageChain(stages);
      StateChecks.checkState(!builder.built);
      builder.built = true;
      if (builder.stageChain == null) {
         SinkStage[] emptyStages = new SinkStage[0];
         builder.stageChain = new StageChain(emptyStages);
      }
      if (builder.trackProvider == null) {
         builder.trackProvider = new TrackProvider(22);
      }
      OutputSink sink = new OutputSink(builder);
      Context context = factory.context;
      // The order is fixed: the sink-backed renderer with sinkListener comes first, then the basic
      // renderer with listener.
      return new TrackRenderer[]{new SinkRenderer(context, handler, sinkListener, sink), new BasicRenderer(context, handler, listener)};
   }

   public void handleUncaughtException(SettingsRequest settingsRequest, Thread thread, Throwable error) {
      LogSink controller = (LogSink) this.delegate;
      // Locking the controller handles concurrent uncaught exceptions one at a time. Each thread
      // blocks until its crash task finishes, or until the wait times out, which is only logged.
      synchronized (controller) {
         String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
         }

         long timestamp = System.currentTimeMillis();
         Result2 task = ((ServiceRegistry2) controller.worker)
               .submitTask(new CrashHandlingTask(controller, timestamp, error, thread, settingsRequest));
         try {
            TaskWaiter.await(task);
         } catch (TimeoutException e) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
         } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
         }
      }
   }

   @Override
   public void sendSettings(BroadcastAction action) {
      try {
         ((ResponseListener) this.delegate).onResponse(action.getResult());
      } catch (RemoteException e) {
         Logger4.logError("", e);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Never returns normally. The RuntimeException return type only lets callers write throw
      // sneakyThrow(e); the cast to T is erased, so the original Throwable propagates unchanged.
      throw (T) thrown;
   }
}
