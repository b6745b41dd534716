/*
 * A list item whose only behaviour is deferred work. `execute` hands the stored task to the
 * supplied executor, wrapped first in a `RunOnceRunnable` holding it in an `AtomicReference` and
 * then in a `DispatchRunnable2` built with this item and the code 26. Every view, count, header,
 * footer and state accessor returns an empty value, and `clear` and `bindView` do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class LazyItem extends BaseItem {
    public final Runnable task;
    public final Executor executor;
    public final ResultCallback callback;

    public LazyItem(AdRequest2 adRequest2, ResultCallback resultCallback, TaskRunnable4 taskRunnable4, Executor executor) {
        super(adRequest2);
        this.callback = resultCallback;
        this.task = taskRunnable4;
        this.executor = executor;
    }

    @Override
    public final void clear() {

    }

    /**
     * Reports zero items, so this entry adds no rows of its own.
     */
    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final ActivityHandle getFooter() {
        return null;
    }

    @Override
    public final ActivityHandle getHeader() {
        return null;
    }

    @Override
    public final DeviceSettings getState() {
        return null;
    }

    @Override
    public final void execute() {
        this.executor.execute(new DispatchRunnable2(this, 26, (new RunOnceRunnable(new AtomicReference<>(
                this.task)))));
    }

    @Override
    public final View createView() {
        return null;
    }

    @Override
    public final void bindView(ViewGroup viewGroup, SearchRequest searchRequest) {

    }
}
