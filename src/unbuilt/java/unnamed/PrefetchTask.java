/*
 * Schedules and runs prefetch passes over a list of views. setViewPosition stores a view's two
 * velocity values in its ModeState and, when prefetching is enabled and no pass is pending, stamps
 * lastPrefetchNanos and posts this task to the view. run finds the latest drawing time among
 * visible views, turns it into a nanosecond deadline plus prefetchDelayNanos and calls
 * prefetchForDeadline. That method sizes and fills the task list, sorts it with the comparator and
 * prefetches the first result's position. run resets lastPrefetchNanos to 0 on every exit, so a
 * later setViewPosition can post again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class PrefetchTask implements Runnable {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();
    public static final SortKeyComparator comparator = new SortKeyComparator(13);
    /**
     * Zero means no pass is pending; setViewPosition only posts while it is 0.
     */
    public long lastPrefetchNanos = 0;
    /**
     * Added to the latest drawing time to form the deadline passed to prefetchForDeadline.
     */
    public long prefetchDelayNanos = 0;
    public final ArrayList views = new ArrayList();
    public final ArrayList prefetchTasks = new ArrayList();

    public final void prefetchForDeadline(long deadlineNanos) {
        ArrayList allViews = this.views;
        int viewCount = allViews.size();
        int expectedTaskCount = 0;
        for (int i = 0; i < viewCount; i++) {
            PrefetchableView host = (PrefetchableView) allViews.get(i);
            // A window visibility of 0 is View.VISIBLE, so views that are not visible are skipped
            // in both loops.
            if (host.getWindowVisibility() == 0) {
                ModeState state = host.modeState;
                state.value = 0;
                state.getClass();
                expectedTaskCount += state.value;
            }
        }
        ArrayList tasks = this.prefetchTasks;
        tasks.ensureCapacity(expectedTaskCount);
        for (int i = 0; i < viewCount; i++) {
            PrefetchableView host2 = (PrefetchableView) allViews.get(i);
            if (host2.getWindowVisibility() == 0) {
                ModeState state2 = host2.modeState;
                Math.abs(state2.type);
                Math.abs(state2.extra);
                int viewVelocity = state2.value * 2;
                // A view whose doubled value is not positive adds no task.
                if (viewVelocity <= 0) {
                    continue;
                } else {
                    if (tasks.size() <= 0) {
                        tasks.add(new PrefetchResult());
                    } else {
                        PrefetchResult first = (PrefetchResult) tasks.get(0);
                    }
                    state2.getClass();
                    throw null;
                }
            }
        }
        // After sorting, only the entry the comparator ranks first, at index 0, is acted on.
        Collections.sort(tasks, comparator);
        if (tasks.size() > 0) {
            PrefetchResult result = (PrefetchResult) tasks.get(0);
            PrefetchableView rv = result.view;
            // A result with no view ends the pass without prefetching.
            if (rv == null) {
                return;
            }
            int position = result.position;
            if (rv.prefetchRegistry.getCount() > 0) {
                PrefetchableView.bindPrefetch(rv.prefetchRegistry.get(0));
                throw null;
            }
            ViewChildHelper childHelper = rv.childHelper;
            try {
                rv.onPrefetchStart();
                childHelper.prefetchPosition(position);
                throw null;
            } finally {
                rv.setPrefetching(false);
            }
        }
    }

    public final void setViewPosition(PrefetchableView view, int velocityX, int velocityY) {
        // Posting only while lastPrefetchNanos is 0 keeps repeated calls during one frame from
        // queueing extra passes.
        if (view.prefetchEnabled && this.lastPrefetchNanos == 0) {
            this.lastPrefetchNanos = view.getNanoTime();
            view.post(this);
        }
        ModeState state = view.modeState;
        state.type = velocityX;
        state.extra = velocityY;
    }

    @Override
    public final void run() {
        try {
            int i = TraceState.depth;
            TraceSections.beginSection("RV Prefetch");
            ArrayList arrayList = this.views;
            // With no views there is nothing to prefetch, so the pending mark is cleared and the
            // trace section closed.
            if (arrayList.isEmpty()) {
                this.lastPrefetchNanos = 0L;
                TraceSections.endSection();
                return;
            }
            int viewCount = arrayList.size();
            long latestDrawTimeOfProfileableDescendant2 = 0;
            for (int i3 = 0; i3 < viewCount; i3++) {
                PrefetchableView rv = (PrefetchableView) arrayList.get(i3);
                if (rv.getWindowVisibility() == 0) {
                    latestDrawTimeOfProfileableDescendant2 = Math.max(rv.getDrawingTime(), latestDrawTimeOfProfileableDescendant2);
                }
            }
            // No visible view has a drawing time, so no deadline can be formed and the pass ends.
            if (latestDrawTimeOfProfileableDescendant2 == 0) {
                this.lastPrefetchNanos = 0L;
                TraceSections.endSection();
                return;
            }
            // Example: a drawing time of 16 ms and a delay of 4,000,000 ns give a deadline of
            // 20,000,000 ns.
            long deadlineNanos = TimeUnit.MILLISECONDS.toNanos(latestDrawTimeOfProfileableDescendant2) + this.prefetchDelayNanos;
            prefetchForDeadline(deadlineNanos);
            this.lastPrefetchNanos = 0L;
            TraceSections.endSection();
        } catch (Throwable th) {
            this.lastPrefetchNanos = 0L;
            int i6 = TraceState.depth;
            TraceSections.endSection();
            throw th;
        }
    }
}
