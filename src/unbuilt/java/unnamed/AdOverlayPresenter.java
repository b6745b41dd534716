/*
 * Presents ad views and keeps no state between calls, only the final collaborators set in the
 * constructor. applyAlignment turns a numeric corner code into RelativeLayout alignment rules.
 * showAdOverlay adds a factory-made view to the window manager once the policy and context checks
 * pass. attachAdView moves the holder's ad view or icon view into a ViewGroup the caller supplies.
 * showAdOverlay ends early, with a log line or silently, rather than throwing, so its caller
 * cannot tell whether a view was added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class AdOverlayPresenter {
    public static final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    public final Executor backgroundExecutor;
    public final Executor uiExecutor;
    public final Clock2 adRequest;
    public final AdRequestInfo adConfig;
    public final ParcelableAdSize adSize;
    public final AccessorBase policyValidator;
    public final LayoutProvider layoutProvider;
    public final SynchronizedRef listener;
    public final WebViewFactory webViewFactory;
    public final NativeAd viewHolder;

    public AdOverlayPresenter(Clock2 adRequest, AdRequestInfo adConfig,
                              AccessorBase policyValidator,
                              NativeAd viewHolder,
                              LayoutProvider layoutProvider,
                              WebViewFactory webViewFactory,
                              Executor backgroundExecutor,
                              Executor2 executor,
                              SynchronizedRef listener ) {
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        // The ad size is read from adConfig once, here. The field keeps the object held at
        // construction even if adConfig.adSize is later reassigned.
        this.adSize = adConfig.adSize;
        this.policyValidator = policyValidator;
        this.viewHolder = viewHolder;
        this.layoutProvider = layoutProvider;
        this.webViewFactory = webViewFactory;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = executor;
        this.listener = listener;
    }

    /**
     * Adds two alignment rules that place the view in a corner of its parent: 0 is top-left, 1
     * top-right, 2 bottom-right and 3 bottom-left. For example, value 3 adds ALIGN_PARENT_BOTTOM
     * and ALIGN_PARENT_LEFT.
     */
    public static void applyAlignment(RelativeLayout.LayoutParams params, int value) {
        switch (value) {
            case 0: // top-left
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;

            case 2: // bottom-right
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 3: // bottom-left
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                break;
            // default sits directly above case 1, so any value outside 0 to 3, such as -1 or 7,
            // falls through to the top-right rules.
            default:
            case 1: // top-right
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        }

    }

    /**
     * Returns with no effect when the screen is null, the policy check fails, the context is not
     * an Activity, webViewFactory is null, the container is null, or the factory throws
     * ProtocolFailure. Only the non-Activity case and the ProtocolFailure case write a log line.
     */
    public final void showAdOverlay(ScreenController screen) {

        if (screen == null)
            return ;

        Context context = screen.getRoot().getContext();
        // The policy check runs before the Activity check, so a refused policy returns without the
        // error log.
        if ( !Assertions.isPolicyAllowed(context, policyValidator.config)) return;
        if (!(context instanceof Activity)) {
            Logger4.error("Activity context is needed for policy validator.");
            return;
        }

        WebViewFactory webView = this.webViewFactory;
        if (webView != null) {
            // The container is checked before the window service is fetched, so no window manager
            // lookup happens without a container.
            if (screen.getContainer() == null) return;

            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The factory builds the view from the container and the window manager. The
                // result is then added as a window, using the layout params from
                // Assertions.windowParams().
                windowManager.addView(webView.create(screen.getContainer(), windowManager), Assertions.windowParams());
            } catch (ProtocolFailure error) {
                Logger4.warn("web view can not be obtained", error);
                return;
            }

        }
    }

    /**
     * Returns false and leaves viewGroup untouched when the chosen view is null. Otherwise it
     * replaces viewGroup's children with that view and returns true.
     */
    public final boolean attachAdView(ViewGroup viewGroup, boolean forIcon) {
        View adView;
        if (forIcon) {
            adView = viewHolder.getIconView();
        } else {
            NativeAd holder = this.viewHolder;
            // The ad view is read while holding the holder's monitor, which orders the read with
            // other code that synchronizes on the same NativeAd. The icon view is fetched without
            // that lock.
            synchronized (holder) {
                adView = holder.adView;
            }
        }

        if (adView == null) {
            return false;
        }

        // Clearing the group first leaves the ad view as its only child.
        viewGroup.removeAllViews();

        // Android lets a view have only one parent, and addView throws while the view is still
        // attached elsewhere. So the view is first detached from any earlier container, which also
        // covers a view moved here by a previous call.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        Flag flag = FlagDefinitions.CENTERED_LAYOUT;
        // The CENTERED_LAYOUT flag picks the size: true gives MATCH_PARENT in both directions and
        // false gives WRAP_CONTENT. Both keep Gravity.CENTER.
        viewGroup.addView(adView, ((Boolean) ConfigManager.instance.flags.get(flag)).booleanValue() ?
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER) :
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        );

        return true;
    }


}
