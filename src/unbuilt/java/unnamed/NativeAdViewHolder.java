/*
 * Binds a native ad's root view and its named asset views to an ad object that may be attached
 * later, forwarding layout, scroll, touch and click events to that ad. The constructor keeps weak
 * references to the views, wires listeners and hooks layout and scroll observers; remote callers
 * attach, clear or set a click-confirming view through dispatchTransact. Event handlers do nothing
 * while no ad is attached, and most methods synchronize on the holder so the ad field and maps
 * change together.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class NativeAdViewHolder extends BaseHolder implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, ScreenController {

    /**
     * Union of clickViews and impressionViews keyed by asset id; filled in the constructor and
     * extended by setLabel.
     */
    public final HashMap allViews = new HashMap();

    /**
     * Weak, so the holder never keeps the ad view alive; getRoot returns null once it is
     * collected.
     */
    public final WeakReference rootView;

    public final Adapter contextHelper;

    /**
     * Asset id to weak view reference for views registered in the constructor or setLabel's click
     * path, including the two excluded ids that get no listeners.
     */
    public final HashMap clickViews = new HashMap();

    /**
     * Asset id to weak view reference for views that get touch forwarding but are made
     * non-clickable.
     */
    public final HashMap impressionViews = new HashMap();

    /**
     * Null until setNativeAd accepts an ad, and reset to null by clearNativeAd; every event
     * handler checks it first.
     */
    public AdContext nativeAd;

    public NativeAdViewHolder(View view, HashMap clickViews, HashMap impressionViews) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
        ViewTreeHelper viewTreeHelper = AdInternals.instance.viewTreeHelper;
        WeakGlobalLayoutListener layoutListener = new WeakGlobalLayoutListener(view, this);
        View layoutView = (View) ((WeakReference) layoutListener.viewRef).get();
        ViewTreeObserver scrollObserver = null;
        ViewTreeObserver layoutObserver;
        // Attaches the layout listener only when the view is still referenced and its observer is
        // alive; otherwise no layout events are delivered.
        if (layoutView == null || (layoutObserver = layoutView.getViewTreeObserver()) == null || !layoutObserver.isAlive()) {
            layoutObserver = null;
        }
        if (layoutObserver != null) {
            layoutListener.attach(layoutObserver);
        }
        // Same check for scroll events, with its own observer lookup.
        WeakScrollListener scrollListener = new WeakScrollListener(view, this);
        View scrollView = (View) ((WeakReference) scrollListener.viewRef).get();
        if (scrollView != null) {
            ViewTreeObserver candidateObserver = scrollView.getViewTreeObserver();
            if (candidateObserver != null && candidateObserver.isAlive()) {
                scrollObserver = candidateObserver;
            }
        }
        if (scrollObserver != null) {
            scrollListener.attach(scrollObserver);
        }
        this.rootView = new WeakReference(view);
        Iterator it = clickViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            View value = (View) entry.getValue();
            // Null views are skipped, so they never appear in any map.
            if (value != null) {
                this.clickViews.put(key, new WeakReference(value));
                // Views under these asset ids are tracked but get no click handling.
                if (!"1098".equals(key) && !"3011".equals(key)) {
                    value.setOnTouchListener(this);
                    value.setClickable(true);
                    value.setOnClickListener(this);
                }
            }
        }
        this.allViews.putAll(this.clickViews);
        for (Map.Entry entry : (Set<Map.Entry>) impressionViews.entrySet()) {
            View value = (View) entry.getValue();
            if (value != null) {
                this.impressionViews.put((String) entry.getKey(), new WeakReference(value));
                value.setOnTouchListener(this);
                // Made non-clickable, though the touch listener still forwards touches to the ad.
                value.setClickable(false);
            }
        }
        // Put last, so an id present in both maps resolves to the impression view here.
        this.allViews.putAll(this.impressionViews);
        Context context = view.getContext();
        this.contextHelper = new Adapter(context, view);
    }

    @Override
    public final FrameLayout getContainer() {
        return null;
    }

    @Override
    public final synchronized String getTitle() {
        // Fixed asset-id string, returned whatever the holder's state.
        return "1007";
    }

    @Override
    public final Adapter getAdapter() {
        return this.contextHelper;
    }

    @Override
    public final synchronized Map getViews() {
        return this.allViews;
    }

    @Override
    public final synchronized Map getButtons() {
        return this.clickViews;
    }

    @Override
    public final synchronized Map getTexts() {
        return this.impressionViews;
    }

    @Override
    public final synchronized JSONObject getState() {
        AdContext adContext = this.nativeAd;
        if (adContext == null) {
            return null;
        }
        // Returns null while no ad is attached; otherwise the ad builds the state from the root
        // and the current view maps.
        return adContext.buildViewState(getRoot(), getViews(), getButtons());
    }

    @Override
    public final synchronized JSONObject getConfig() {
        return null;
    }

    @Override
    public final View getRoot() {
        return (View) this.rootView.get();
    }

    @Override
    public final synchronized void onGlobalLayout() {
        AdContext adContext = this.nativeAd;
        if (adContext != null) {
            // Layout and scroll both report the same view change, with eligibility computed from
            // the current root.
            adContext.handleViewChange(getRoot(), getViews(), getButtons(), AdContext.isViewEligible(getRoot()));
        }
    }

    @Override
    public final synchronized void onScrollChanged() {
        AdContext adContext = this.nativeAd;
        if (adContext != null) {
            adContext.handleViewChange(getRoot(), getViews(), getButtons(), AdContext.isViewEligible(getRoot()));
        }
    }

    @Override
    public final synchronized boolean onTouch(View view, MotionEvent motionEvent) {
        AdContext adContext = this.nativeAd;
        if (adContext != null) {
            adContext.handleTouch(view, motionEvent, getRoot());
        }
        // Returns false so the touch is not consumed and the view's own handling, such as click
        // dispatch, still runs.
        return false;
    }

    @Override
    public final synchronized void onClick(View view) {
        AdContext adContext = this.nativeAd;
        if (adContext != null) {
            adContext.handleClick(view, getRoot(), getViews(), getButtons(), true);
        }
    }

    public final synchronized void clearNativeAd() {
        AdContext adContext = this.nativeAd;
        if (adContext != null) {
            // Detaches the ad from this holder before dropping the reference, so the ad no longer
            // holds this holder.
            adContext.detachHolder(this);
            this.nativeAd = null;
        }
    }

    @Override
    public final synchronized View findView(String str) {
        WeakReference weakReference = (WeakReference) this.allViews.get(str);
        if (weakReference == null) {
            return null;
        }
        return (View) weakReference.get();
    }

    @Override
    public final synchronized void setLabel(View view, String str) {
        // Always recorded in allViews; the same two ids excluded in the constructor are kept out
        // of clickViews and get no listeners.
        this.allViews.put(str, new WeakReference(view));
        if (!"1098".equals(str) && !"3011".equals(str)) {
            this.clickViews.put(str, new WeakReference(view));
            view.setClickable(true);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
        }
    }

    public final synchronized void setNativeAd(ObjectWrapper objectWrapper) {
        Object unwrapped = ObjectWrapperUtil.unwrap(objectWrapper);
        // A wrong type leaves the current ad attached and only logs a warning.
        if (!(unwrapped instanceof AdContext)) {
            Log2.warn("Not an instance of InternalNativeAd. This is most likely a transient error");
            return;
        }
        AdContext adContext = this.nativeAd;
        // The current ad is detached before the candidate is checked.
        if (adContext != null) {
            adContext.detachHolder(this);
        }
        AdContext candidate = (AdContext) unwrapped;
        // The candidate is attached only when its settings enable the feature; otherwise an error
        // is logged and the field is not reassigned.
        if (candidate.settings.isFeatureEnabled()) {
            this.nativeAd = candidate;
            candidate.attachHolder(this);
            // Set after attaching so the ad receives the current root view, which is null if it
            // was collected.
            this.nativeAd.setRootView(getRoot());
            return;
        }
        Log2.error("Your account must be enabled to use this feature. Talk to your account manager to request this feature for your account.");
    }

    @Override
    public final synchronized ObjectWrapper getViewWrapper() {
        return null;
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 attaches an ad, 2 clears it, 3 sets a click-confirming view; any other code
        // returns false and writes nothing.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                ObjectWrapper wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelSerializer.enforceNoDataAvail(parcel);
                synchronized (this) {
                    // Ignored when no ad is attached.
                    if (this.nativeAd != null) {
                        Object unwrapped = ObjectWrapperUtil.unwrap(wrapper);
                        if (!(unwrapped instanceof View)) {
                            Log2.warn("Calling NativeAdViewHolderNonagonDelegate.setClickConfirmingView with wrong wrapped object");
                        }
                        this.nativeAd.setClickConfirmingView((View) unwrapped);
                    }
                }
            } else {
                clearNativeAd();
            }
        } else {
            ObjectWrapper wrapper = ObjectWrapperUtil.asInterface(parcel.readStrongBinder());
            ParcelSerializer.enforceNoDataAvail(parcel);
            setNativeAd(wrapper);
        }
        // Shared success reply for codes 1 to 3.
        parcel2.writeNoException();
        return true;
    }
}
