/*
 * Shows a one-time full-screen ad that holds its web view only weakly and renders through a
 * content loader. showAd sets the state tracker to SHOW_PENDING, then may return early if a flag
 * blocks showing from the background or if the view's consent form id differs from the stored one;
 * in both cases it reports through adCallback. After a successful show, a later call reports error
 * 10 instead of loading again. finalize destroys the web view either on a background executor or
 * directly, depending on a config flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class InterstitialAd extends BaseAd {
  public final Context context;
  public final ClientConnector fullScreenHandler;
  public final OneShotListener eventSink;
  public final AdStateTracker loader;
  public final DelayedRetryTask adCallback;
  /**
   * The reference is weak, so this object does not keep the web view alive, and every get() may
   * return null.
   */
  public final WeakReference adRef;
  public final ContentLoader2 contentLoader;
  public final ConsentStore consentStore;
  /**
   * Set only after the content loader returns without throwing; it blocks repeat shows and the
   * asynchronous destroy in finalize.
   */
  public boolean isShown = false;

  public InterstitialAd(
      AdRequest2 request,
      Context context,
      WebViewHost webViewHost,
      AdStateTracker loader,
      ContentLoader2 contentLoader,
      OneShotListener eventSink,
      ClientConnector fullScreenHandler,
      DelayedRetryTask adCallback,
      ConsentStore consentStore) {
    super(request);
    this.context = context;
    this.adRef = new WeakReference<>(webViewHost);
    this.loader = loader;
    this.contentLoader = contentLoader;
    this.eventSink = eventSink;
    this.fullScreenHandler = fullScreenHandler;
    this.adCallback = adCallback;
    this.consentStore = consentStore;
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      AdWebView host = (AdWebView) this.adRef.get();
      // When async destroy is on, the view is destroyed only if the ad was never shown; a shown
      // ad's view is left alone here.
      if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.ASYNC_DESTROY)) {
        if (!this.isShown && host != null) {
          AppExecutors.backgroundExecutor.execute(new AdDestroyTask(host, 1));
        }
      } else if (host != null) {
        host.destroy();
      }
    } finally {
      // Runs even when the destroy path throws, so the superclass finalizer is never skipped.
      super.finalize();
    }
  }

  public final void showAd(Activity activity, boolean isDebugMode) {
    Context renderedContext;
    // Set before any check, so every early return below leaves the state at SHOW_PENDING.
    this.loader.setState(AdState.SHOW_PENDING);
    if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.BLOCK_BACKGROUND_SHOW) && AdClientServices.instance.policyChecker.isInBackground(this.context)) {
      Logger4.warn("Interstitials that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit  " + "https://googlemobileadssdk.page.link/admob-interstitial-policies");
      this.adCallback.onFinish();
      // Both branches return; the flag only decides whether the handler first connects with the
      // slot's ad unit id.
      if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.CONNECT_ON_BLOCK)) {
        this.fullScreenHandler.connect(((AdSlotInfo) this.request.adConfig.slotInfo).adUnitId);
        return;
      }
      return;
    }
    AdWebView webViewHost = (AdWebView) this.adRef.get();
    if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.CONSENT_CHECK) && webViewHost != null) {
      ConsentConfig headers = webViewHost.getHeaders();
      if (headers != null && headers.consentRequired) {
        ConsentStore consentStore = this.consentStore;
        int currentFormId;
        synchronized (consentStore.lock) {
          currentFormId = consentStore.store.getFormId();
        }
        // A form id that differs from the stored one ends the show with error 12; equal ids
        // continue to the normal show path.
        if (headers.formId != currentFormId) {
          Logger4.warn("The interstitial consent form has been shown.");
          this.adCallback.onError(Checks.createException(
              12,
              "The consent form has already been shown.",
              null));
          return;
        }
      }
    }
    // A repeat show reports error 10, and the next block is skipped because isShown is still true.
    if (this.isShown) {
      Logger4.warn("The interstitial ad has been shown.");
      this.adCallback.onError(Checks.createException(10, null, null));
    }
    if (!this.isShown) {
      try {
        if (activity == null) {
          // Without an activity, the constructor's context is used to load the ad.
          renderedContext = this.context;
        } else {
          renderedContext = activity;
        }
        this.contentLoader.load(isDebugMode, renderedContext, this.adCallback);
        this.loader.setState(AdState.SHOWN);
      } catch (AdShowException e) {
        // isShown stays false here, so a later call may try the show again, and the state remains
        // SHOW_PENDING.
        this.adCallback.onRequest(e);
        return;
      }
      this.isShown = true;
    }
  }
}
