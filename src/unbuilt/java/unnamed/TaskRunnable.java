/*
 * Packs many small, unrelated jobs into one Runnable. Each instance stores a numeric kind, a
 * target and a payload, and run() switches on kind to cast those two objects to the types that
 * branch expects. The constructors differ in which argument lands in target and which in payload,
 * so each kind must be built with the matching argument order. Some kinds delegate to private
 * helpers that store a PNG, evaluate a script or attach ad views, or to drainQueue, which serves a
 * serial executor by pulling its queue until it is empty. Any throwable escaping a branch is
 * rethrown as is through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.work.ListenableWorker;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
  /**
   * Selects the branch of run() and toString(). Values 0 through 28 have their own cases, and any
   * other value falls to the default branch of run().
   */
  public final int kind;
  /**
   * Second object of a job, whose type depends on kind: for example the result callback for kind 0
   * or the SerialExecutor for kind 6.
   */
  public final Object target;
  /**
   * Not final. Kind 5 replaces it with each next task, and drainQueue sets it to the runnable
   * being run and clears it afterwards, which is what toString reads for kind 6.
   */
  public Object payload;


  /**
   * Builds kind 7, which keeps the given view's settling animation going frame by frame. The
   * boolean is not stored.
   */
  public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
    this.kind = 7;
    this.target = swipeDismissBehavior;
    this.payload = view;
  }

  /**
   * Builds kind 6, the worker of a SerialExecutor. Payload starts null and is filled only while
   * drainQueue is running a task.
   */
  public TaskRunnable(SerialExecutor executor) {
    this.kind = 6;
    this.target = executor;
  }

  /**
   * The first object becomes payload and the third becomes target, which is the reverse of the
   * four-argument constructor.
   */
  public TaskRunnable(Object obj, int i, Object obj2) {
    this.kind = i;
    this.payload = obj;
    this.target = obj2;
  }

  /**
   * Stores target before payload. The boolean is ignored and only separates this signature from
   * the three-argument one.
   */
  public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
    this.kind = i;
    this.target = obj;
    this.payload = obj2;
  }

  /**
   * Kind 18: compresses the bitmap held in target to PNG and appends it as an image message to the
   * recorder's collection builder.
   */
  private final void storePng() {
    ImageRecorder recorder = (ImageRecorder) this.payload;
    Bitmap bitmap = (Bitmap) this.target;
    recorder.getClass();
    ByteBlobLiteral empty = ByteBlob.EMPTY;
    ByteBlobOutput output = new ByteBlobOutput();
    // Android ignores the quality argument for lossless PNG. Compression happens before the lock
    // is taken, so only the builder updates are serialized.
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
    // Every builder mutation happens under the recorder's lock, so concurrent jobs cannot
    // interleave their copyOnWrite and add steps on the shared collection builder.
    synchronized (recorder.lock) {
      MessageBuilder collectionBuilder = recorder.builder;
      MessageBuilder imageBuilder = ImageMessage.newBuilder();
      ByteBlob data = output.toByteBlob();
      imageBuilder.copyOnWrite();
      ImageMessage.setData((ImageMessage) imageBuilder.instance, data);
      imageBuilder.copyOnWrite();
      ImageMessage.applyFormat((ImageMessage) imageBuilder.instance);
      imageBuilder.copyOnWrite();
      ImageMessage.applyDefaults((ImageMessage) imageBuilder.instance);
      ImageMessage image = (ImageMessage) imageBuilder.build();
      collectionBuilder.copyOnWrite();
      ImageCollection.addImage((ImageCollection) collectionBuilder.instance, image);
    }
  }

  /**
   * Kind 17: runs the script string held in target on the web view held in payload.
   */
  private final void evaluateScript() {
    WebView webView = (AdWebView) this.payload;
    String script = (String) this.target;
    boolean booleanValue;
    // Probe once whether evaluateJavascript is usable on this WebView implementation.
    synchronized (JsSupport.class) {
      // The probe result is cached in a static field, so only the first call on any web view pays
      // for it. A probe that throws IllegalStateException marks the API unsupported for every
      // later call.
      if (JsSupport.evaluateSupported == null) {
        try {
          webView.evaluateJavascript("(function(){})()", null);
          JsSupport.evaluateSupported = Boolean.TRUE;
        } catch (IllegalStateException e) {
          JsSupport.evaluateSupported = Boolean.FALSE;
        }
      }
      booleanValue = JsSupport.evaluateSupported;
    }
    if (booleanValue) {
      webView.evaluateJavascript(script, null);
    } else {
      // Used when the probe failed: the script is prefixed with the javascript: scheme and loaded
      // as a URL instead.
      webView.loadUrl("javascript:".concat(script));
    }
  }

  /**
   * Kind 28: places the ad-choices view and then the media view of a native ad into the holder's
   * layout.
   */
  private final void attachView() {
    NativeViewBinder binder = (NativeViewBinder) this.payload;
    TemplateConfig config = binder.config;
    boolean customContainer = config.usesCustomContainer();
    NativeAdViewHolder holder = (NativeAdViewHolder) this.target;
    Context context = null;
    ViewGroup container = null;
    // The two asset ids are probed in order only when the config asks for a custom or alternate
    // container. The first id that resolves to a ViewGroup wins; otherwise container stays null
    // and an overlay frame is used later.
    if (customContainer || config.usesAltContainer()) {
      String[] ids = {"1098", "3011"};
      for (int i = 0; i < 2; i++) {
        View candidate = holder.findAssetView(ids[i]);
        if (candidate != null && candidate instanceof ViewGroup) {
          container = (ViewGroup) candidate;
          break;
        }
      }
    }
    Context viewContext = holder.getAdView().getContext();
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
    NativeAssets assets = binder.assets;
    View current;
    // Reads the field under the assets monitor only to choose a branch. The branches below then go
    // through the getters.
    synchronized (assets) {
      current = assets.adChoicesView;
    }
    View view;
    // The view comes from one of three sources: an existing ad-choices view, a new icon built from
    // AdChoicesInfo content, or nothing when the content is of any other type.
    if (current != null) {
      view = assets.getAdChoicesView();
      AdOptions options = binder.adOptions;
      // Placement from the options applies only in the overlay case. Inside a found container, the
      // view keeps its own layout.
      if (options != null && container == null) {
        NativeViewBinder.applyPlacement(params, options.placement);
        view.setLayoutParams(params);
      }
    } else if (!(assets.getAdChoicesContent() instanceof AdChoicesInfo)) {
      view = null;
    } else {
      AdChoicesInfo info = (AdChoicesInfo) assets.getAdChoicesContent();
      if (container == null) {
        NativeViewBinder.applyPlacement(params, info.placement);
      }
      view = new AdChoicesIconView(viewContext, info, params);
      Flag descriptionFlag = Flags.adChoicesDescription;
      view.setContentDescription((CharSequence) FlagRegistry.INSTANCE.store.get(descriptionFlag));
    }
    if (view != null) {
      // An Android view can have only one parent, so the view is detached from any previous parent
      // before it is added again.
      if (view.getParent() instanceof ViewGroup) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      if (container != null) {
        // The container is emptied first, so binding again leaves a single ad-choices view in it.
        container.removeAllViews();
        container.addView(view);
      } else {
        AdFrameLayout frame = new AdFrameLayout(holder.getAdView().getContext());
        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frame.addView(view);
        ViewGroup overlay = holder.getOverlayContainer();
        // When the holder has no overlay container, the frame is built but not attached, and
        // attachAdChoices is still called with the view.
        if (overlay != null) {
          overlay.addView(frame);
        }
      }
      holder.attachAdChoices(view, holder.getAssetViews());
    }
    // Media asset ids are tried in list order, and the first one that resolves to a ViewGroup
    // becomes the media container.
    FixedList mediaIds = AssetIds.MEDIA_ASSET_IDS;
    int size = mediaIds.size;
    ViewGroup mediaContainer = null;
    for (int i = 0; i < size; i++) {
      View candidate = holder.findAssetView((String) mediaIds.get(i));
      if (candidate instanceof ViewGroup) {
        mediaContainer = (ViewGroup) candidate;
        break;
      }
    }
    // A deferred task carrying the container, which may be null, is queued on the binder's
    // executor before any media binding is tried.
    binder.executor.execute(new DeferredTask(binder, 28, mediaContainer));
    if (mediaContainer == null) {
      return;
    }
    // bindMediaView is tried with true first, then with false only if the secondary-media flag is
    // on. A success registers a ViewTask listener on the matching media and returns, so the image
    // fallback below runs only when neither binding succeeds.
    if (binder.bindMediaView(mediaContainer, true)) {
      if (assets.getPrimaryMedia() != null) {
        assets.getPrimaryMedia().addListener(new ViewTask(holder, 14, mediaContainer));
      }
      return;
    }
    Flag secondaryFlag = Flags.secondaryMediaEnabled;
    FlagRegistry registry = FlagRegistry.INSTANCE;
    if ((Boolean) registry.store.get(secondaryFlag) && binder.bindMediaView(mediaContainer, false)) {
      if (assets.getSecondaryMedia() != null) {
        assets.getSecondaryMedia().addListener(new ViewTask(holder, 14, mediaContainer));
      }
      return;
    }
    // Fallback: clears the container and shows the main image as a full-size ImageView. It returns
    // quietly at a missing context, image, handle or drawable, which leaves the container empty.
    mediaContainer.removeAllViews();
    View adView = holder.getAdView();
    if (adView != null) {
      context = adView.getContext();
    }
    if (context == null) {
      return;
    }
    ImageAsset image = binder.imageProvider.getMainImage();
    if (image == null) {
      return;
    }
    RemoteObjectHandle drawableHandle;
    try {
      drawableHandle = image.getDrawableHandle();
      if (drawableHandle == null) {
        return;
      }
    } catch (RemoteException e) {
      // A remote failure is only logged, and the container stays empty.
      AdLog.warn("Could not get main image drawable");
      return;
    }
    Drawable drawable = (Drawable) RemoteObjectWrapper.unwrap(drawableHandle);
    if (drawable == null) {
      return;
    }
    ImageView imageView = new ImageView(context);
    imageView.setImageDrawable(drawable);
    RemoteObjectHandle scaleTypeHandle = holder.getScaleTypeWrapper();
    // The holder's scale type is used only when it exists and the custom scale-type flag is on;
    // otherwise the binder's default scale type applies.
    if (scaleTypeHandle != null && (Boolean) registry.store.get(Flags.customScaleTypeEnabled)) {
      imageView.setScaleType((ImageView.ScaleType) RemoteObjectWrapper.unwrap(scaleTypeHandle));
    } else {
      imageView.setScaleType(NativeViewBinder.DEFAULT_SCALE_TYPE);
    }
    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    mediaContainer.addView(imageView);
  }

  /**
   * Dispatches on kind. Each case casts target and payload to its own types, so a pair that does
   * not match fails with ClassCastException, which the outer catch rethrows unchanged.
   */
  @Override
  public final void run() {
    try {
      switch (this.kind) {
        case 0:
          Future future = (Future) this.payload;
          ResultCallback callback = (ResultCallback) this.target;
          Throwable failure;
          // A failure already recorded on an internal future is reported directly, without reading
          // the result.
          if ((future instanceof InternalFuture) && (failure = ((InternalFuture) future).getFailure()) != null) {
            callback.onFailure(failure);
            return;
          }
          Object result;
          try {
            // An ExecutionException is unwrapped so the callback sees the original cause. Runtime
            // exceptions and errors thrown while reading the result also go to onFailure.
            result = FutureUtil.getDone(future);
          } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            callback.onFailure(cause);
            return;
          } catch (RuntimeException | Error e2) {
            callback.onFailure(e2);
            return;
          }
          // onSuccess is called outside the try, so an exception thrown by the callback itself is
          // not turned into onFailure; it reaches the outer catch instead.
          callback.onSuccess(result);
          return;
        // Kind 1 writes target into the value slot held in payload.
        case 1:
          ((ValueSlot) this.payload).value = this.target;
          return;
        case 2:
          // Calls the stop-activity method through reflection, preferring the three-parameter
          // variant when it was found. Target is passed as the first argument, and payload is the
          // object the method is invoked on.
          try {
            Method method = RecreationHelper.performStopActivity3Params;
            Object obj = this.target;
            Object obj2 = this.payload;
            if (method != null) {
              method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
            } else {
              RecreationHelper.performStopActivity2Params.invoke(obj2, obj, Boolean.FALSE);
            }
          } catch (RuntimeException e3) {
            // Only a plain RuntimeException whose message starts with "Unable to stop" is
            // rethrown. Any other runtime exception is swallowed without logging, and any other
            // throwable, such as a reflective invocation failure, is logged.
            if (e3.getClass() == RuntimeException.class && e3.getMessage() != null && e3.getMessage().startsWith("Unable to stop")) {
              throw e3;
            }
          } catch (Throwable th) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
          }
          return;
        case 3:
          // For each subscription in turn, reads the source's current value, records it as
          // lastValue and then delivers it to that subscription's listener.
          for (Subscription subscription : (List<Subscription>) this.payload) {
            Object value = subscription.lastValue = ((ValueSource) this.target).currentValue;
            subscription.deliver(subscription.listener, value);
          }
          return;
        case 4:
          SessionController.handleUpdate((SessionController) this.target, (SessionUpdate) this.payload);
          return;
        case 5:
          // Worker loop of a bounded dispatcher. It runs the payload task, sends any failure to
          // the exception handler so the loop keeps going, then pulls the owner's next task and
          // stops when there is none.
          Runnable runnable = (Runnable) this.payload;
          int runCount = 0;
          while (true) {
            try {
              runnable.run();
            } catch (Throwable e4) {
              ExceptionHandlers.handleException(EmptyContext.INSTANCE, e4);
            }
            BoundedDispatcher owner = (BoundedDispatcher) this.target;
            runnable = owner.nextTask();
            if (runnable != null) {
              // Payload is updated so that re-dispatching this same runnable resumes with the
              // pending task.
              this.payload = runnable;
            } else {
              return;
            }
            // After a batch of tasks, hand the worker back to the dispatcher if it asks for it.
            if (++runCount >= 16) {
              TaskDispatcher dispatcher = owner.dispatcher;
              if (dispatcher.isDispatchNeeded()) {
                dispatcher.dispatch(owner, this);
                return;
              }
            }
          }
        case 6:
          // On an Error, the executor is set back to state 1, which toString shows as IDLE, before
          // the Error is rethrown. Runtime exceptions from tasks are already caught inside
          // drainQueue.
          try {
            drainQueue();
            return;
          } catch (Error e5) {
            synchronized (((SerialExecutor) this.target).queue) {
              ((SerialExecutor) this.target).state = 1;
            }
            throw e5;
          }
        case 7:
          DragHelper dragHelper = ((SwipeDismissBehavior) this.target).if__2;
          // Reposts itself on the next animation frame while the drag helper keeps settling. The
          // loop ends once settling finishes or the helper is null.
          if (dragHelper != null && dragHelper.continueSettling()) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            ViewAnimationCompat.postOnAnimation((View) this.payload, this);
          }
          return;
        case 8:
          ForegroundStarter starter = (ForegroundStarter) this.target;
          try {
            // Blocks on the payload future to get the worker's foreground info. A null result is
            // turned into an IllegalStateException.
            ForegroundInfoData foregroundInfo = (ForegroundInfoData) ((SettableResultFuture) this.payload).get();
            if (foregroundInfo == null) {
              throw new IllegalStateException("Worker was marked important (" + starter.workSpec.workerClassName + ") but did not provide ForegroundInfo");
            }
            WorkLog.get().debug(ForegroundStarter.TAG, "Updating notification for " + starter.workSpec.workerClassName);
            ListenableWorker worker = starter.worker;
            // Marks the worker as running in the foreground, hands the notification update to the
            // updater's serial task executor, and chains the starter's result future to that
            // update's future.
            worker.setRunInForeground(true);
            ForegroundUpdaterImpl updater = (ForegroundUpdaterImpl) starter.foregroundUpdater;
            Context context = starter.context;
            UUID id = worker.getId();
            updater.getClass();
            SettableResultFuture updateFuture = new SettableResultFuture();
            ((SerialTaskExecutor) updater.taskExecutor).executeTask(new ForegroundUpdateTask(updater, updateFuture, id, foregroundInfo, context, 0));
            starter.resultFuture.setFuture(updateFuture);
            return;
          } catch (Throwable th3) {
            starter.resultFuture.setException(th3);
            return;
          }
        case 9:
          SignInResponse response = (SignInResponse) this.payload;
          ConnectionStatus status = response.status;
          // Status code 0 counts as success, both for the sign-in status and for the
          // account-resolve status.
          boolean succeeded = status.statusCode == 0;
          SignInHandler handler = (SignInHandler) this.target;
          if (succeeded) {
            AccountResponse accountResponse = response.accountResponse;
            Checks.checkNotNull(accountResponse);
            ConnectionStatus resolveStatus = accountResponse.status;
            if (resolveStatus.statusCode == 0) {
              ClientConnection connection = handler.apiClient;
              IBinder iBinder = accountResponse.accessorBinder;
              AccountAccessor accessor = null;
              if (iBinder != null) {
                int stubId = AccountAccessorStub.STUB_ID;
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                // Uses the local interface when the binder is in the same process and has the
                // expected type; otherwise wraps the binder in a proxy.
                accessor = (queryLocalInterface == null || !(queryLocalInterface instanceof AccountAccessor)) ? new AccountAccessorProxy(iBinder) : (AccountAccessor) queryLocalInterface;
              }
              connection.getClass();
              Set scopes = handler.scopes;
              // A missing accessor or missing scopes is reported as a failure with status code 4.
              // Otherwise both are stored, and the remote service is requested right away only if
              // the connection is already connected.
              if (accessor == null || scopes == null) {
                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                connection.onSignInFailed(new ConnectionStatus(4));
              } else {
                connection.accountAccessor = accessor;
                connection.scopes = scopes;
                if (connection.connected) {
                  ((RemoteClient) connection.client).getRemoteService(accessor, scopes);
                }
              }
            } else {
              // This branch disconnects and returns on its own, so every path through kind 9
              // disconnects the sign-in client exactly once.
              String valueOf = String.valueOf(resolveStatus);
              Exception exc = new Exception();
              Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
              handler.apiClient.onSignInFailed(resolveStatus);
              handler.signInClient.disconnect();
              return;
            }
          } else {
            handler.apiClient.onSignInFailed(status);
          }
          handler.signInClient.disconnect();
          return;
        case 10:
          EventReporter reporter = (EventReporter) this.payload;
          reporter.getClass();
          int defaultCode = EventCodes.DEFAULT_CODE;
          EventLogger eventLogger = ((ReporterHost) reporter.host).logger;
          eventLogger.getClass();
          // Wraps the event data in an event payload, enqueues it and flushes the queue at once.
          EventPayload event = new EventPayload((EventData) this.target, 18);
          EventQueue eventQueue = eventLogger.queue;
          eventQueue.enqueue(25, event);
          eventQueue.flush();
          return;
        case 11:
          ClickRequest request = (ClickRequest) this.payload;
          request.getClass();
          AdServices services = AdServices.INSTANCE;
          // If canOpen returns false, open is called right away on the current thread. Only when
          // canOpen returns true is the request handed to the executor as a ClickTask.
          if (!services.clickHandler.canOpen(request.context, request.url, request.packageName)) {
            String str = request.url;
            String str2 = request.packageName;
            services.clickHandler.open(request.context, str, str2);
            return;
          }
          ((SerialExecutorService) this.target).execute(new ClickTask(request, 4));
          return;
        // put may block until the queue has space. On interruption, the request is not queued and
        // the thread's interrupt flag is restored.
        case 12:
          try {
            ((RequestQueue) this.target).queue.put((QueuedRequest) this.payload);
          } catch (InterruptedException e6) {
            Thread.currentThread().interrupt();
          }
          return;
        case 13:
          ((TaskHost) this.payload).verifyAlive();
          // When the thread check asks to defer, this same runnable is posted to the host's
          // scheduler and runs again later.
          if (ThreadChecks.shouldDefer()) {
            ((TaskHost) this.payload).getScheduler().post(this);
          } else {
            // scheduledTime is cleared before firing, so the task fires at most once per schedule.
            // A zero time means nothing is scheduled, and nothing runs.
            boolean wasScheduled = ((DelayedTask) this.target).scheduledTime != 0L;
            ((DelayedTask) this.target).scheduledTime = 0L;
            if (wasScheduled) {
              ((DelayedTask) this.target).fire();
            }
          }
          return;
        case 14:
          // Passes cancellation from the ad future in target on to the future in payload,
          // interrupting it if it is running.
          if (((SettableAdFuture) this.target).isCancelled()) {
            ((Future) this.payload).cancel(true);
          }
          return;
        case 15:
          AtomicReference listenerRef = ((ListenerHolder) this.payload).listenerRef;
          ((ListenerSet) this.target).dispatch(new ListenerBridge(listenerRef, 16), DirectExecutor.INSTANCE);
          return;
        case 16:
          Context context2 = (Context) this.payload;
          // Flags are initialized from the context first, because the bundle's values are read
          // from the flag registry.
          Flags.init(context2);
          Bundle bundle = new Bundle();
          Flag measurementFlag = Flags.measurementEnabled;
          FlagRegistry registry = FlagRegistry.INSTANCE;
          bundle.putBoolean("measurementEnabled", (Boolean) registry.store.get(measurementFlag));
          Flag denyStorageFlag = Flags.denyAdStorage;
          // When ad storage is denied, both ad storage and analytics storage are marked denied in
          // the bundle.
          if ((Boolean) registry.store.get(denyStorageFlag)) {
            bundle.putString("ad_storage", "denied");
            bundle.putString("analytics_storage", "denied");
          }
          ListenerBridge proxy = MeasurementSdk.getInstance(context2, "FA-Ads", "am", (String) this.target, bundle).proxy;
          try {
            Object manager = null;
            try {
              // Loads the measurement manager from a dynamically loaded module. A load failure
              // becomes a RemoteCallException, which is logged below.
              IBinder binder = ModuleLoader.forContext(context2).instantiate("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
              int stubId2 = MeasurementManagerStub.STUB_ID;
              if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                if (localInterface instanceof MeasurementManager) {
                  manager = (MeasurementManager) localInterface;
                } else {
                  manager = new MeasurementManagerProxy(binder);
                }
              }
            } catch (Exception e7) {
              throw new RemoteCallException(e7);
            }
            RemoteObjectWrapper contextWrapper = new RemoteObjectWrapper(context2);
            ProxyListener proxyListener = new ProxyListener(proxy);
            // If no binder was returned, manager is null, and the NullPointerException from
            // obtainData is caught and logged like the remote failures.
            RemoteProxy remoteProxy = (MeasurementManagerProxy) manager;
            Parcel data = remoteProxy.obtainData();
            ParcelUtil.writeInterface(data, contextWrapper);
            ParcelUtil.writeInterface(data, proxyListener);
            remoteProxy.transact(data, 2);
            return;
          } catch (RemoteCallException e8) {
            AdLog.reportError("#007 Could not call remote method.", e8);
            return;
          } catch (NullPointerException e9) {
            AdLog.reportError("#007 Could not call remote method.", e9);
            return;
          } catch (RemoteException e10) {
            AdLog.reportError("#007 Could not call remote method.", e10);
            return;
          }
        case 17:
          evaluateScript();
          return;
        case 18:
          storePng();
          return;
        case 19:
          SettableAdFuture adIdFuture = (SettableAdFuture) this.target;
          Exception adIdError;
          try {
            // Fetches the advertising id info synchronously on this thread and completes the
            // future with it. The three caught failure types complete the future exceptionally and
            // are logged; other throwables reach the outer catch.
            adIdFuture.set(AdIdClient.getAdvertisingIdInfo((Context) this.payload));
            return;
          } catch (IOException e11) {
            adIdError = e11;
          } catch (IllegalStateException e12) {
            adIdError = e12;
          } catch (ServiceUnavailableException e13) {
            adIdError = e13;
          }
          adIdFuture.setException(adIdError);
          AdLog.warnWithCause("Exception while getting advertising Id info", adIdError);
          return;
        case 20:
          VideoEventListener videoListener = ((VideoPlayerAdapter) this.payload).listener;
          // Reports an exception event carrying target as its extra text, but only when a listener
          // is set.
          if (videoListener != null) {
            ((VideoEventDispatcher) videoListener).dispatchEvent("exception", "what", "ExoPlayerAdapter exception", "extra", (String) this.target);
            return;
          }
          return;
        case 21:
          AtomicInteger counter = CacheStats.counter;
          ((EventSink) this.payload).fireEvent("onGcacheInfoEvent", (Map) this.target);
          return;
        case 22:
          GmsgRouter router = (GmsgRouter) this.payload;
          router.getClass();
          // Parses the target string as a URI and forwards it to the web view's client, or logs
          // the message when no client is attached.
          Uri parse = Uri.parse((String) this.target);
          AdWebViewClient client = ((AdWebViewImpl) router.owner.webView).adWebViewClient;
          if (client != null) {
            client.handleGmsg(parse);
            return;
          } else {
            AdLog.info("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
            return;
          }
        case 23:
          RewardedAdapterInitializer initializer = (RewardedAdapterInitializer) this.payload;
          initializer.getClass();
          // Must run on the main thread. It returns early when the adapter status map is empty,
          // before the optional runnable in target is run.
          Checks.checkMainThread("Adapters must be initialized on the main thread.");
          Map map = AdServices.INSTANCE.runtime.getSettings().getAdapterStatus().adapterMap;
          if (map.isEmpty()) {
            return;
          }
          Runnable runnable2 = (Runnable) this.target;
          if (runnable2 != null) {
            try {
              // A failure in that runnable is logged and ends this job, so no adapter is
              // initialized.
              runnable2.run();
            } catch (Throwable th4) {
              AdLog.error("Could not initialize rewarded ads.", th4);
              return;
            }
          }
          // Adapters are initialized only when a rewarded listener is registered.
          if ((RewardedListener) ((AtomicReference) initializer.config.state.listenerRef).get() == null) {
            return;
          }
          // Group the server parameters of every adapter configuration by adapter class name.
          HashMap hashMap = new HashMap();
          Iterator it = map.values().iterator();
          while (it.hasNext()) {
            for (AdapterConfig adapterConfig : (List<AdapterConfig>) ((AdapterGroup) it.next()).configs) {
              String str3 = adapterConfig.serverParameters;
              for (String str4 : (List<String>) adapterConfig.adapterClassNames) {
                // Every class name gets a list even when its config has null server parameters, so
                // such adapters are still initialized with an empty list. Example: config A with
                // params p1 for classes [X], and config B with null params for [X, Y], give X
                // mapped to [p1] and Y mapped to [].
                if (!hashMap.containsKey(str4)) {
                  hashMap.put(str4, new ArrayList());
                }
                if (str3 != null) {
                  ((List) hashMap.get(str4)).add(str3);
                }
              }
            }
          }
          // The same empty JSON object is passed to the factory for every adapter.
          JSONObject jSONObject = new JSONObject();
          for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str5 = (String) entry.getKey();
            try {
              AdapterEntry adapterEntry = initializer.adapterFactory.create(str5, jSONObject);
              // Adapters the factory cannot create, that are already initialized, or that do not
              // support initialization are skipped. Errors from the adapter itself are wrapped in
              // AdapterException, so each failure is logged and the loop moves on to the next
              // class name.
              if (adapterEntry == null) {
                continue;
              }
              AdapterWrapper wrapper = (AdapterWrapper) adapterEntry.wrapper;
              if (wrapper.isInitialized()) {
                continue;
              }
              MediationAdapter adapter = wrapper.adapter;
              boolean supported;
              try {
                supported = adapter.supportsInitialization();
              } catch (Throwable th5) {
                throw new AdapterException(th5);
              }
              if (!supported) {
                continue;
              }
              InitializationListener listener = (InitializationListener) adapterEntry.callbackListener;
              List list = (List) entry.getValue();
              Context context3 = initializer.context;
              try {
                // The context is wrapped for the remote call, and the server parameter list
                // collected for this class name is passed as is.
                adapter.initialize(new RemoteObjectWrapper(context3), listener, list);
              } catch (Throwable th6) {
                throw new AdapterException(th6);
              }
              AdLog.debug("Initialized rewarded video mediation adapter ".concat(String.valueOf(str5)));
            } catch (AdapterException e14) {
              AdLog.error("Failed to initialize rewarded video mediation adapter \"" + str5 + "\"", e14);
            }
          }
          return;
        case 24:
          ((JsEngine) this.payload).evaluate((String) this.target, null);
          return;
        case 25:
          ((ActiveViewTracker) this.payload).messenger.sendMessage("AFMA_updateActiveView", (JSONObject) this.target);
          return;
        case 26:
          EventEmitter emitter = (EventEmitter) this.payload;
          try {
            // Listener exceptions are reported and logged instead of being propagated.
            emitter.notifyListener(this.target);
            return;
          } catch (Throwable th7) {
            AdServices.INSTANCE.runtime.reportException("EventEmitter.notify", th7);
            AdLog.logException("Event emitter exception.", th7);
            return;
          }
        case 27:
          ((NativeAdController) this.payload).bindView((NativeAdViewHolder) this.target);
          return;
        case 28:
          attachView();
          return;
        default:
          // Every kind outside 0 to 28 lands here and schedules a completion task for the future
          // in target on the host's executor.
          LoaderHost loaderHost = (LoaderHost) this.payload;
          loaderHost.getClass();
          loaderHost.executor.execute(new CompletionTask((SettableAdFuture) this.target, 28));
          return;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    // Only kinds 0 and 6 get custom descriptions; every other kind uses Object's default.
    switch (this.kind) {
      case 0:
        StringHelper helper = new StringHelper(TaskRunnable.class.getSimpleName());
        // Appends a value holder carrying the callback to the helper's linked chain by moving its
        // tail.
        ValueHolder holder = new ValueHolder((char) 0, 22);
        ((ValueHolder) helper.tail).next = holder;
        helper.tail = holder;
        holder.value = (ResultCallback) this.target;
        return helper.toString();
      case 6:
        Runnable runnable = (Runnable) this.payload;
        // While a task is running, its description is shown. Otherwise the executor's state number
        // is mapped to a name, and any unknown number prints null.
        if (runnable != null) {
          String valueOf = String.valueOf(runnable);
          return "SequentialExecutorWorker{running=" + valueOf + "}";
        }
        StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
        int state = ((SerialExecutor) this.target).state;
        String str = "null";
        if (state == 1) {
          str = "IDLE";
        } else if (state == 2) {
          str = "QUEUING";
        } else if (state == 3) {
          str = "QUEUED";
        } else if (state == 4) {
          str = "RUNNING";
        }
        sb.append(str).append("}");
        return sb.toString();
      default:
        return super.toString();
    }
  }

  // Runs queued tasks until the queue is empty, keeping the executor in the running state meanwhile.
  public void drainQueue() {
    boolean started = false;
    boolean interrupted = false;
    try {
      while (true) {
        synchronized (((SerialExecutor) this.target).queue) {
          // On the first pass, returns at once if state is already 4 (RUNNING). Otherwise it
          // claims the executor by setting state 4 and increments runCount once per drain.
          if (!started) {
            SerialExecutor executor = (SerialExecutor) this.target;
            if (executor.state == 4) {
              return;
            }
            executor.runCount += 1L;
            executor.state = 4;
            started = true;
          }
          // The poll and the empty check happen under the queue lock, so state returns to 1 (IDLE)
          // in the same critical section that saw the queue empty.
          this.payload = (Runnable) ((SerialExecutor) this.target).queue.poll();
          if (this.payload == null) {
            ((SerialExecutor) this.target).state = 1;
            return;
          }
        }
        // Clears the interrupt flag before each task, so one task's interrupt does not carry into
        // the next. The finally block restores the flag if any task left it set.
        interrupted |= Thread.interrupted();
        // Tasks run outside the lock. Runtime exceptions are logged and the loop continues, while
        // Errors escape to run().
        try {
          ((Runnable) this.payload).run();
        } catch (RuntimeException e) {
          SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
        } finally {
          // Cleared after every task, so toString stops reporting it as running.
          this.payload = null;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
