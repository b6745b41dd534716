/*
 * Sends crash and error events as serialized protocol messages through a shared EventLogger. The
 * constructor queues a TaskRunner on the config's executor. report blocks on the static
 * initialized condition until it is opened, then drops the event if enabled is false or no logger
 * is set. Otherwise the event carries the package name and timestamp, an optional message, and for
 * an exception its printed stack trace and class name.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class CrashReporter {
    /**
     * All instances share this; report waits on it with block(), so a call made before it is
     * opened stalls the calling thread.
     */
    public static final ConditionVariable initialized = new ConditionVariable();

    public static volatile EventLogger logger;

    public static volatile Random random;
    public final TaskContext config;

    public volatile Boolean enabled;

    public CrashReporter(TaskContext config) {
        this.config = config;
        config.executor.execute(new TaskRunner(this, 28));
    }

    /**
     * Double-checked locking on the class: the volatile field lets later callers skip the lock,
     * and only the first caller that finds it null creates the Random.
     */
    public static Random getRandom() {
        if (random == null) {
            synchronized (CrashReporter.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    // Waits for initialization, then sends the event; any failure is ignored.
    public final void report(int code, int subCode, long timestampMs, String message, Exception exception) {
        try {
            initialized.block();
            // If enabled is still null, booleanValue throws, and the catch below turns that into a
            // silent no-op.
            if (!this.enabled.booleanValue() || logger == null) {
                return;
            }
            ProtoMessage10 newBuilder = Event2.newBuilder();
            String str = this.config.context.getPackageName();
            newBuilder.makeMutable();
            Event2.setPackageName((Event2) newBuilder.instance, str);

            newBuilder.makeMutable();
            Event2.setTimestampMs((Event2) newBuilder.instance, timestampMs);
            if (message != null) {
                newBuilder.makeMutable();
                Event2.setMessage((Event2) newBuilder.instance, message);
            }
            if (exception != null) {
                StringWriter stringWriter = new StringWriter();
                exception.printStackTrace(new PrintWriter(stringWriter));
                String stringWriter2 = stringWriter.toString();
                newBuilder.makeMutable();
                Event2.setStackTrace((Event2) newBuilder.instance, stringWriter2);
                String name = exception.getClass().getName();
                newBuilder.makeMutable();
                Event2.setExceptionClass((Event2) newBuilder.instance, name);
            }
            EventLogger AndroidLogTransport = logger;
            byte[] bytesArray = ((Event2) newBuilder.build()).toByteArray();

            AndroidLogTransport.getClass();
            Cache cache = new Cache(AndroidLogTransport, bytesArray);
            cache.code = code;
            // -1 means no sub-code, so the Cache keeps its own subCode value.
            if (subCode != -1) {
                cache.subCode = subCode;
            }
            cache.send();
        } catch (Exception ignored) {
        }
    }
}
