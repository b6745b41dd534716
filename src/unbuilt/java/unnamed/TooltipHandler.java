/*
 * Shows a tooltip popup window for an anchor view after a long-press or a hover pause. It hides
 * the popup on hover exit, on detach, or after a timeout. Two static fields coordinate all
 * handlers: pendingHandler is the one whose show runnable is queued, and activeHandler is the one
 * whose popup is on screen, so there is at most one of each. The constructor registers the
 * long-click and hover listeners. Hover queues show through setPendingHandler, a long-click calls
 * show directly, and show adds the popup to the window manager and posts the hide runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

import pop.bubble.bezier.R;

public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    /**
     * Handler whose showRunnable is currently posted; replacing it cancels the previous one's
     * post.
     */
    public static TooltipHandler pendingHandler;
    /**
     * Handler whose popup is displayed; show hides any previous one before taking this slot.
     */
    public static TooltipHandler activeHandler;
    public final View anchorView;
    public final CharSequence text;
    /**
     * Non-null only between show and hide for this handler.
     */
    public TooltipController popup;
    /**
     * True when shown by long-press: placement then prefers above the anchor, the timeout is 2500
     * ms, and hover events are ignored while the popup is up.
     */
    public boolean fromTouch;
    /**
     * Anchor point inside the view in pixels, taken from the last accepted hover position or set
     * to the view centre on long-press.
     */
    public int anchorX;
    public int anchorY;
    /**
     * Hover movement, in pixels on either axis, that must be exceeded before the show delay
     * restarts.
     */
    public final int hoverSlop;
    /**
     * When true, the next hover move queues a show regardless of slop; set initially, after hide,
     * and on hover exit.
     */
    public boolean hasMoved;

    /**
     * These exact instances are posted and later removed by removeCallbacks, so they must not be
     * recreated.
     */
    public final TooltipRunnable showRunnable = new TooltipRunnable(this, 0);
    public final TooltipRunnable hideRunnable = new TooltipRunnable(this, 1);

    public TooltipHandler(View view, CharSequence charSequence) {
        this.anchorView = view;
        this.text = charSequence;
        ViewConfiguration vco = ViewConfiguration.get(this.anchorView.getContext());

        Method reflectedMethod = ViewConfigurationSupport.reflectedMethod;
        // API 28 and up use the platform hover slop; older versions use half the touch slop, e.g.
        // 16 px touch slop gives 8 px.
        this.hoverSlop = Build.VERSION.SDK_INT >= 28 ? ViewConfigurationApi28.getScaledHoverSlop(vco) : vco.getScaledTouchSlop() / 2;

        this.hasMoved = true;
        view.setOnLongClickListener(this);
        view.setOnHoverListener(this);
    }

    /**
     * Cancels the previous pending handler's show post, then posts the new handler's show after
     * the long-press timeout; passing null only cancels.
     */
    public static void setPendingHandler(TooltipHandler handler) {
        if (TooltipHandler.pendingHandler != null) {
            TooltipHandler prevHandler = TooltipHandler.pendingHandler;
            View anchorView = prevHandler.anchorView;
            TooltipRunnable showRunnable = prevHandler.showRunnable;
            anchorView.removeCallbacks(showRunnable);
        }
        TooltipHandler.pendingHandler = handler;
        if (TooltipHandler.pendingHandler != null) {
            int delay = ViewConfiguration.getLongPressTimeout();
            handler.anchorView.postDelayed(handler.showRunnable, delay);
        }
    }

    /**
     * Only the active handler removes its popup view, clears popup, resets hasMoved and
     * unregisters the detach listener; a pending show is cancelled, and the hide post is always
     * removed.
     */
    public final void hide() {
        if (TooltipHandler.activeHandler == this) {
            TooltipHandler.activeHandler = null;
            if (this.popup != null) {
                TooltipController tooltipController = this.popup;
                if (((View) tooltipController.view).getParent() != null) {
                    ((WindowManager) ((Context) tooltipController.context).getSystemService(Context.WINDOW_SERVICE)).removeView((View) tooltipController.view);
                }
                this.popup = null;
                this.hasMoved = true;
                this.anchorView.removeOnAttachStateChangeListener(this);
            } else {
                Log.e("TooltipCompatHandler", "sActiveHandler.mPopup == null");
            }
        }
        if (TooltipHandler.pendingHandler == this) {
            setPendingHandler(null);
        }
        View anchorView = this.anchorView;
        TooltipRunnable hideRunnable = this.hideRunnable;
        anchorView.removeCallbacks(hideRunnable);
    }

    /**
     * Does nothing if the anchor is not attached. Otherwise it cancels any pending show, hides the
     * current active popup, and builds a new controller every time.
     */
    public final void show(boolean fromTouch) {
        WeakHashMap viewMap = ViewSupport.viewMap;

        if (!ViewAttachment.isAttachedToWindow(this.anchorView)) {
            return;
        }
        setPendingHandler(null);
        if (TooltipHandler.activeHandler != null) {
            TooltipHandler.activeHandler.hide();
        }
        TooltipHandler.activeHandler = this;
        this.fromTouch = fromTouch;
        TooltipController tooltipController = new TooltipController(this.anchorView.getContext());
        this.popup = tooltipController;
        int anchorX = this.anchorX;
        int anchorY = this.anchorY;
        boolean fromTouch2 = this.fromTouch;
        View anchorView = this.anchorView;
        TooltipController tooltipController2 = this.popup;

        View view = (View) tooltipController2.view;
        // Detaches the popup view if it already has a parent, so the addView below does not add an
        // already attached view.
        if (view.getParent() != null) {
            if (view.getParent() != null) {
                ((WindowManager) ((Context) tooltipController2.context).getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            }
        }
        ((TextView) tooltipController2.messageView).setText(this.text);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) tooltipController2.params;
        // The popup joins the anchor's application window through this token.
        layoutParams.token = anchorView.getApplicationWindowToken();
        Context context = (Context) tooltipController2.context;
        int preciseAnchorThreshold = context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
        // An anchor narrower than the threshold centres the tooltip horizontally, e.g. width 40
        // gives anchorX 20.
        if (anchorView.getWidth() < preciseAnchorThreshold) {
            anchorX = anchorView.getWidth() / 2;
        }
        int anchorThresholdAdjustment = 0;
        int bottomAnchorY;
        // A short anchor places the tooltip below its bottom edge or above its top edge
        // (adjustment 0). A tall anchor uses anchorY plus or minus the extra offset, e.g. anchorY
        // 100 and extra 24 give 124 below and 76 above.
        if (anchorView.getHeight() < preciseAnchorThreshold) {
            bottomAnchorY = anchorView.getHeight();
        } else {
            int extraOffset = context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
            bottomAnchorY = anchorY + extraOffset;
            anchorThresholdAdjustment = anchorY - extraOffset;
        }
        // Horizontal centre gravity makes layoutParams.x an offset from the window centre, which
        // is why half the app view width is subtracted below.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        int yOffset = context.getResources().getDimensionPixelOffset(fromTouch2 ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);
        // Find anchor window position.
        View appView2 = anchorView.getRootView();
        ViewGroup.LayoutParams appViewLayoutParams = appView2.getLayoutParams();
        // When the root view is not an application window, unwraps the context chain to the first
        // Activity and uses its decor view; without an Activity, the root view is kept.
        if (!(appViewLayoutParams instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams) appViewLayoutParams).type != WindowManager.LayoutParams.TYPE_APPLICATION) {
            // If anchorView is not in application window, try to find application view from context.
            Context appContext = anchorView.getContext();
            while (appContext instanceof ContextWrapper) {
                if (appContext instanceof Activity) {
                    appView2 = ((Activity) appContext).getWindow().getDecorView();
                    break;
                }
                appContext = ((ContextWrapper) appContext).getBaseContext();
            }
        }
        // If no app view is found, x and y stay unset but the popup is still added below.
        if (appView2 == null) {
            Log.e("TooltipPopup", "Cannot find app view");
        } else {
            // Calculate anchor position.
            Rect displayFrame = (Rect) tooltipController2.bounds;
            appView2.getWindowVisibleDisplayFrame(displayFrame);
            // When both the left and top edges are negative, falls back to the full display below
            // the status bar; the status bar height is 0 if its resource is missing.
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                final Resources res = context.getResources();
                final int statusBarHeightId = res.getIdentifier("status_bar_height", "dimen", "android");
                final int statusBarHeight = statusBarHeightId != 0 ? res.getDimensionPixelSize(statusBarHeightId) : 0;
                final DisplayMetrics dm = res.getDisplayMetrics();
                displayFrame.set(0, statusBarHeight, dm.widthPixels, dm.heightPixels);
            }
            int[] appPos = (int[]) tooltipController2.offset;
            appView2.getLocationOnScreen(appPos);
            int[] anchorPos = (int[]) tooltipController2.location;
            anchorView.getLocationOnScreen(anchorPos);
            // Converts the anchor's screen position to coordinates relative to the app view.
            anchorPos[0] -= appPos[0];
            anchorPos[1] -= appPos[1];
            // E.g. anchorPos 200, anchorX 30 and app width 1080 give x = 200 + 30 - 540 = -310
            // from centre.
            layoutParams.x = anchorPos[0] + anchorX - appView2.getWidth() / 2;
            // An unspecified spec of size 0 measures the tooltip at its natural height.
            int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
            view.measure(spec, spec);
            int tooltipHeight = view.getMeasuredHeight();
            int offsetBelow = anchorPos[1] + bottomAnchorY + yOffset;
            int offsetAbove = anchorPos[1] + anchorThresholdAdjustment - yOffset - tooltipHeight;
            // Touch prefers above and falls back to below if above would be negative. Non-touch
            // prefers below if it fits the frame height: with below 1900, height 80 and frame
            // 1920, 1980 exceeds 1920, so it goes above.
            if (fromTouch2) {
                if (offsetAbove >= 0) {
                    layoutParams.y = offsetAbove;
                } else {
                    layoutParams.y = offsetBelow;
                }
            } else {
                if (offsetBelow + tooltipHeight <= displayFrame.height() - 0) {
                    layoutParams.y = offsetBelow;
                } else {
                    layoutParams.y = offsetAbove;
                }
            }
        }
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, layoutParams);
        // Lets detaching the anchor hide the popup through onViewDetachedFromWindow.
        this.anchorView.addOnAttachStateChangeListener(this);
        long timeout;
        // Non-touch uses 3000 ms when the window's low-profile bit 0x1 is set, else 15000 ms, each
        // minus the long-press timeout; e.g. 500 ms gives 2500 or 14500 ms.
        if (this.fromTouch) {
            timeout = 2500;
        } else {
            timeout = (ViewSystemUi.getWindowSystemUiVisibility(this.anchorView) & 1) == 1 ? 3000 - ViewConfiguration.getLongPressTimeout() : 15000 - ViewConfiguration.getLongPressTimeout();
        }
        View anchorView2 = this.anchorView;
        TooltipRunnable hideRunnable = this.hideRunnable;
        // Removing before reposting restarts the hide timer instead of stacking two hides.
        anchorView2.removeCallbacks(hideRunnable);
        anchorView2.postDelayed(hideRunnable, timeout);
    }

    @Override
    public final boolean onHover(View view, MotionEvent motionEvent) {
        // A popup opened by long-press is left alone by hover events.
        if (this.popup != null && this.fromTouch) {
            return false;
        }
        View anchorView = this.anchorView;
        AccessibilityManager accessibilityManager = (AccessibilityManager) anchorView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Holds true unless accessibility and touch exploration are both on; in that case hover is
        // ignored.
        boolean accessibilityEnabled = !accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled();
        if (!accessibilityEnabled) {
            return false;
        }
        int i = motionEvent.getAction();

        switch (i) {
            case MotionEvent.ACTION_HOVER_MOVE:
                if (anchorView.isEnabled() && this.popup == null) {
                    int anchorX = (int) motionEvent.getX();
                    int anchorY = (int) motionEvent.getY();

                    // Restarts the show delay only after a flagged reset or movement beyond the
                    // slop: with slop 8 and last x 100, x 105 does nothing but x 110 requeues.
                    if (this.hasMoved || Math.abs(anchorX - this.anchorX) > this.hoverSlop || Math.abs(anchorY - this.anchorY) > this.hoverSlop) {
                        this.anchorX = anchorX;
                        this.anchorY = anchorY;
                        this.hasMoved = false;
                        setPendingHandler(this);
                    }
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                this.hasMoved = true;
                hide();
                break;
        }

        // Always returns false, so hover events are never consumed.
        return false;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Anchors at the view centre and shows in touch mode, consuming the long-click.
        this.anchorX = view.getWidth() / 2;
        this.anchorY = view.getHeight() / 2;
        show(true);
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    /**
     * Removes the popup and any pending show or hide when the anchor leaves its window.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        hide();
    }
}
