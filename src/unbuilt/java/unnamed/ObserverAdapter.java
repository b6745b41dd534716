/*
 * Routes content-change callbacks to one of three targets picked by kind. Kind 0 requeries a
 * CursorHolder's cursor, kind 1 raises a ContentChangeTracker flag, and any other value clears a
 * ConfigContentLoader's cached values and runs its callback under its lock.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObserverAdapter extends ContentObserver {
    public final int kind;
    public final Object target;

    /**
     * No Handler is given, so ContentObserver runs onChange directly on the thread that dispatches
     * it.
     */
    public ObserverAdapter(Object target, int kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (kind) {
            case 0:
                // Only kind 0 asks to receive changes it caused itself.
                return true;
        }
        return super.deliverSelfNotifications();
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                CursorHolder holder = (CursorHolder) this.target;
                // Requery runs only when enabled and the cursor is open; dataValid keeps requery's
                // result.
                if (holder.autoRequery) {
                    Cursor cursor = holder.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        holder.dataValid = holder.cursor.requery();
                    }
                }
                return;
            case 1:
                ((AtomicBoolean) ((ContentChangeTracker) this.target).changedFlag).set(true);
                return;
            default:
                ConfigContentLoader contentLoader = (ConfigContentLoader) this.target;
                synchronized (contentLoader.lock) {
                    // Clearing values and running the callback happen together while
                    // contentLoader.lock is held.
                    contentLoader.values = null;
                    contentLoader.onChange.run();
                }
                synchronized (contentLoader) {
                    Iterator it = contentLoader.listeners.iterator();
                    if (it.hasNext()) {
                        ErrorHandler2.reportUnexpected(it.next());
                        throw null;
                    }
                }
                return;
        }
    }

    public ObserverAdapter(CursorHolder holder) {
        // new Handler() binds to the calling thread's Looper, so onChange is posted there.
        super(new Handler());
        this.kind = 0;
        this.target = holder;
    }
}
