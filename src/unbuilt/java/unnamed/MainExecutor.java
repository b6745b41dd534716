/*
 * Exposes one process-wide instance, created at class load from a fresh UndoStack and the main
 * thread's looper; only the dispatcher is kept as a field.
 */
package unnamed;

import android.os.Looper;

public final class MainExecutor {
    public static final MainExecutor mainInstance;
    public final UndoStack dispatcher;

    static {
        UndoStack mainDispatcher = new UndoStack(7, false);
        Looper mainLooper = Looper.getMainLooper();
        mainInstance = new MainExecutor(mainDispatcher, mainLooper);
    }

    public MainExecutor(UndoStack dispatcher, Looper looper) {
        this.dispatcher = dispatcher;
    }
}
