/*
 * Accessibility delegate for a RecyclerView that fills in node info, events and scroll actions
 * from the layout manager. Node info gets the RecyclerView class name, a forward or backward
 * scroll action wherever the list can move that way, and collection info with the layout's row and
 * column counts. performAccessibilityAction turns those two actions into a smooth scroll of one
 * page, which is the layout size minus padding. The layout work is skipped while the layout is
 * busy or no layout manager is attached.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(NavigationMenuView recyclerView) {
        this.recyclerView = recyclerView;
        new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void initializeNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Starts from the platform's own node info, so the additions below extend it rather than
        // replace it.
        View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        // Reported as RecyclerView even when the view is a subclass such as the navigation menu
        // view.
        nodeInfo.setClassName(RecyclerView.class.getName());
        if (recyclerView.isLayoutBusy() || recyclerView.getLayoutManager() == null) {
            return;
        }
        final LayoutManager layout = recyclerView.getLayoutManager();
        final RecyclerView rv = layout.recyclerView;
        final RecyclerViewRecycler recycler = rv.recycler;
        // Direction -1 tests scrolling toward the start and 1 tests scrolling toward the end, on
        // either axis.
        if (rv.canScrollVertically(-1) || rv.canScrollHorizontally(-1)) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
            nodeInfo.setScrollable(true);
        }
        if (rv.canScrollVertically(1) || rv.canScrollHorizontally(1)) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            nodeInfo.setScrollable(true);
        }
        final RecyclerViewState state = rv.state;
        int rowCount = layout.getRowCount(recycler, state);
        int columnCount = layout.getColumnCount(recycler, state);

        // API 21 and later go through the helper, while older versions use the three-argument
        // obtain with hierarchical set to false.
        CollectionInfoWrapper collectionInfo = Build.VERSION.SDK_INT >= 21
                ? new CollectionInfoWrapper(AccessibilityApiHelper.obtainCollectionInfo(rowCount, columnCount), 2)
                : new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false), 2);

        nodeInfo.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) collectionInfo.info);
    }

    @Override
    public final void initializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.initializeAccessibilityEvent(host, event);
        event.setClassName(RecyclerView.class.getName());
        // Only a RecyclerView host gets the layout manager's event details, and the busy check
        // uses this delegate's own view, not the host.
        if (host instanceof RecyclerView && !recyclerView.isLayoutBusy()) {
            RecyclerView rv = ((RecyclerView) host);
            if (rv.getLayoutManager() != null) {
                LayoutManager layout = ((RecyclerView) host).getLayoutManager();
                layout.onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance; only actions it does not handle fall through to
        // scrolling.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!recyclerView.isLayoutBusy() && recyclerView.getLayoutManager() != null) {
            LayoutManager layout = recyclerView.getLayoutManager();
            final RecyclerView rv = layout.recyclerView;
            final RecyclerViewRecycler recycler = rv.recycler;
            int scrollX = 0;
            int scrollY = 0;
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                    if (rv.canScrollVertically(1)) {
                        // One page: for a layout 1000 px tall with 24 px top and bottom padding,
                        // the scroll is 952 px.
                        scrollY = layout.height - layout.getPaddingTop() - layout.getPaddingBottom();
                    }
                    if (rv.canScrollHorizontally(1)) {
                        scrollX = layout.width - layout.getPaddingLeft() - layout.getPaddingRight();
                    }
                    break;
                }

                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                    if (rv.canScrollVertically(-1)) {
                        // The same page size, negated to move backward.
                        scrollY = -(layout.height - layout.getPaddingTop() - layout.getPaddingBottom());
                    }
                    if (rv.canScrollHorizontally(-1)) {
                        scrollX = -(layout.width - layout.getPaddingLeft() - layout.getPaddingRight());
                    }
                    break;
                }
            }
            // If the list cannot move in the requested direction, or the action is neither scroll,
            // both offsets stay 0 and the action is reported as unhandled.
            if (scrollY != 0 || scrollX != 0) {
                layout.recyclerView.smoothScrollBy(scrollX, scrollY);
                return true;
            }
        }
        return false;
    }
}
