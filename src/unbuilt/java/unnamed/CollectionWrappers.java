/*
 * Static helpers that share some static state. The Parcel readers each take a field header int and
 * get the field's byte size from readSize. They then read the value and move the cursor to the
 * field's declared end, so the next read starts in the right place; readObjectHeader returns an
 * end position for checkDataPosition to compare against later. Alongside sit Set helpers that
 * follow the Set equals and hashCode contracts, SQLite helpers that create tables and add missing
 * columns, color math scaled by WHITE_POINT, and a frame-size lookup over the int tables.
 * Device-feature answers are computed once and cached in static Boolean fields, and lock guards
 * the app-set-id client and task.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CollectionWrappers {

    public static final float[][] CAT02 = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAT02_INVERSE = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Multiplied component-wise into the x, y and z results in lStarToColor.
     */
    public static final float[] WHITE_POINT = new float[]{95.047F, 100.0F, 108.883F};
    public static final float[][] SRGB_TO_XYZ = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    public static final PrefixType COMPLETING_ALREADY = new PrefixType("COMPLETING_ALREADY", 3);
    public static final PrefixType COMPLETING_WAITING_CHILDREN = new PrefixType("COMPLETING_WAITING_CHILDREN", 3);
    public static final PrefixType COMPLETING_RETRY = new PrefixType("COMPLETING_RETRY", 3);
    public static final PrefixType TOO_LATE_TO_CANCEL = new PrefixType("TOO_LATE_TO_CANCEL", 3);
    public static final PrefixType SEALED = new PrefixType("SEALED", 3);
    public static final EmptyState INACTIVE = new EmptyState(false);
    public static final EmptyState ACTIVE = new EmptyState(true);
    public static final ComponentFactory2 FACTORY = new ComponentFactory2(14);
    public static final ObjectSupplier SUPPLIER = new ObjectSupplier(15);
    public static final int[] CHANNEL_CONFIGS = new int[]{1, 2, 3, 6};
    public static final int[] SAMPLE_RATES_MPEG1 = new int[]{48000, 44100, 32000};
    public static final int[] SAMPLE_RATES_MPEG2 = new int[]{24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Used by getFrameSize, where half of the second argument indexes this table or
     * FRAME_LENGTH_TABLE; both have 19 entries, so indexes 0 to 18 are valid.
     */
    public static final int[] BITRATE_TABLE = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] FRAME_LENGTH_TABLE = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
    /**
     * Guards appSetIdClient and appSetIdTask inside updateAppSetId; the cached feature Booleans
     * below are not read or written under it.
     */
    public static final Object lock = new Object();
    /**
     * Null until hasCnGoogleFeature first runs, then holds its answer; watchFeature and
     * servicesUpdaterFeature cache isWatch and hasServicesUpdater the same way.
     */
    public static Boolean cnGoogleFeature;
    public static Result2 appSetIdTask;
    public static Dispatcher2 appSetIdClient;
    public static Method reflectMethod;
    public static long cachedTimestamp;
    public static Boolean watchFeature;
    public static Boolean cachedFlagOne;
    public static Boolean servicesUpdaterFeature;
    public static Boolean cachedFlagTwo;
    public static Boolean cachedFlagThree;

    /**
     * Creates the client from the first caller's context; later contexts are ignored. The task is
     * replaced when none exists, when the current one is pending but not ready, or when z asks for
     * a refresh of a pending task; otherwise it is kept. Both steps run under lock, so concurrent
     * callers cannot build two clients.
     */
    public static void updateAppSetId(Context context, boolean z) {
        synchronized (lock) {
            if (appSetIdClient == null) {
                appSetIdClient = new Dispatcher2(context, 1);
            }
            Result2 result2 = appSetIdTask;
            if (result2 == null || result2.isPending() && !appSetIdTask.isReady() || z && appSetIdTask.isPending()) {
                AppSetIdProvider appSetIdProvider = appSetIdClient;
                Checks.checkNotNull(appSetIdProvider, "the appSetIdClient shouldn't be null");
                appSetIdTask = appSetIdProvider.getAppSetIdTask();
            }
        }
    }

    /**
     * A LIMIT 0 query reads no rows, but the cursor still reports every column name. The table
     * name is concatenated into the statement unquoted, so it must be a valid table name as
     * written. The cursor is closed in finally even if getColumnNames throws.
     */
    public static HashSet getTableColumns(SQLiteDatabase sQLiteDatabase, String str) {
        HashSet hashSet = new HashSet();
        Cursor cursorRawQuery = sQLiteDatabase.rawQuery("SELECT * FROM " + str + " LIMIT 0", null);
        try {
            Collections.addAll(hashSet, cursorRawQuery.getColumnNames());
            return hashSet;
        } finally {
            cursorRawQuery.close();
        }
    }

    /**
     * Gets the size via readSize, which may consume one more int, and throws with the size in
     * decimal and hex when it differs from i2. readInt and readBoolean pass 4, and readLong passes
     * 8.
     */
    public static void validateSize(Parcel parcel, int i, int i2) {
        int size = readSize(parcel, i);
        if (size != i2) {
            String hexString = Integer.toHexString(size);
            throw new ParcelReadException(TextJoiner.appendAll(new StringBuilder("Expected size ").append(i2).append(" got ").append(size).append(" (0x"), hexString, ")"), parcel);
        }
    }

    /**
     * A zero-size field returns null, since there are no bytes to read. Otherwise the list is read
     * and the cursor is set to the start position plus size, so the next field begins at the
     * declared end even if the list used fewer bytes. readByteArray, readTypedArray,
     * readParcelable, readString, readBinder, readStringArray and readBundle follow the same
     * steps.
     */
    public static ArrayList readStringArrayList(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> stringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(size + dataPosition);
        return stringArrayList;
    }

    /**
     * Throws MalformedDataException with message str when z is false and does nothing when it is
     * true.
     */
    public static void checkMalformed(String str, boolean z) throws MalformedDataException {
        if (!z) {
            throw MalformedDataException.withCause(str, null);
        }
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] byteArray = parcel.createByteArray();
        parcel.setDataPosition(size + dataPosition);
        return byteArray;
    }

    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] objArrCreateTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(size + dataPosition);
        return objArrCreateTypedArray;
    }

    /**
     * Compares the cursor with an end position such as the one readObjectHeader returns, and
     * throws on any mismatch.
     */
    public static void checkDataPosition(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new ParcelReadException(TextConcat.withNumber("Overread allowed size end=", i), parcel);
        }
    }

    /**
     * Maps an L* lightness to an ARGB int: below 1 gives opaque black (-16777216 is 0xFF000000)
     * and above 99 gives white (-1). For L = 50, f3 = 66/116 ≈ 0.569 and its cube ≈ 0.184 is above
     * the threshold. So x, y and z are 0.184 times the three WHITE_POINT values, about 17.5, 18.4
     * and 20.1, before xyzToArgb.
     */
    public static int lStarToColor(float f) {
        float f2;
        if (f < 1.0F) {
            return -16777216;
        }
        if (f > 99.0F) {
            return -1;
        }
        float f3 = (f + 16.0F) / 116.0F;
        // The y factor picks its branch by comparing L with 8, while x and z below pick theirs by
        // comparing the cube with 0.008856452.
        if (f > 8.0F) {
            f2 = f3 * f3 * f3;
        } else {
            f2 = f / 903.2963F;
        }
        float f4 = f3 * f3 * f3;
        boolean z = f4 > 0.008856452F;
        float f5 = f4;
        if (!z) {
            f4 = ((f3 * 116.0F) - 16.0F) / 903.2963F;
        }
        if (!z) {
            f5 = ((f3 * 116.0F) - 16.0F) / 903.2963F;
        }
        float[] fArr = WHITE_POINT;
        return ColorConverter.xyzToArgb(f4 * fArr[0], f2 * fArr[1], f5 * fArr[2]);
    }

    /**
     * Builds the task, then blocks the caller for up to 50,000 ms while polling its queue for a
     * result. Interruption is logged with code 2009 and treated as no result; code 3004 is logged
     * either way.
     */
    public static ParcelableBlob fetchWithTimeout(Context context, int i, String str, String str2, CrashLogger crashLogger) {
        BlobFetchTask blobFetchTask = new BlobFetchTask(context, i, str, str2, crashLogger);
        ParcelableBlob parcelableBlob = null;
        try {
            parcelableBlob = (ParcelableBlob) blobFetchTask.queue.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            blobFetchTask.logEvent(2009, blobFetchTask.logger, e);
        }
        blobFetchTask.logEvent(3004, blobFetchTask.logger, null);
        // Sets the static CrashLogger.version to 3 for a result with version 7 and to 2 for any
        // other result; with no result, the static keeps its value.
        if (parcelableBlob != null) {
            if (parcelableBlob.version == 7) {
                CrashLogger.version = 3;
            } else {
                CrashLogger.version = 2;
            }
        }
        // Never returns null: a timeout or interruption yields new ParcelableBlob(null, 1, 1).
        return parcelableBlob == null ? new ParcelableBlob(null, 1, 1) : parcelableBlob;
    }

    /**
     * Follows the Set.equals contract: the same reference is equal, while non-Sets and sets of a
     * different size are not; otherwise equality is containsAll. A NullPointerException or
     * ClassCastException from containsAll counts as not equal instead of propagating.
     */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set2 = (Set) obj;
            try {
                if (set.size() == set2.size()) {
                    return set.containsAll(set2);
                }
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the held value when obj is a ValueHolder with a non-null value, and obj itself
     * otherwise, including a holder whose value is null.
     */
    public static final Object unwrapHolder(Object obj) {
        ValueHolder valueHolder;
        if (obj instanceof ValueHolder) {
            valueHolder = (ValueHolder) obj;
        } else {
            valueHolder = null;
        }
        if (valueHolder != null) {
            Connection connection = valueHolder.value;
            if (connection != null) {
                return connection;
            }
        }
        return obj;
    }

    /**
     * Removes from set every element also found in collection and reports whether set changed. A
     * null collection throws NullPointerException from getClass, and a keyed collection is reduced
     * to its key set first.
     */
    public static boolean removeAll(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof KeyedCollection) {
            collection = ((KeyedCollection) collection).keySet();
        }
        // When collection is a larger Set, walking set and probing collection needs fewer lookups:
        // a 3-element set against a 10-element collection makes 3 contains calls instead of 10
        // removes. This path requires set's iterator to support remove.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator it = set.iterator();
            collection.getClass();
            boolean zContains = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    zContains = true;
                }
            }
            return zContains;
        }
        boolean zRemove = false;
        for (Object next : collection) {
            zRemove |= set.remove(next);
        }
        return zRemove;
    }

    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(size + dataPosition);
        return parcelable;
    }

    /**
     * Reads the header int and the size, which is either packed into the header or read as the
     * next int, then requires the header's low 16 bits to equal 20293. Returns the end position
     * start + size, for the caller to pass to checkDataPosition later.
     */
    public static int readObjectHeader(Parcel parcel) {
        int i = parcel.readInt();
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if ((65535 & i) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(i))), parcel);
        }
        // An end below start catches int overflow from a huge size, and an end past dataSize
        // catches a size larger than the parcel. For start 100 and size 40, the end is 140, which
        // passes when dataSize is at least 140.
        int i2 = size + dataPosition;
        if (i2 < dataPosition || i2 > parcel.dataSize()) {
            throw new ParcelReadException(TextJoiner.describeRange(dataPosition, i2, "Size read is invalid start=", " end="), parcel);
        }
        return i2;
    }

    /**
     * Maps a zig-zag encoded value back to a signed one: 4 becomes 2 and 3 becomes -2. For odd i,
     * -(i & 1) is all ones and flips every bit of i >>> 1.
     */
    public static int zigZagDecode(int i) {
        return -(i & 1) ^ (i >>> 1);
    }

    /**
     * Bit 1 of mask i forces z to false, and bit 2 sets the second flag to true, so i = 3 calls
     * observe(false, true, continuation2). handlerHost must be a Node, or the cast throws
     * ClassCastException.
     */
    public static Disposable observeWithDefaults(HandlerHost handlerHost, boolean z, Continuation2 continuation2, int i) {
        if ((i & 1) != 0) {
            z = false;
        }
        boolean z2 = (i & 2) != 0;
        Node node = (Node) handlerHost;
        return node.observe(z, z2, continuation2);
    }

    /**
     * (66 / 116) cubed times 100 is about 18.42, the same Y that lStarToColor computes for L = 50.
     */
    public static float computeDefaultLuminance() {
        return (float) Math.pow((50.0d + 16.0d) / 116.0d, 3.0d) * 100.0f;
    }

    /**
     * Runs the handler on obj. If it throws and there is no earlier exception, or the earlier
     * one's cause is that same throwable, a new DataStoreException wrapping it is returned.
     * Otherwise the throwable is added as suppressed to the earlier exception, which is returned.
     * If the handler does not throw, the passed exception is returned unchanged, possibly null.
     */
    public static final DataStoreException tryHandleUndelivered(ResultContinuation2 resultContinuation2, Object obj, DataStoreException dataStoreException) {
        try {
            resultContinuation2.invoke(obj);
        } catch (Throwable th) {
            if (dataStoreException == null || dataStoreException.getCause() == th) {
                return new DataStoreException("Exception in undelivered element handler for ".concat(String.valueOf(obj)), th);
            }
            MediaBoxParser.addSuppressedException(dataStoreException, th);
        }
        return dataStoreException;
    }

    /**
     * Returns -1 when i is outside 0 to 2, i2 is negative, or i2 / 2 is 19 or more. When
     * SAMPLE_RATES_MPEG1[i] is 44100, the FRAME_LENGTH_TABLE entry plus i2's low bit is doubled: i
     * = 1, i2 = 5 gives (104 + 1) * 2 = 210. Otherwise the BITRATE_TABLE entry is multiplied by 6
     * at 32000 and by 4 at 48000: i2 = 4 gives 48 * 4 = 192 for i = 0 and 48 * 6 = 288 for i = 2.
     */
    public static int getFrameSize(int i, int i2) {
        boolean z;
        if (i >= 0 && i < 3 && i2 >= 0) {
            int i3 = i2 >> 1;
            if (i3 < 19) {
                if (SAMPLE_RATES_MPEG1[i] == 44100) {
                    int i4 = FRAME_LENGTH_TABLE[i3] + (i2 & 1);
                    return i4 + i4;
                }
                int i5 = BITRATE_TABLE[i3];
                if (SAMPLE_RATES_MPEG1[i] == 32000) {
                    z = true;
                } else {
                    z = false;
                }
                if (true != z) {
                    return i5 * 4;
                }
                return i5 * 6;
            }
        }
        return -1;
    }

    public static String readString(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String string = parcel.readString();
        parcel.setDataPosition(size + dataPosition);
        return string;
    }

    /**
     * Passes null as the earlier exception, so any handler failure becomes a new
     * DataStoreException sent to the coroutine exception handling for coroutineContext. A handler
     * that returns normally leads to no call.
     */
    public static final void handleUndelivered(ResultContinuation2 resultContinuation2, Object obj, CoroutineContext coroutineContext) {
        DataStoreException dataStoreExceptionTryHandleUndelivered = tryHandleUndelivered(resultContinuation2, obj, null);
        if (dataStoreExceptionTryHandleUndelivered != null) {
            GeneralUtils.handleCoroutineException(coroutineContext, dataStoreExceptionTryHandleUndelivered);
        }
    }

    /**
     * Runs the create SQL in str2 when SQLITE_MASTER has no row named str, then checks the
     * columns. A failed lookup is logged and treated as a missing table, so str2 still runs.
     */
    public static void ensureTable(Logger3 logger3, SQLiteDatabase sQLiteDatabase, String str, String str2, String str3, String[] strArr) {
        boolean z;
        EventLogWriter eventLogWriter = logger3.warnLogger;
        Cursor cursorQuery = null;
        try {
            cursorQuery = sQLiteDatabase.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{str}, null, null, null);
            z = cursorQuery.moveToFirst();
        } catch (SQLiteException e) {
            eventLogWriter.logError(str, e, "Error querying for table");
            z = false;
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        if (!z) {
            sQLiteDatabase.execSQL(str2);
        }
        try {
            HashSet tableColumns = getTableColumns(sQLiteDatabase, str);
            // Each name in the comma-separated str3 must exist, or an SQLiteException is thrown;
            // split does not trim, so the list must contain no spaces. Matches are removed from
            // the set, leaving only unexpected columns at the end.
            for (String str4 : str3.split(",")) {
                if (!tableColumns.remove(str4)) {
                    throw new SQLiteException("Table " + str + " is missing required column: " + str4);
                }
            }
            // strArr holds pairs of a column name and an SQL statement, and the statement runs
            // only when that column is missing. With an odd length, a missing last name throws
            // ArrayIndexOutOfBoundsException.
            if (strArr != null) {
                for (int i2 = 0; i2 < strArr.length; i2 += 2) {
                    if (!tableColumns.remove(strArr[i2])) {
                        sQLiteDatabase.execSQL(strArr[i2 + 1]);
                    }
                }
            }
            if (!tableColumns.isEmpty()) {
                eventLogWriter.logError(str, TextUtils.join(", ", tableColumns), "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e2) {
            logger3.errorLogger.logFailure(str, "Failed to verify columns on table that was just created");
            throw e2;
        }
    }

    /**
     * Converts an 8-bit sRGB channel to linear light on a 0 to 100 scale: values up to 0.04045 are
     * divided by 12.92, and higher ones go through the 2.4 power curve. 255 gives 100, and 10
     * gives 10 / 255 / 12.92 * 100, about 0.30.
     */
    public static float srgbToLinearPercent(int i) {
        float f = i / 255.0f;
        if (f <= 0.04045f) {
            f /= 12.92f;
        } else {
            f = (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return f * 100.0f;
    }

    /**
     * Computed from the first context and cached in cnGoogleFeature, so later calls return the
     * cached answer without using their context. Below API 21 the answer is false without asking
     * the package manager.
     */
    public static boolean hasCnGoogleFeature(Context context) {
        if (cnGoogleFeature == null) {
            cnGoogleFeature = Boolean.valueOf(Build.VERSION.SDK_INT >= 21 && context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return cnGoogleFeature.booleanValue();
    }

    /**
     * Reads the reference once and does nothing if it is empty. A RemoteException is logged as a
     * warning and a NullPointerException as an error; any other exception propagates.
     */
    public static void invokeRemote(AtomicReference atomicReference, RemoteCallback remoteCallback) {
        Object reference = atomicReference.get();
        if (reference == null) {
            return;
        }
        try {
            remoteCallback.onEvent(reference);
        } catch (RemoteException e) {
            Logger4.warn("#007 Could not call remote method.", e);
        } catch (NullPointerException e2) {
            Logger4.error("NullPointerException occurs when invoking a method from a delegating listener.", e2);
        }
    }

    /**
     * The boolean is stored as a 4-byte int, and any non-zero value reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    /**
     * With no primary throwable, an exception from close propagates. With one, a close failure is
     * attached to it as suppressed, so the primary stays the one reported. A null closeable is
     * ignored.
     */
    public static final void closeAndAddSuppressed(Closeable closeable, Throwable th) throws IOException {
        if (closeable != null) {
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                MediaBoxParser.addSuppressedException(th, th2);
            }
        }
    }

    /**
     * Sums element hash codes, counting null as 0, as the Set.hashCode contract requires; overflow
     * wraps and addition is order-free, so iteration order never changes the result.
     */
    public static int setHashCode(Set set) {
        int i = 0;
        for (Object next : set) {
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public static long zigZagDecodeLong(long j) {
        return (j >>> 1) ^ (-(j & 1));
    }

    /**
     * Walks every list of key entries in keyEntries and maps statusCode 3, 4 and 5 to
     * INVALID_CLIENT, SERVER_ERROR and INVALID_ACCESS_TOKEN; any other code throws
     * IllegalStateException.
     */
    public static void validateKeyset(SerialExecutor2 serialExecutor2) {
        ArrayList arrayList = new ArrayList();
        KeyStatusType keyStatusType = KeyStatusType.DEFAULT_STATUS;
        Iterator it = ((ConcurrentMap) serialExecutor2.keyEntries).values().iterator();
        while (it.hasNext()) {
            for (KeyEntry keyEntry : (List<KeyEntry>) it.next()) {
                int status = keyEntry.statusCode - 2;
                OAuthError oAuthError;
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            throw new IllegalStateException("Unknown key status");
                        }
                        oAuthError = OAuthError.INVALID_ACCESS_TOKEN;
                    } else {
                        oAuthError = OAuthError.SERVER_ERROR;
                    }
                } else {
                    oAuthError = OAuthError.INVALID_CLIENT;
                }
                String str = keyEntry.typeUrl;
                // Drops the 34-character prefix, so only the rest of the type name is stored.
                if (str.startsWith("type.googleapis.com/google.crypto.")) {
                    str = str.substring(34);
                }
                arrayList.add(new KeysetEntry(oAuthError, keyEntry.keyId, str, keyEntry.outputPrefixType.name()));
            }
        }
        // When a primary key is set, its keyId must match some entry's keyId, or the
        // GeneralSecurityException is rethrown as IllegalStateException. A primary key with no
        // entries therefore throws, and with no primary key the check is skipped.
        KeyEntry keyEntry2 = (KeyEntry) serialExecutor2.primaryKey;
        Integer num;
        if (keyEntry2 != null) {
            num = keyEntry2.keyId;
        } else {
            num = null;
        }
        try {
            if (num != null) {
                int intValue = num;
                int size = arrayList.size();
                int i = 0;
                int keyId;
                do {
                    if (i >= size) {
                        throw new GeneralSecurityException("primary key ID is not present in entries");
                    }
                    keyId = ((KeysetEntry) arrayList.get(i)).keyId;
                    i++;
                } while (keyId != intValue);
            }
            Collections.unmodifiableList(arrayList);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static IBinder readBinder(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(size + dataPosition);
        return strongBinder;
    }

    // Small sizes sit in the header's upper 16 bits; otherwise the size follows as a separate int.
    public static int readSize(Parcel parcel, int i) {
        // For header 0x00080003 the upper bits are 0x0008, so the size is 8; the char cast keeps
        // those 16 bits unsigned. Upper bits of 0xFFFF mean the size is the next int, which this
        // call consumes.
        if ((i & (-65536)) != -65536) {
            return (char) (i >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Wraps set in a view limited to the elements that pass predicate, and sorted sets stay
     * sorted. If set is already such a view, the new view wraps its delegate with both predicates
     * combined, old one first, so repeated filtering adds no layers. A null set throws from
     * requireNonNull.
     */
    public static FilteredSet filterSet(Set set, Predicate predicate) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof FilteredSet) {
                FilteredSet filteredSet = (FilteredSet) sortedSet;
                Predicate predicate2 = filteredSet.predicate;
                predicate2.getClass();
                return new FilteredSortedSet((SortedSet) filteredSet.delegate, new CompositePredicate(Arrays.asList(new Predicate[]{predicate2, predicate})));
            }
            return new FilteredSortedSet(Objects.requireNonNull(sortedSet), predicate);
        }
        if (set instanceof FilteredSet) {
            FilteredSet filteredSet2 = (FilteredSet) set;
            Predicate predicate3 = filteredSet2.predicate;
            predicate3.getClass();
            return new FilteredSet((Set) filteredSet2.delegate, new CompositePredicate(Arrays.asList(new Predicate[]{predicate3, predicate})));
        }
        return new FilteredSet(Objects.requireNonNull(set), predicate);
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] strArrCreateStringArray = parcel.createStringArray();
        parcel.setDataPosition(size + dataPosition);
        return strArrCreateStringArray;
    }

    /**
     * Cached like hasCnGoogleFeature, for the watch feature on API 20 or higher; the package
     * manager is still fetched on every call.
     */
    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchFeature == null) {
            watchFeature = Boolean.valueOf(Build.VERSION.SDK_INT >= 20 && packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        return watchFeature.booleanValue();
    }

    /**
     * Moves the cursor past the field's bytes without reading them; a zero size leaves the cursor
     * where it is.
     */
    public static void skipField(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * First clears read and write permission for everyone, then grants both back to the owner
     * only, leaving an owner-only file. The order matters because the owner-only calls do not
     * remove other users' bits. Each failed step logs a warning, and the remaining steps still
     * run.
     */
    public static void restrictDatabaseFile(Logger3 logger3, SQLiteDatabase sQLiteDatabase) {
        File file = new File(sQLiteDatabase.getPath());
        boolean readable = file.setReadable(false, false);
        EventLogWriter eventLogWriter = logger3.warnLogger;
        if (!readable) {
            eventLogWriter.logWarning("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            eventLogWriter.logWarning("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            eventLogWriter.logWarning("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            eventLogWriter.logWarning("Failed to turn on database write permission for owner");
        }
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int size = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(size + dataPosition);
        return bundle;
    }

    /**
     * Same check as validateSize, but with a size the caller has already read.
     */
    public static void checkSize(Parcel parcel, int i, int i2) {
        if (i != i2) {
            String hexString = Integer.toHexString(i);
            throw new ParcelReadException(TextJoiner.appendAll(new StringBuilder("Expected size ").append(i2).append(" got ").append(i).append(" (0x"), hexString, ")"), parcel);
        }
    }

    /**
     * True for a watch below API 24. Otherwise, on a device with the cn.google feature, true
     * unless Logger4 is enabled and not verbose; false on every other device.
     */
    public static boolean isSpecialDevice(Context context) {
        if (isWatch(context) && Build.VERSION.SDK_INT < 24) {
            return true;
        }
        if (hasCnGoogleFeature(context)) {
            return !Logger4.isEnabled() || Logger4.isVerbose();
        }
        return false;
    }

    /**
     * Cached after the first call; true only when both system features are present.
     */
    public static boolean hasServicesUpdater(Context context) {
        if (servicesUpdaterFeature == null) {
            PackageManager packageManager = context.getPackageManager();
            servicesUpdaterFeature = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return servicesUpdaterFeature.booleanValue();
    }

    /**
     * Adds a listener, carrying str in a FailureMessage, that runs on AppExecutors.mainExecutor
     * once the future completes.
     */
    public static void registerFailureLog(ListenableFuture listenableFuture, String str) {
        FailureMessage failureMessage = new FailureMessage(str, 3);
        Executor2 mainExecutor = AppExecutors.mainExecutor;
        listenableFuture.addListener(new TaskRunnable(listenableFuture, 0, failureMessage), mainExecutor);
    }

    public static long readLong(Parcel parcel, int i) {
        validateSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static int readInt(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt();
    }
}
