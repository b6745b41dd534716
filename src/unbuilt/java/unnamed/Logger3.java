/*
 * Formats messages with optional redaction of their arguments, and writes them to the Android log
 * and, for warnings and errors, to a scheduler. describeValue renders each argument, joinMessage
 * joins up to three of them after a text, and log sends the result down both paths. The tag is
 * resolved once from the config and cached. getRateLimitMessage reads a timestamped sample from
 * preferences and reports it only inside a fixed time window.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

public final class Logger3 extends BaseLogger {
    public final LoggerProxy errorLogger;
    public final LoggerProxy errorLogOnly;
    public final LoggerProxy errorSchedulerOnly;
    public final LoggerProxy infoLogger;
    public char marker;
    public long lastUpdate;
    public String tag;
    public final LoggerProxy verboseLogger;
    public final LoggerProxy warnLogOnly;
    public final LoggerProxy warnLogger;
    public final LoggerProxy warnSchedulerOnly;
    public final LoggerProxy debugLogger;

    /**
     * Each proxy binds this logger to one level and two flags; they are built once and exposed
     * through the getters below.
     */
    public Logger3(LoggerConfig config) {
        super(config);
        this.marker = 0;
        this.lastUpdate = -1;
        this.errorLogger = new LoggerProxy(this, Log.ERROR, false, false);
        this.errorSchedulerOnly = new LoggerProxy(this, Log.ERROR, true, false);
        this.errorLogOnly = new LoggerProxy(this, Log.ERROR, false, true);
        this.warnLogger = new LoggerProxy(this, Log.WARN, false, false);
        this.warnSchedulerOnly = new LoggerProxy(this, Log.WARN, true, false);
        this.warnLogOnly = new LoggerProxy(this, Log.WARN, false, true);
        this.infoLogger = new LoggerProxy(this, Log.INFO, false, false);
        this.debugLogger = new LoggerProxy(this, Log.DEBUG, false, false);
        this.verboseLogger = new LoggerProxy(this, Log.VERBOSE, false, false);
    }

    /**
     * Returns "" for null, so joinMessage drops that argument.
     */
    public static String describeValue(Object obj, boolean redact) {
        String str = "";
        if (obj == null) {
            return str;
        }
        // Integers are widened to long so both share the numeric branch below.
        Object value = obj instanceof Integer ? (long) ((Integer) obj).intValue() : obj;
        if (value instanceof Long) {
            if (!redact) {
                return String.valueOf(value);
            }
            // With redaction on, values of magnitude under 100 are still printed exactly.
            if (Math.abs(((Long) value).longValue()) < 100) {
                return String.valueOf(value);
            }
            if (String.valueOf(value).charAt(0) == '-') {
                str = "-";
            }
            String valueOf = String.valueOf(Math.abs(((Long) value).longValue()));
            // Shows only the digit count as a range; for example, -250 becomes "-100...-999" and
            // 12345 becomes "10000...99999".
            return str + Math.round(Math.pow(10.0d, valueOf.length() - 1)) + "..." + str + Math.round(Math.pow(10.0d, valueOf.length()) - 1.0d);
        } else if (value instanceof Boolean) {
            return String.valueOf(value);
        } else {
            if (value instanceof Throwable) {
                Throwable th = (Throwable) value;
                // A redacted throwable shows only its class name, without its message.
                StringBuilder sb = new StringBuilder(redact ? th.getClass().getName() : th.toString());
                String packageOf = packageOf(LoggerConfig.class.getCanonicalName());
                StackTraceElement[] stackTrace = th.getStackTrace();
                int length = stackTrace.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    StackTraceElement stackTraceElement = stackTrace[i];
                    // Appends only the first non-native frame whose package matches LoggerConfig's
                    // package, then stops; if none matches, nothing is appended.
                    if (!stackTraceElement.isNativeMethod()) {
                        String className = stackTraceElement.getClassName();
                        if (className != null && packageOf(className).equals(packageOf)) {
                            sb.append(": ");
                            sb.append(stackTraceElement);
                            break;
                        }
                    }
                    i++;
                }
                return sb.toString();
            } else if (value instanceof TagHolder) {
                // Tag values are returned as they are, even when redacting.
                return ((TagHolder) value).value;
            } else {
                // Any other object is masked as "-" when redacting.
                return redact ? "-" : String.valueOf(value);
            }
        }
    }

    /**
     * Separators are placed only between non-empty parts; for example, text "Failed" with
     * arguments null, 5 and true gives "Failed: 5, true", and text "x" with only a third argument
     * 7 gives "x: 7".
     */
    public static String joinMessage(boolean redact, String str, Object first, Object second, Object third) {
        String separator = "";
        if (str == null) {
            str = "";
        }
        String firstText = describeValue(first, redact);
        String secondText = describeValue(second, redact);
        String thirdText = describeValue(third, redact);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
            separator = ": ";
        }
        String lastSeparator = ", ";
        if (!TextUtils.isEmpty(firstText)) {
            sb.append(separator);
            sb.append(firstText);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(secondText)) {
            sb.append(separator);
            sb.append(secondText);
        } else {
            // When the second part is empty, the third part reuses whatever separator was pending,
            // so no doubled comma appears.
            lastSeparator = separator;
        }
        if (!TextUtils.isEmpty(thirdText)) {
            sb.append(lastSeparator);
            sb.append(thirdText);
        }
        return sb.toString();
    }

    public static TagHolder toTag(String str) {
        if (str == null) {
            return null;
        }
        return new TagHolder(str);
    }

    /**
     * Returns the text before the last dot, so "a.b.C" gives "a.b".
     */
    public static String packageOf(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf == -1) {
            // A name with no dot is kept or dropped depending on a feature flag.
            FlagSnapshots.SUPPLIER.get();
            return FeatureFlags.OMIT_UNQUALIFIED_CLASS_NAMES.get(null) ? "" : str;
        }
        return str.substring(0, lastIndexOf);
    }

    /**
     * The console line is never redacted; it is written only when the tag allows this level.
     */
    public final void log(int level, boolean skipLog, boolean skipScheduler, String str, Object first, Object second, Object third) {
        if (!skipLog && isLoggable(level)) {
            Log.println(level, getTag(), joinMessage(false, str, first, second, third));
        }
        // The scheduler path needs a non-null text and a scheduler that is both set and
        // initialized; otherwise an error line is printed and the message is dropped.
        if (!skipScheduler && level >= Log.WARN) {
            Checks.checkNotNull(str);
            Scheduler scheduler = ((LoggerConfig) this.config).scheduler;
            if (scheduler == null) {
                Log.println(Log.ERROR, getTag(), "Scheduler not set. Not logging error/warn");
            } else if (!scheduler.initialized) {
                Log.println(Log.ERROR, getTag(), "Scheduler not initialized. Not logging error/warn");
            } else {
                // Clamps the level into 0..8 before it goes into the task; since only WARN and
                // above reach this point, only the upper bound can take effect.
                if (level < 0) {
                    level = 0;
                } else if (level >= 9) {
                    level = 8;
                }
                scheduler.schedule(new LogTask(this, level, str, first, second, third));
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final boolean isLoggable(int level) {
        return Log.isLoggable(getTag(), level);
    }

    public final LoggerProxy getErrorLogger() {
        return this.errorLogger;
    }

    public final LoggerProxy getVerboseLogger() {
        return this.verboseLogger;
    }

    public final LoggerProxy getWarnLogger() {
        return this.warnLogger;
    }

    /**
     * Returns null unless a stored sample has aged into the window from one interval to twice the
     * interval.
     */
    public final String getRateLimitMessage() {
        if (getConfig().rateLimitKey == null) {
            return null;
        }
        TimedSample sample = getConfig().rateLimitKey;
        Prefs prefs = (Prefs) sample.owner;
        prefs.checkReady();
        prefs.checkReady();
        long startTime = ((Prefs) sample.owner).getPreferences().getLong((String) sample.timestampKey, 0L);
        long elapsed;
        // A zero timestamp means no sample is stored; after the reset, elapsed 0 falls below the
        // interval and null is returned.
        if (startTime == 0L) {
            sample.reset();
            elapsed = 0L;
        } else {
            elapsed = Math.abs(startTime - System.currentTimeMillis());
        }
        long interval = sample.interval;
        Pair consume;
        // For example, with interval 1000: elapsed 500 returns null and keeps the sample, 1500
        // reads it and resets, and 2500 resets and returns null.
        if (elapsed >= interval) {
            if (elapsed <= interval << 1) {
                String value = prefs.getPreferences().getString((String) sample.valueKey, null);
                long count = prefs.getPreferences().getLong((String) sample.countKey, 0L);
                sample.reset();
                // Reports only when both a stored value and a positive count exist.
                if (value != null && count > 0L) {
                    consume = new Pair<>(value, count);
                } else {
                    consume = Prefs.NONE;
                }
            } else {
                sample.reset();
                consume = null;
            }
        } else {
            consume = null;
        }
        if (consume == null || consume == Prefs.NONE) {
            return null;
        }
        // The result is built from the count, ":" and the stored value.
        return Texts.join(String.valueOf(consume.second), ":", (String) consume.first);
    }

    /**
     * The tag is resolved once under this object's lock, falling back to "FA"; later changes to
     * the config tag are not seen.
     */
    public final String getTag() {
        String str;
        synchronized (this) {
            if (this.tag == null) {
                String configuredTag = ((LoggerConfig) this.config).tag;
                this.tag = configuredTag == null ? "FA" : configuredTag;
            }
            Checks.checkNotNull(this.tag);
            str = this.tag;
        }
        return str;
    }
}
