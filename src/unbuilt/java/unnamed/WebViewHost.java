/*
 * Declares the contract for a component that exposes an Android WebView. The contract covers page
 * loading, settings, history, lifecycle and view geometry, alongside six inherited callback and
 * provider interfaces. Implementations get a Context through initialize. The interface itself
 * holds no state and fixes no call order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Any implementation must also supply every method of the six extended interfaces, so changing one
 * of them changes what this contract requires.
 */
public interface WebViewHost extends AnimationCallback, ActionCallbacks, EventCallback, ContentLoader, ResultCallback, ScreenSizeProvider {
   void initialize(Context context);

   WebView getWebView();

   /**
    * Fetchers are keyed by a string; setPageContent near the end of this interface is the matching
    * setter.
    */
   BaseFetcher getPageContent(String key);

   void loadUrl(String url);

   void loadData(String data, String mimeType, String encoding);

   /**
    * The parameter order matches WebView.loadDataWithBaseURL, and loadData above matches
    * WebView.loadData, so arguments can be passed straight through.
    */
   void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

   void appendContent(String name, ContentPayload payload);

   void pauseJsTimers();

   void resumeJsTimers();

   ClientConfig getClientConfig();

   CallbackHolder2 getScriptBridge();

   LinkedNode getCookieStore();

   void notifyLoad(boolean flag, int code, String text, String detail, boolean secondFlag);

   boolean isSecure();

   void loadRequest(LoadRequest request, boolean flag);

   ConsentConfig getHeaders();

   void reloadPage();

   void clearCache();

   void clearPageHistory();

   boolean isReady();

   void clearWebStorage();

   void setCacheEnabled(boolean enabled);

   void setTextZoom(int zoom);

   void setHorizontalScroll(boolean enabled);

   void setScrollBarMode(int mode);

   void loadContent(String name, ContentPayload payload);

   void destroy();

   void setTouchSink(ViewEventSink sink);

   ModeState getSessionState();

   void setBackgroundColor(int color);

   void setVisibleState(boolean visible);

   void setKeepAlive(boolean enabled, long duration);

   HistoryItem getHistoryItem();

   ProgressTracker getProgressTracker();

   ImageAsset getPageState();

   /**
    * Pairs with getPageState, both typed as ImageAsset.
    */
   void setPageState(ImageAsset state);

   void addJsCallback(String name, MultiFunctionHelper callback);

   void updateState(boolean flag, int code, String text, boolean first, boolean second);

   DisplayInfo getDisplayInfo();

   /**
    * Pairs with getSessionState, both typed as ModeState.
    */
   void setSessionState(ModeState state);

   TimestampOwner getViewport();

   MocksTheme getPermissionState();

   void resetSession();

   void setChromeEventHandler(ChromeEventHandler handler);

   ScrollPolicy getScrollPolicy();

   NetworkState getNetworkState();

   Activity getActivity();

   String getPageTitle();

   ConfigHolder5 getErrorInfo();

   void hideOverlay();

   boolean isLoading();

   AdSlotInfo getUrlLoader();

   void setHeaderPair(String name, String value);

   void setClientHints(boolean enabled);

   String getUserAgent();

   String getCurrentUrl();

   void pollProgress();

   int getScrollOffset();

   boolean canZoom();

   void setZoomEnabled(boolean enabled);

   void setMinimumFontSize(int size);

   void setCookieValue(String name, String value);

   void setAutoPlay(boolean enabled);

   boolean requestFocusAt(int position, boolean flag);

   Context getWindowContext();

   /**
    * This has the same return type as getProgressTracker. The signatures alone do not say whether
    * the two return the same object.
    */
   ProgressTracker getTracker();

   /**
    * Takes the same type as setProgressTracker further down. Nothing here states how the two
    * setters differ.
    */
   void attachProgressTracker(ProgressTracker tracker);

   boolean isPaused();

   void stopPageLoad();

   void addHistoryItem(HistoryItem item);

   int getErrorCode();

   void setDisplayMode(int mode, boolean first, boolean second);

   void setOnClickListener(View.OnClickListener listener);

   /**
    * The measure specs use the same encoding as View.measure.
    */
   void measure(int widthMeasureSpec, int heightMeasureSpec);

   ChromeEventHandler getChromeEventHandler();

   void setOnTouchListener(View.OnTouchListener listener);

   void release();

   void onPause();

   void onResume();

   int getTimeout();

   boolean canGoBack();

   void goBack();

   void setWebChromeClient(WebChromeClient client);

   void setWebViewClient(WebViewClient client);

   void setProgress(int progress);

   void setProgressTracker(ProgressTracker tracker);

   boolean isShowing();

   View getView();

   WebViewClient getCustomWebViewClient();

   Context getContext();

   /**
    * These geometry methods share names and signatures with View methods, so callers can query
    * size, position and parent without going through getView.
    */
   int getWidth();

   int getHeight();

   int getMeasuredWidth();

   int getMeasuredHeight();

   ViewGroup.LayoutParams getLayoutParams();

   /**
    * As with View.getLocationOnScreen, the result is written into the array passed in rather than
    * returned.
    */
   void getLocationOnScreen(int[] location);

   ViewParent getParent();

   void setClientConfig(ClientConfig config);

   /**
    * Sets both values in one call. Their getters are getHeaders and getUrlLoader.
    */
   void setHeadersAndLoader(ConsentConfig headers, AdSlotInfo loader);

   void setPageContent(String key, BaseFetcher fetcher);
}
