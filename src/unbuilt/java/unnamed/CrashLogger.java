/*
 * Keeps four untyped slots whose meaning depends on the constructor used, and methods cast them to
 * what the matching constructor stored. When enabled, sendLog fills an Event2 builder with package
 * name, timestamp, sListenerId and any error, message and tag, then gives it with the level to the
 * Result2 delegate on the stored executor. getCachedValue and setCachedValue cache one
 * shared-preferences string, and createOutputs builds Variable outputs from an index table, config
 * and context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashLogger implements Factory {
    /**
     * Copied into every enabled event as its version.
     */
    public static volatile int sListenerId = 1;
    public Object mCachedValue;
    public Object mDelegate;
    public boolean mEnabled;
    public Object mExecutorService;

    public CrashLogger(Context context, Object value, Object delegate, boolean enabled) {
        this.mCachedValue = context;
        this.mExecutorService = value;
        this.mDelegate = delegate;
        this.mEnabled = enabled;
    }

    /**
     * The task is submitted before the CrashLogger exists, so it may run during construction; the
     * instance keeps latch.state as the delegate that sendLog later casts to Result2.
     */
    public static CrashLogger create(Context context, ExecutorService executor, boolean enabled) {
        Latch latch = new Latch();
        if (enabled) {
            executor.execute(new Runnable2(context, 12, latch));
        } else {
            executor.execute(new Runnable(latch, 19));
        }
        return new CrashLogger(context, executor, latch.state, enabled);
    }

    public void logEvent(int level, long timestamp) {
        sendLog(level, timestamp, null, null, null);
    }

    public Result2 sendLog(int level, long timestamp, Exception error, String tag, String message) {
        if (!this.mEnabled) {
            // When disabled no event is built; the delegate still receives the executor, paired
            // with Priority.DEFAULT instead of a Listener.
            return ((Result2) this.mDelegate).withExecutor((Executor) this.mExecutorService, Priority.DEFAULT);
        }
        Context context = (Context) this.mCachedValue;
        BaseKeyTemplate b = Event2.newBuilder();
        String packageName = context.getPackageName();
        // makeMutable precedes every write to b.instance; keep that pairing when adding fields.
        b.makeMutable();
        Event2.setPackageName((Event2) b.instance, packageName);
        b.makeMutable();
        Event2.setTimestamp((Event2) b.instance, timestamp);
        b.makeMutable();
        Event2.setVersion((Event2) b.instance, sListenerId);
        if (error != null) {
            StringWriter stringWriter = new StringWriter();
            // printStackTrace writes the full trace, including causes, into the StringWriter so it
            // can be stored as one string.
            error.printStackTrace(new PrintWriter(stringWriter));
            String obj = stringWriter.toString();
            b.makeMutable();
            Event2.setStackTrace((Event2) b.instance, obj);
            String name = error.getClass().getName();
            b.makeMutable();
            Event2.setExceptionName((Event2) b.instance, name);
        }
        if (message != null) {
            b.makeMutable();
            Event2.setMessage((Event2) b.instance, message);
        }
        if (tag != null) {
            b.makeMutable();
            Event2.setTag((Event2) b.instance, tag);
        }
        return ((Result2) this.mDelegate).withExecutor((Executor) this.mExecutorService, new Listener(b, level));
    }

    public String getCachedValue() {
        if (!this.mEnabled) {
            // mEnabled doubles as a loaded flag here, so this method reads preferences at most
            // once; a missing key leaves null cached and is not reread.
            this.mEnabled = true;
            this.mCachedValue = ((Prefs) this.mDelegate).getSharedPreferences().getString((String) this.mExecutorService, null);
        }
        return (String) this.mCachedValue;
    }

    public void setCachedValue(String value) {
        SharedPreferences.Editor edit = ((Prefs) this.mDelegate).getSharedPreferences().edit();
        edit.putString((String) this.mExecutorService, value);
        // apply commits to disk asynchronously; the in-memory field is updated directly.
        edit.apply();
        this.mCachedValue = value;
    }

    @Override
    public OutputArray createOutputs(int sourceIndex, Frame frame, int[] uv) {
        Context2 context = (Context2) this.mCachedValue;
        Scope2 scope2 = new Scope2(context);
        int start = ((int[]) this.mDelegate)[sourceIndex];
        int i = 0;
        int j = 0;
        // The array starts with four slots and is copied to a size from ListBuilder.grow only when
        // j + 1 exceeds its length.
        Object[] objArr = new Object[4];
        while (true) {
            // Only the first output is built.
            if (i > 0) {
                // j counts the filled slots and is passed along with the array.
                return PackageSets.fromArray(j, objArr);
            }
            // uv must hold at least one element, or this read throws
            // ArrayIndexOutOfBoundsException.
            int output = uv[i];
            int i2 = j + 1;
            int length2 = objArr.length;
            if (length2 < i2) {
                objArr = Arrays.copyOf(objArr, ListBuilder.grow(length2, i2));
            }
            // Every Variable shares the same Scope2 and receives the config, flag and its output
            // index i.
            objArr[j] = new Variable(sourceIndex, frame, i, (Config) this.mExecutorService, output, this.mEnabled, scope2);
            i++;
            j = i2;
        }
    }

    public void logError(int level, long timestamp, Exception error) {
        sendLog(level, timestamp, error, null, null);
    }

    public CrashLogger(Object value, Callback4 callback) {
        this.mEnabled = false;
        this.mCachedValue = value;
        this.mExecutorService = callback;
        this.mDelegate = null;
    }

    public CrashLogger(Source source) {
        this.mEnabled = false;
        this.mCachedValue = null;
        this.mExecutorService = null;
        this.mDelegate = source;
    }

    public CrashLogger(Context2 context, Config config, boolean z, int[] iArr) {
        this.mCachedValue = context;
        this.mExecutorService = config;
        this.mEnabled = z;
        this.mDelegate = iArr;
    }

    public CrashLogger() {
        this.mCachedValue = Empty.EMPTY;
    }

    public CrashLogger(Prefs prefs, String str) {
        this.mDelegate = prefs;
        // A null key is rejected here, before any preference lookup can use it.
        Preconditions.checkNotNull(str);
        this.mExecutorService = str;
    }

    public CrashLogger(Buffer2 buffer2, boolean z) {
        this.mDelegate = buffer2;
        this.mExecutorService = new AtomicReference<>(null);
        this.mEnabled = z;
        // With z true the buffer is built with 8192, otherwise 1024, and the marked reference
        // starts unmarked.
        this.mCachedValue = new AtomicMarkableReference<>(new ByteBuffer2(z ? 8192 : 1024), false);
    }
}
