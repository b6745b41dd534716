/*
 * One class serving several unrelated roles, chosen by the type code: a singleton logger that
 * filters Android log calls by a minimum level, an event dispatcher, a size lookup, a supplier of
 * values and threads, and a stack-trace trimmer. Every role reads the single mutable level field,
 * which serves as a log threshold, a value passed to listeners, a lookup key, a thread number or a
 * maximum trace length. The constructors fix type and derive level, and getInstance lazily creates
 * the shared logger with level 3, so debug output and everything above it is logged.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

public final class WorkLogger implements LevelHolder, ResultCallback2, StackTraceTrimmer, ObjectSupplier2, ValueCallback, ResourceLookup {
    public static WorkLogger instance;
    public final int type;
    public int level;

    public WorkLogger(int level, int type) {
        this.type = type;
        this.level = level;
    }

    public static String tagWithPrefix(String string) {
        // Keeps at most the first 20 characters after the three-character prefix, so the tag never
        // exceeds 23 characters; "Scheduler" becomes "WM-Scheduler", and a null string throws
        // NullPointerException.
        int length = string.length();
        StringBuilder stringBuilder = new StringBuilder(23);
        stringBuilder.append("WM-");
        if (length >= 20) {
            stringBuilder.append(string.substring(0, 20));
        } else {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    /**
     * The static synchronized method and the inner block both lock WorkLogger.class, so concurrent
     * first calls create the instance only once.
     */
    public static synchronized WorkLogger getInstance() {
        WorkLogger workLogger;
        synchronized (WorkLogger.class) {
            if (instance == null) {
                instance = new WorkLogger(3, 0);
            }
            workLogger = instance;
        }
        return workLogger;
    }

    public void debug(String tag, String message, Throwable... throwables) {
        // Each logging method compares level with its own bound (debug 3, info 4, warning 5, error
        // 6), so level 5 lets only warnings and errors through.
        if (this.level <= 3) {
            // Only the first throwable is logged; any extra ones are ignored.
            if (throwables.length >= 1) {
                Log.d(tag, message, throwables[0]);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public void warning(String tag, String message, Throwable... throwable) {
        if (this.level <= 5) {
            if (throwable.length >= 1) {
                Log.w(tag, message, throwable[0]);
            } else {
                Log.w(tag, message);
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        // Types 6 and 7 call onPageChanged, 11 calls onChangeWithTime and 12 calls onChange; every
        // other type, including 9 and 14, calls onPositionChange. Each passes level.
        switch (this.type) {
            case 6:
                ((PageListener) event).onPageChanged(this.level);
                return;
            case 7:
                ((PageListener) event).onPageChanged(this.level);
                return;
            case 11:
                ((Cancellable) event).onChangeWithTime(this.level);
                return;
            case 12:
                ((Cancellable) event).onChange(this.level);
                return;
            default:
                ((Cancellable) event).onPositionChange(this.level);
                return;
        }
    }

    public int getSize() {
        // Maps a few level values to fixed sizes: level 22 gives 1073741824 (2^30), and any
        // unlisted level gives 0.
        switch (this.level) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    public void error(String tag, String message, Throwable... throwable) {
        if (this.level <= 6) {
            if (throwable.length >= 1) {
                Log.e(tag, message, throwable[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    @Override
    public int getResourceId(Context context, String s) {
        // Ignores both arguments and returns level as the id.
        return this.level;
    }

    @Override
    public Object get3() {
        // Type 10 returns level boxed as an Integer; type 15 and every other type return a new,
        // unstarted HandlerThread whose name is built from a prefix and level.
        switch (this.type) {
            case 10:
                return this.level;
            case 15:
                return new HandlerThread(s24.final_("ExoPlayer:MediaCodecAsyncAdapter:", this.level));
            default:
                return new HandlerThread(s24.final_("ExoPlayer:MediaCodecQueueingThread:", this.level));
        }
    }

    // Keeps the head and the tail of an over-long trace and drops its middle.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        int length = elements.length;
        int size = this.level;
        // A trace no longer than level comes back as the same array, not a copy.
        if (length <= size) {
            return elements;
        }
        // The odd extra slot goes to the head: with level 5 and a 9-element trace, the first 3 and
        // the last 2 elements are kept.
        int tailCount = size / 2;
        int headCount = size - tailCount;
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(elements, 0, trimmed, 0, headCount);
        System.arraycopy(elements, elements.length - tailCount, trimmed, headCount, tailCount);
        return trimmed;
    }

    public void info(String tag, String message, Throwable... throwable) {
        if (this.level <= 4) {
            if (throwable.length >= 1) {
                Log.i(tag, message, throwable[0]);
            } else {
                Log.i(tag, message);
            }
        }
    }

    @Override
    public int resolveResourceId(Context context, String string, boolean bl) {
        // Returns 0 whatever the arguments or the level.
        return 0;
    }

    /**
     * Copies only level; type is fixed at 9, which onEvent and get3 route to their default
     * branches.
     */
    public WorkLogger(WorkLogger other) {
        this.type = 9;
        this.level = other.level;
    }

    /**
     * The snapshot is ignored; type 12 makes onEvent call onChange with level.
     */
    public WorkLogger(RecordSnapshot snapshot, int level) {
        this.type = 12;
        this.level = level;
    }

    /**
     * The snapshot and time are ignored; type 11 makes onEvent call onChangeWithTime.
     */
    public WorkLogger(RecordSnapshot snapshot, int level, long time) {
        this.type = 11;
        this.level = level;
    }

    /**
     * The snapshot and both points are ignored; type 14 falls to onPositionChange in onEvent.
     */
    public WorkLogger(RecordSnapshot snapshot, int level, PlaybackPoint oldPoint, PlaybackPoint newPoint) {
        this.type = 14;
        this.level = level;
    }

    /**
     * Derives level from type: 8 gives 2, 10 gives -1, and any other type gives 1024, so as a
     * trimmer the default keeps up to 1024 elements.
     */
    public WorkLogger(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.level = 2;
                return;
            case 10:
                this.level = -1;
                return;
            default:
                this.level = 1024;
                return;
        }
    }
}
