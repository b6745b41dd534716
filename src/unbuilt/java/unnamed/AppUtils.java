/*
 * Static helpers used across the app. They cover logging that folds a throwable's stack trace into
 * the message, counters and serialized blobs kept in two SQLite tables, and cache entries built
 * from HTTP response headers. They also wait on futures and tasks, check the platform version and
 * look up processes. Every log method synchronizes on the one static lock, and formatLogMessage
 * takes it again, which works because Java monitors are reentrant. The statistic methods share the
 * offline_signal_statistics table keyed by statistic_name, so resetStatistic only changes a row
 * that insertStatisticRow already created. The abstract instance side only carries kind and a
 * delegate that toString forwards to.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public abstract class AppUtils {

    /**
     * Stays null until init stores a config, and init refuses a second non-null store.
     */
    public static InitConfig initConfig;
    public static UiModeManager uiModeManager;
    public static final UndoStack undoStack;
    public static final Clock clock;
    public static final ObjectSupplier objectSupplier;
    public static final ComponentFactory2 componentFactory;

    public static final Object lock = new Object();
    /**
     * Parallel to USER_PROPERTY_SHORT_NAMES by index, with 16 entries in each, so the short name
     * for an entry is at the same position. Both ga_session_number and session_number pair with
     * _sno, and both ga_session_id and session_id pair with _sid.
     */
    public static final String[] USER_PROPERTY_NAMES = {"firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "gbraid", "session_number", "session_id"};
    public static final String[] USER_PROPERTY_SHORT_NAMES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_gbraid", "_sno", "_sid"};
    public final int kind;
    static {
        undoStack = new UndoStack(25, false);
        clock = new Clock(19);
        objectSupplier = new ObjectSupplier(10);
        componentFactory = new ComponentFactory2(9);
    }

    public AppUtils() {
        // The only constructor fixes kind at 18, so toString on any instance takes the delegate
        // branch.
        this.kind = 18;
    }

    /**
     * Starts a named counter at 0. resetStatistic and queryStatistic later find this row by the
     * same statistic_name.
     */
    public static void insertStatisticRow(SQLiteDatabase writableDatabase, String name) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", name);
        values.put("value", 0);
        writableDatabase.insert("offline_signal_statistics", null, values);
    }

    /**
     * Maps integer tint-mode codes to PorterDuff modes. For example, 14 gives MULTIPLY, while a
     * code with no case, such as 0 or 7, returns the caller's fallback unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int tintMode, PorterDuff.Mode fallback) {
        switch (tintMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return fallback;
        }
    }

    /**
     * Precondition: the future must already be done, otherwise IllegalStateException. Because
     * get() cannot block on a done future, the loop only retries after an InterruptedException. It
     * remembers the interrupt and sets the thread's flag again before returning or before
     * rethrowing an ExecutionException or runtime error.
     */
    public static void getUninterruptibly(ListenableFuture future) throws ExecutionException {
        boolean interrupted = false;
        if (!future.isDone()) {
            throw new IllegalStateException(Checks.format("Future was expected to be done: %s", future));
        }
        while (true) {
            try {
                future.get();
                if (!interrupted) { break; }
                Thread.currentThread().interrupt();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Type 2 maps to last_successful_request_time in queryStatistic but is short-circuited here to
     * 0 without a query. An empty cursor also yields 0. Only the first matching row is read, and
     * the cursor is closed before returning.
     */
    public static int getStatisticValue(SQLiteDatabase database, int statisticType) {
        if (statisticType == 2) { return 0; }
        Cursor queryStatistic = queryStatistic(database, statisticType);
        int i = 0;
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            i = queryStatistic.getInt(queryStatistic.getColumnIndexOrThrow("value"));
        }
        queryStatistic.close();
        return i;
    }

    public static long parseHttpDate(String str) {
        try {
            // US locale makes day and month names parse regardless of device language, and the
            // pattern is read in GMT. For example, "Sun, 06 Nov 1994 08:49:37 GMT" returns
            // 784111777000 ms.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(str).getTime();
        } catch (ParseException e) {
            // Any unparsable text yields 0. The common placeholders "0" and "-1" are only logged
            // as a warning, and anything else is logged as an error with the exception.
            if (!"0".equals(str) && !"-1".equals(str)) {
                Log.e("Volley", LogMessages.format("Unable to parse dateStr: %s, falling back to 0", str), e);
            } else {
                LogMessages.warn("Unable to parse dateStr: %s, falling back to 0", str);
            }
            return 0;
        }
    }

    public static void resetStatistic(SQLiteDatabase writableDatabase, String name) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        // Uses update only, so a name with no existing row changes nothing and no row is created.
        writableDatabase.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    public static void logError(String tag, String msg, Throwable tr) {
        // The shared lock keeps messages from different threads from interleaving while they are
        // formatted and written.
        synchronized (AppUtils.lock) {
            Log.e(tag, formatLogMessage(msg, tr));
        }
    }

    /**
     * True from SDK 31 upward. On SDK 30 it is true only for a preview build whose codename is not
     * "REL" and compares, uppercased, at or after "S". So codename "S" gives true and "REL" gives
     * false.
     */
    public static boolean isAtLeastS() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            return true;
        }
        return sdkInt >= 30 && !"REL".equals(Build.VERSION.CODENAME) && (Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)).compareTo("S".toUpperCase(Locale.ROOT)) >= 0;
    }

    public static void logInfo(String tag, String msg) {
        synchronized (AppUtils.lock) {
            Log.i(tag, formatLogMessage(msg, null));
        }
    }

    /**
     * A null throwable returns the message unchanged. Otherwise the cause chain is walked, and if
     * any cause is an UnknownHostException a short no-network note replaces the whole trace.
     * Otherwise the trimmed stack trace, with tabs turned into four spaces, is appended with every
     * line indented by two spaces and a trailing newline. Example: message "x" and trace "a\n\tb"
     * give "x\n  a\n      b\n".
     */
    public static String formatLogMessage(String message, Throwable th) {
        String trim;
        if (th != null) {
            synchronized (lock) {
                for (Throwable th2 = th; th2 != null; th2 = th2.getCause()) {
                    if (th2 instanceof UnknownHostException) {
                        trim = "UnknownHostException (no network)";
                        return !TextUtils.isEmpty(trim) ? message + "\n  " + trim.replace("\n", "\n  ") + "\n" : message;
                    }
                }
                trim = Log.getStackTraceString(th).trim().replace("\t", "    ");
            }
        } else {
            trim = null;
        }
        return !TextUtils.isEmpty(trim) ? message + "\n  " + trim.replace("\n", "\n  ") + "\n" : message;
    }

    public static void logWarning(String tag, String msg) {
        synchronized (lock) {
            Log.w(tag, formatLogMessage(msg, null));
        }
    }

    public static void reportCrashToDropBox(Context context, Throwable th) {
        try {
            // A failure while adding to DropBox is logged and swallowed, so this call never throws
            // to the caller.
            Checks.addToDropBox(context);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    /**
     * Same test as isAtLeastS one level up: true from SDK 33, or on SDK 32 for a non-REL preview
     * codename at or after "TIRAMISU".
     */
    public static boolean isAtLeastTiramisu() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            return true;
        }
        return sdkInt >= 32 && !"REL".equals(Build.VERSION.CODENAME) && (Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
    }

    // Builds a cache entry from the response's caching headers; null when caching is not allowed.
    public static ResponseData logLock(NetworkResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> map = response.headers;
        // Without a header map there is nothing to cache, so no entry is built.
        if (map == null) {
            return null;
        }
        String str3 = map.get("Date");
        // A missing Date header leaves serverDate at 0, which later disables the Expires fallback.
        long serverDate = str3 != null ? parseHttpDate(str3) : 0;
        String str4 = map.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long staleWhileRevalidate = 0;
        long maxAge = 0;
        if (str4 != null) {
            String[] split = str4.split(",", 0);
            for (int i = 0; i < split.length; i++) {
                String trim = split[i].trim();
                // Either directive anywhere in the list rejects caching at once, even if max-age
                // came earlier.
                if (trim.equals("no-cache") || trim.equals("no-store")) {
                    return null;
                }
                if (trim.startsWith("max-age=")) {
                    try {
                        // max-age is in seconds. A malformed number leaves the earlier value, 0 by
                        // default, in place.
                        maxAge = Long.parseLong(trim.substring(8));
                    } catch (Exception e) {
                        // a malformed value is ignored
                    }
                } else if (trim.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(trim.substring(23));
                    } catch (Exception e2) {
                        // a malformed value is ignored
                    }
                } else if (trim.equals("must-revalidate") || trim.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            // Set whenever the header is present, even with no recognized directive, so Expires is
            // then ignored and max-age 0 applies.
            hasCacheControl = true;
        }
        String str = map.get("Expires");
        long serverExpires = str != null ? parseHttpDate(str) : 0;
        String str2 = map.get("Last-Modified");
        long lastModified = str2 != null ? parseHttpDate(str2) : 0;
        String etag = map.get("ETag");
        long softTtl;
        long ttl;
        if (hasCacheControl) {
            // Example: max-age=60 and stale-while-revalidate=30 give softTtl = now+60000 and ttl =
            // now+90000. With must-revalidate or proxy-revalidate, ttl equals softTtl.
            softTtl = currentTimeMillis + maxAge * 1000;
            if (mustRevalidate) {
                ttl = softTtl;
            } else {
                ttl = staleWhileRevalidate * 1000 + softTtl;
            }
        } else {
            ttl = 0;
            // Applies the server's Expires minus Date span to the local clock, so server clock
            // skew does not shift expiry. Example: Date 1000 and Expires 61000 give softTtl = ttl
            // = now+60000. Without a Date, or with Expires before Date, both stay 0.
            if (serverDate > 0 && serverExpires >= serverDate) {
                softTtl = currentTimeMillis + (serverExpires - serverDate);
                ttl = softTtl;
            } else {
                softTtl = 0;
            }
        }
        ResponseData entry = new ResponseData();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softTtl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = map;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    /**
     * Throws only for null and does nothing for any other value.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * A completed task is answered at once: a stored exception is rethrown first, then
     * cancellation becomes a CancellationException, and otherwise the result is returned. An
     * incomplete task gets a listener that runs on the calling thread through InlineExecutor and
     * completes the continuation. The listener queue is dispatched right after it is added, and
     * the method returns whatever completer.getResult() yields.
     */
    public static final Object awaitTask(Result2 task, AwaitContinuation continuation) {
        try {
            if (task.isComplete()) {
                final Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.canceled) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            final Completer completer = new Completer(1, AssetsHelper.intercept(continuation));
            completer.prepare();
            task.listenerQueue.add(new CollectorOwner(InlineExecutor.INSTANCE, new TypedHolder(completer, 9)));
            task.dispatchListeners();
            return completer.getResult();
        } catch (Throwable t) {
            // checked exceptions pass through without being declared
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Same output as logError but at warning level, with the exception's trace or no-network note
     * appended.
     */
    public static void logWarningWithException(String tag, String msg, Exception e) {
        synchronized (AppUtils.lock) {
            Log.w(tag, formatLogMessage(msg, e));
        }
    }

    /**
     * Statistic codes: 0 is failed_requests, 1 is total_requests, 2 is
     * last_successful_request_time, and any other value, such as 3 or -1, is completed_requests.
     * The caller owns the returned cursor and must close it.
     */
    public static Cursor queryStatistic(SQLiteDatabase sQLiteDatabase, int i) {
        String str;
        if (i == 0) {
            str = "failed_requests";
        } else if (i == 1) {
            str = "total_requests";
        } else if (i != 2) {
            str = "completed_requests";
        } else {
            str = "last_successful_request_time";
        }
        return sQLiteDatabase.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", new String[]{str}, (String) null, (String) null, (String) null);
    }

    public static void logDebug(String tag, String msg) {
        synchronized (AppUtils.lock) {
            Log.d(tag, formatLogMessage(msg, null));
        }
    }

    /**
     * Reads every stored blob in no requested order. A blob that fails to parse is logged and
     * skipped, so the list can be shorter than the table.
     */
    public static ArrayList loadSignalContents(SQLiteDatabase readableDatabase) {
        ArrayList parseFrom = new ArrayList();
        Cursor query = readableDatabase.query("offline_signal_contents", new String[]{"serialized_proto_data"}, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        while (query.moveToNext()) {
            byte[] blob = query.getBlob(query.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                parseFrom.add(TimedLayoutEvent.parseFrom(blob));
            } catch (ProtocolParseException e) {
                Logger4.log("Unable to deserialize proto from offline signals database:");
                Logger4.log(e.getMessage());
            }
        }
        query.close();
        return parseFrom;
    }

    /**
     * The message is the class's canonical name followed by " must be set"; String.valueOf turns a
     * null canonical name into "null" instead of failing.
     */
    public static void checkFieldSet(Object field, Class clazz) {
        if (field == null) {
            throw new IllegalStateException(String.valueOf(clazz.getCanonicalName()).concat(" must be set"));
        }
    }

    /**
     * Acts as an upsert keyed by timestamp: it updates first and inserts only when no row matched.
     * This keeps a single row per timestamp through this path.
     */
    public static void storeSignalContent(SQLiteDatabase writableDatabase, long timestamp, byte[] serializedSignalData) {
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("serialized_proto_data", serializedSignalData);
        if (writableDatabase.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            writableDatabase.insert("offline_signal_contents", null, values);
        }
    }

    /**
     * A non-null argument is returned as is. Otherwise the registry's serialized key supplies the
     * proto whose value is parsed, and a GeneralSecurityException from the registry is wrapped in
     * DataStoreException.
     */
    public static final BooleanCondition getTinkPrimitive(BooleanCondition primitive) throws GeneralSecurityException {
        KeyProto keyProto;
        if (primitive != null) {
            return primitive;
        }
        try {
            keyProto = ((KeyProtoHolder) KeyRegistry.instance.serializeKey(null)).source;
        } catch (GeneralSecurityException e) {
            throw new DataStoreException("Parsing parameters failed in getProto(). You probably want to call some Tink register function for ".concat("null"), e);
        }
        return ParametersParser.parse(keyProto.getValue());
    }

    public static void logErrorMessage(String tag, String message) {
        synchronized (AppUtils.lock) {
            Log.e(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot both succeed. Passing null
     * leaves initConfig null, and init can then be called again.
     */
    public static synchronized void init(InitConfig config) {
        if (AppUtils.initConfig != null) {
            throw new IllegalStateException("init() already called");
        }
        AppUtils.initConfig = config;
    }

    /**
     * Keeps only running processes with this app's uid and turns each into ProcessDetails with its
     * pid, its importance, its name and whether that name equals the app's own process name. A
     * missing ActivityManager or a null process list yields an empty list.
     */
    public static ArrayList getProcessInfos(Context context) {
        final int uid = context.getApplicationInfo().uid;
        final String processName = context.getApplicationInfo().processName;
        final Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = null;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = null;
        if (activityManager != null) {
            runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        }
        ArrayList processes = IterableUtils.toArrayList((Iterable) (runningAppProcessInfoList == null ? EmptyCollection.INSTANCE : runningAppProcessInfoList));
        ArrayList<ActivityManager.RunningAppProcessInfo> ps = new ArrayList<>();
        for (Object next : processes) {
            if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                ps.add((ActivityManager.RunningAppProcessInfo) next);
            }
        }
        final ArrayList list = new ArrayList(CollectionUtil.sizeOf(ps));
        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ps) {
            final String infoProcessName = runningAppProcessInfo.processName;
            list.add(new ProcessDetails(runningAppProcessInfo.pid, runningAppProcessInfo.importance, infoProcessName, ArgChecks.areEqual(runningAppProcessInfo.processName, processName)));
        }
        return list;
    }

    /**
     * Null-safe equality: the same reference, including both null, gives true, and otherwise
     * obj.equals decides.
     */
    public static boolean configOptions(Object obj, String obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                return getDelegate().toString();
            default:
                return super.toString();
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so any throwable, checked or not, is
     * thrown unchanged without being declared. The method never returns, and the caller's throw
     * only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public abstract Object getDelegate();

    public abstract void setDelegateEvents(Set set);

}
