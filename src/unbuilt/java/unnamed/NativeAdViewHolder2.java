/*
 * Connects a native ad layout (a root FrameLayout plus an overlay FrameLayout) to a
 * NativeAdEngine. Asset views are held weakly in a map keyed by string IDs, and the engine is sent
 * root clicks, touches, layout and scroll changes, and is asked for config and state JSON. An ad
 * given to attachAd is remembered and sent again when an engine attaches, so attachAd and
 * attachEngine may come in either order. destroy() sets a flag after which attachAd, attachEngine,
 * setAdObject, findView and setLabel do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class NativeAdViewHolder2 extends AbstractNativeAdView implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, ScreenController {
    public static final AssetIds ASSET_IDS;

    static {
        // The same three-element array goes to both helper calls, and the count 3 passed to each
        // matches its length.
        Object[] constants = new Object[]{"2011", "1009", "3010"};
        AssetsHelper.init(3, constants);
        ASSET_IDS = ConstantsHelper.buildIds(3, constants);
    }

    /**
     * Chosen in the constructor from the root view's canonical class name; both the unified branch
     * and the fallback give "3012".
     */
    public final String adType;
    public final int configFlags;
    public boolean destroyed;
    public ConnectionService2 nativeAd;
    public boolean pendingAd;
    public NativeAdEngine nativeEngine;
    public ObjectWrapper2 adObject;
    /**
     * Maps an asset key to a WeakReference of its View; getViews and getButtons both return this
     * same map, and it becomes null after destroy.
     */
    public HashMap assetViews;
    public FrameLayout adView;
    public FrameLayout overlayContainer;
    public View anchorView;
    public Adapter clickRecorder;
    public final Executor2 executor;
    public GestureDetector gestureDetector;

    public NativeAdViewHolder2(FrameLayout view, FrameLayout overlayView) {
        this.assetViews = new HashMap();
        this.adObject = null;
        this.destroyed = false;
        this.adView = view;
        this.overlayContainer = overlayView;
        // Fixed value whose only use is the Assertions.isTouchEnabled test in setLabel.
        this.configFlags = 234310000;
        String className = view.getClass().getCanonicalName();
        String type;

        // The literal is the receiver, so a null canonical name (anonymous or local view classes)
        // falls through to the default instead of throwing.
        if ("com.google.android.gms.ads.formats.NativeContentAdView".equals(className)) {
            type = "1007";
        } else if ("com.google.android.gms.ads.formats.NativeAppInstallAdView".equals(className)) {
            type = "2009";
        } else if ("com.google.android.gms.ads.formats.UnifiedNativeAdView".equals(className)) {
            type = "3012";
        } else {
            type = "3012";
        }

        this.adType = type;
        PriorityMarker marker = DependencyRegistry.INSTANCE.fallbackCache;
        // The listener holds the view only weakly and is attached only if the view is still
        // reachable and its observer is alive; otherwise this holder gets no layout callbacks.
        WeakGlobalLayoutListener layoutListener = new WeakGlobalLayoutListener(view, this);
        View v = (View) ((WeakReference) layoutListener.viewRef).get();
        ViewTreeObserver layoutObserver = null;
        if (v != null) {
            ViewTreeObserver vto = v.getViewTreeObserver();
            if (vto != null && vto.isAlive()) {
                layoutObserver = vto;
            }
        }

        if (layoutObserver != null) {
            layoutListener.attach(layoutObserver);
        }

        // Same guarded registration as the layout listener, for scroll changes.
        WeakScrollListener scrollListener = new WeakScrollListener(view, this);
        v = (View) ((WeakReference) scrollListener.viewRef).get();
        ViewTreeObserver scrollObserver = null;
        if (v != null) {
            ViewTreeObserver vto = v.getViewTreeObserver();
            if (vto != null && vto.isAlive()) {
                scrollObserver = vto;
            }
        }

        if (scrollObserver != null) {
            scrollListener.register(scrollObserver);
        }

        this.executor = AppExecutors.backgroundExecutor;
        this.clickRecorder = new Adapter(this.adView.getContext(), this.adView);
        // The holder itself is the root's touch and click listener, so root events reach onTouch
        // and onClick.
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final synchronized void onAdLoaded(ObjectWrapperUtil wrapper, int value) {
    }

    @Override
    public final synchronized void attachAd(ConnectionService2 nativeAd) {
        if (!this.destroyed) {
            this.pendingAd = true;
            this.nativeAd = nativeAd;
            if (this.nativeEngine != null) {
                this.nativeEngine.adController.attachAd(nativeAd);
            }
        }
    }

    @Override
    public final synchronized void attachEngine(ObjectWrapper2 wrapper) {
        if (this.destroyed) {
            return;
        }
        Object engine = ObjectWrapperUtil.unwrap(wrapper);
        if (!(engine instanceof NativeAdEngine)) {
            Logger4.warn("Not an instance of native engine. This is most likely a transient error");
            return;
        }
        // The old engine is unregistered before being replaced so it stops treating this holder as
        // registered.
        if (this.nativeEngine != null) {
            this.nativeEngine.unregister(this);
        }
        this.postLayoutTask();
        this.nativeEngine = (NativeAdEngine) engine;
        this.nativeEngine.registerHolder(this);
        this.nativeEngine.setAdView(this.adView);
        NativeAdEngine currentEngine = this.nativeEngine;
        FrameLayout overlay = this.overlayContainer;
        OverlayContent content = currentEngine.adSource.getOverlayContent();
        // Hand the overlay content to the overlay container when the options ask for it
        if (currentEngine.options.showsOverlay() && content != null && overlay != null) {
            PriorityMarker.post(new OverlayRunnable(content, 3, overlay));
        }
        if (this.pendingAd) {
            this.nativeEngine.adController.attachAd(this.nativeAd);
        }
        // Needs both the watermark config flag and a non-empty watermark string from the engine
        // options.
        if ((Boolean) ConfigManager.instance.config.getFlag(ConfigKeys.WATERMARK) && !TextUtils.isEmpty(this.nativeEngine.options.getWatermark())) {
            this.addWatermark(this.nativeEngine.options.getWatermark());
        }

        this.setupGestureDetector();
    }

    /**
     * A full-size layer (-1 is MATCH_PARENT) that is neither clickable nor focusable is added to
     * the overlay in every path, including bad base64 or missing resources; in those cases it
     * simply has no background. It reads overlayContainer, so it cannot run after destroy.
     */
    public final synchronized void addWatermark(String watermark) {
        FrameLayout watermarkView = new FrameLayout(this.overlayContainer.getContext());
        watermarkView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        Context context = this.overlayContainer.getContext();
        watermarkView.setClickable(false);
        watermarkView.setFocusable(false);
        if (!TextUtils.isEmpty(watermark)) {
            // Uses the application context's resources when one exists, else those of the
            // overlay's own context.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Resources resources;
            if ((resources = appContext.getResources()) != null) {
                DisplayMetrics metrics;
                if ((metrics = resources.getDisplayMetrics()) != null) {
                    byte[] bytes;
                    try {
                        // Flag 0 is Base64.DEFAULT; a malformed string is logged and only the
                        // empty layer is added.
                        bytes = Base64.decode(watermark, 0);
                    } catch (IllegalArgumentException e) {
                        Logger4.error("Encountered invalid base64 watermark.", e);
                        this.overlayContainer.addView(watermarkView);
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    // The bitmap is scaled for the screen density and tiled on both axes to cover
                    // the whole overlay.
                    drawable.setTargetDensity(metrics.densityDpi);
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    watermarkView.setBackground(drawable);
                }
            }
        }

        this.overlayContainer.addView(watermarkView);
    }

    @Override
    public final synchronized void destroy() {
        if (!this.destroyed) {
            if (this.nativeEngine != null) {
                this.nativeEngine.unregister(this);
                this.nativeEngine = null;
            }

            this.assetViews.clear();
            this.adView.removeAllViews();
            this.overlayContainer.removeAllViews();
            // From here getViews, getButtons and getRootView return null, and onClick, onTouch and
            // the layout callbacks skip the engine because nativeEngine is null.
            this.assetViews = null;
            this.adView = null;
            this.overlayContainer = null;
            this.anchorView = null;
            this.clickRecorder = null;
            this.destroyed = true;
        }
    }

    @Override
    public final ObjectWrapper2 getAdObject() {
        return this.adObject;
    }

    @Override
    public final synchronized Map getViews() {
        return this.assetViews;
    }

    @Override
    public final synchronized String getTitle() {
        return this.adType;
    }

    public final synchronized void postLayoutTask() {
        // Runs LayoutRunnable, built with this holder and the value 26, on the background executor
        // taken in the constructor.
        LayoutRunnable task = new LayoutRunnable(this, 26);
        this.executor.execute(task);
    }

    public final synchronized void setupGestureDetector() {
        // The detector is only built when the gesture flag is on and the engine reports non-zero
        // ad flags; onTouch checks both again before using it.
        if ((Boolean) ConfigManager.instance.config.getFlag(ConfigKeys.GESTURE_ENABLED) && this.nativeEngine.getAdFlags() != 0) {
            this.gestureDetector = new GestureDetector(this.adView.getContext(), new GestureListener2(this.nativeEngine, this));
        }
    }

    @Override
    public final FrameLayout getContainer() {
        return this.overlayContainer;
    }

    @Override
    public final synchronized void setAdObject(ObjectWrapper2 adObject) {
        if (!this.destroyed) {
            this.adObject = adObject;
        }
    }

    @Override
    public final synchronized Map getTexts() {
        return null;
    }

    @Override
    public final Adapter getReporter() {
        return this.clickRecorder;
    }

    @Override
    public final synchronized Map getButtons() {
        return this.assetViews;
    }

    @Override
    public final View getRootView() {
        return this.adView;
    }

    @Override
    public final synchronized void registerClickView(ObjectWrapper2 wrapper) {
        // Passes the unwrapped view to the current engine, so an engine must already be attached.
        this.nativeEngine.addClickView((View) ObjectWrapperUtil.unwrap(wrapper));
    }

    @Override
    public final synchronized void onClick(View view) {
        if (this.nativeEngine != null && this.nativeEngine.isClickable()) {
            this.nativeEngine.prepareClick();
            this.nativeEngine.handleClick(view, this.adView, this.getViews(), this.getButtons(), false);
        }
    }

    @Override
    public final synchronized void onGlobalLayout() {
        if (this.nativeEngine != null) {
            // Layout and scroll both send the same snapshot: the root, the asset maps and bounds
            // computed from the root view.
            this.nativeEngine.recordLayout(this.adView, this.getViews(), this.getButtons(), NativeAdEngine.computeBounds(this.adView));
        }
    }

    @Override
    public final synchronized void onScrollChanged() {
        if (this.nativeEngine != null) {
            this.nativeEngine.recordLayout(this.adView, this.getViews(), this.getButtons(), NativeAdEngine.computeBounds(this.adView));
        }
    }

    @Override
    public final synchronized boolean onTouch(View view, MotionEvent event) {
        if (this.nativeEngine != null) {
            this.nativeEngine.handleTouch(view, event, this.adView);
            // The flag is read on every event, so turning it off stops gesture forwarding even
            // when a detector already exists.
            if ((Boolean) ConfigManager.instance.config.getFlag(ConfigKeys.GESTURE_ENABLED) && this.gestureDetector != null && this.nativeEngine.getAdFlags() != 0) {
                this.gestureDetector.onTouchEvent(event);
            }
        }

        return false;
    }

    @Override
    public final synchronized View findView(String key) {
        if (!this.destroyed) {
            WeakReference reference;
            if ((reference = (WeakReference) this.assetViews.get(key)) != null) {
                return (View) reference.get();
            }
        }

        return null;
    }

    @Override
    public final synchronized void setLabel(View view, String key) {
        if (!this.destroyed) {
            if (view == null) {
                this.assetViews.remove(key);
            } else {
                this.assetViews.put(key, new WeakReference(view));
                if (!"1098".equals(key) && !"3011".equals(key)) {
                    // Per-view touch forwarding depends on configFlags, while clickability and the
                    // click listener are always set.
                    if (Assertions.isTouchEnabled(this.configFlags)) {
                        view.setOnTouchListener(this);
                    }
                    view.setClickable(true);
                    view.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public final synchronized JSONObject getConfig() {
        // Null when no engine is attached; otherwise the engine builds it from the root and the
        // asset maps.
        return this.nativeEngine != null ? this.nativeEngine.buildConfig(this.adView, this.getViews(), this.getButtons()) : null;
    }

    @Override
    public final synchronized ObjectWrapper2 getAssetWrapper(String key) {
        // A wrapper is returned even when findView gives null.
        View view = this.findView(key);
        return new ObjectWrapperUtil(view);
    }

    @Override
    public final synchronized JSONObject getState() {
        return this.nativeEngine != null ? this.nativeEngine.buildState(this.adView, this.getViews(), this.getButtons()) : null;
    }

    @Override
    public final void dispatchTouch(ObjectWrapper2 wrapper) {
        MotionEvent event = (MotionEvent) ObjectWrapperUtil.unwrap(wrapper);
        // Handled as a touch on the root view; synchronization comes from onTouch.
        this.onTouch(this.adView, event);
    }

    @Override
    public final synchronized void registerAsset(ObjectWrapper2 wrapper, String key) {
        // Same rules as setLabel, after unwrapping the view.
        this.setLabel((View) ObjectWrapperUtil.unwrap(wrapper), key);
    }
}
