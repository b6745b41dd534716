/*
 * Accessibility support for a NestedScrollView. The node is reported with the platform ScrollView
 * class name, and scroll actions are offered only in the directions where the view can still move.
 * Events carry the current scroll offsets and the scroll range. A scroll action moves the content
 * by one page, clamped to the scroll range.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Accessibility delegate for a {@link NestedScrollView} that reports it as a
 * {@link android.widget.ScrollView} and exposes its scroll actions.
 */
public final class NestedScrollViewAccessibilityDelegate extends ViewAccessibilityDelegate {
    public NestedScrollViewAccessibilityDelegate() {
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.unwrapped;
        // The node is filled by the wrapped delegate first, then the class name and scroll details
        // are overridden.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        NestedScrollView nsvHost = (NestedScrollView) host;
        nodeInfo.setClassName(ScrollView.class.getName());
        if (nsvHost.isEnabled()) {
            int scrollRange = nsvHost.getScrollRange();
            // A range of 0 means the content fits, so the node stays unscrollable with no scroll
            // actions.
            if (scrollRange > 0) {
                nodeInfo.setScrollable(true);
                // Up actions are offered only when scrolled below the top, and down actions only
                // while scrollY is short of the range; a view in the middle gets both.
                if (nsvHost.getScrollY() > 0) {
                    info.addAction(NodeAction.SCROLL_UP_PRIMARY);
                    info.addAction(NodeAction.SCROLL_UP_SECONDARY);
                }
                if (nsvHost.getScrollY() < scrollRange) {
                    info.addAction(NodeAction.SCROLL_DOWN_PRIMARY);
                    info.addAction(NodeAction.SCROLL_DOWN_SECONDARY);
                }
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsvHost = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        // The scroll range doubles as the maximum scrollY, so a receiver can tell how far along
        // the content is.
        boolean scrollable = nsvHost.getScrollRange() > 0;
        event.setScrollable(scrollable);
        event.setScrollX(nsvHost.getScrollX());
        event.setScrollY(nsvHost.getScrollY());
        EventRecordHelper.setScrollX(event, nsvHost.getScrollX());
        EventRecordHelper.setMaxScrollY(event, nsvHost.getScrollRange());
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // An action the superclass handles is not also handled here.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        NestedScrollView nsvHost = (NestedScrollView) host;
        if (!nsvHost.isEnabled()) {
            return false;
        }
        // The full height is used unless the view has no transform and is partly visible, in which
        // case only the visible part counts as the page.
        int viewportHeight = nsvHost.getHeight();
        Rect rect = new Rect();
        boolean identity = nsvHost.getMatrix().isIdentity();
        if (identity && nsvHost.getGlobalVisibleRect(rect)) {
            viewportHeight = rect.height();
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
            case android.R.id.accessibilityActionScrollUp:
                // One page is the viewport minus the vertical padding, and the target stops at 0.
                // Example: scrollY 500, height 800, padding 20 top and 30 bottom gives a page of
                // 750, so the target is max(500 - 750, 0) = 0.
                final int targetScrollY = Math.max(nsvHost.getScrollY() - (viewportHeight - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop()), 0);
                if (targetScrollY != nsvHost.getScrollY()) {
                    // The dx of minus scrollX also brings the horizontal offset back to 0.
                    nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(),
                            targetScrollY - nsvHost.getScrollY(), true);
                    return true;
                } else {
                    // Already at the top, so the action is reported as not performed.
                    return false;
                }
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
            case android.R.id.accessibilityActionScrollDown:
                // The target stops at the scroll range. Example: scrollY 500, a page of 750 and a
                // range of 1000 gives min(1250, 1000) = 1000, a move of 500.
                final int targetScrollY2 = Math.min(nsvHost.getScrollY()
                        + (viewportHeight - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop()),
                        nsvHost.getScrollRange());
                if (targetScrollY2 != nsvHost.getScrollY()) {
                    nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(),
                            targetScrollY2 - nsvHost.getScrollY(), true);
                    return true;
                } else {
                    return false;
                }
            default:
                // Other actions are left unhandled.
                return false;
        }
    }
}
