/*
 * Builds Typefaces either from font files reached through content URIs or from font resources
 * added to a hidden FontFamily found by reflection. initReflection resolves the reflective handles
 * once into static fields, which stay null if lookup fails. createFromFontInfo opens the chosen
 * font's URI, uses the real file path when getFileFromDescriptor can resolve one, and otherwise
 * reads through a stream. createFromFontFamily copies each resource to a temp file, adds it to one
 * FontFamily, and wraps that family into a Typeface.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceCompatApi21Impl extends TypefaceCompatBase {
    /**
     * Set only by initReflection. Null after a failed lookup.
     */
    public static Constructor fontFamilyConstructor;
    public static Class fontFamilyClass;
    public static Method addFontWeightStyleMethod;
    public static Method createFromFamiliesMethod;
    public static boolean initialized;

    public TypefaceCompatApi21Impl() {
        super(0);
    }

    public static File getFileFromDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        try {
            // Reading the link /proc/self/fd/N yields the path the descriptor refers to, for
            // example fd 42 gives the target of /proc/self/fd/42.
            String readlink = Os.readlink("/proc/self/fd/" + parcelFileDescriptor.getFd());
            // Only a regular file yields a File. Anything else returns null, so the caller falls
            // back to a stream.
            if (OsConstants.S_ISREG(Os.stat(readlink).st_mode)) {
                return new File(readlink);
            }
            return null;
        } catch (Throwable th) {
            // Any failure from readlink or stat is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    public static void initReflection() {
        Class cls;
        Constructor constructor;
        Method method;
        Method method2;
        if (initialized) {
            return;
        }
        // The flag is set before the lookups, so a failed lookup is not retried and later calls
        // see null handles.
        initialized = true;
        try {
            Class<?> cls2 = Class.forName("android.graphics.FontFamily");
            Constructor<?> constructor2 = cls2.getConstructor(null);
            Method method3 = cls2.getMethod("addFontWeightStyle", String.class, Integer.TYPE, Boolean.TYPE);
            // The parameter type is FontFamily[], built through Array.newInstance because the
            // class is only known at run time.
            method2 = Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(cls2, 1).getClass());
            method = method3;
            constructor = constructor2;
            cls = cls2;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi21Impl", e.getClass().getName(), e);
            cls = null;
            constructor = null;
            method = null;
            method2 = null;
        }
        fontFamilyConstructor = constructor;
        fontFamilyClass = cls;
        addFontWeightStyleMethod = method;
        createFromFamiliesMethod = method2;
    }

    public static boolean addFontWeightStyle(Object obj, String str, int i, boolean z) {
        initReflection();
        try {
            return ((Boolean) addFontWeightStyleMethod.invoke(obj, str, Integer.valueOf(i), Boolean.valueOf(z))).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflective access or invocation failures are rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.TypefaceCompatBase
    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArr, int i) {
        FileInputStream fileInputStream;
        Typeface createFromFile;
        // An empty array gives null.
        if (fontInfoArr.length < 1) {
            return null;
        }
        // findBestFont picks one FontInfo for the requested style i.
        FontInfo findFirstExactWeight = findBestFont(fontInfoArr, i);
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The descriptor is opened read-only, with no cancellation signal.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(findFirstExactWeight.uri, "r", null);
            if (openFileDescriptor == null) {
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                }
                return null;
            }
            try {
                File fileFromDescriptor = getFileFromDescriptor(openFileDescriptor);
                // Fast path: when the descriptor maps to a readable file, the Typeface is created
                // straight from that file.
                if (fileFromDescriptor != null && fileFromDescriptor.canRead()) {
                    createFromFile = Typeface.createFromFile(fileFromDescriptor);
                    openFileDescriptor.close();
                    return createFromFile;
                }
                // Otherwise the font is read from the open descriptor through
                // createFromInputStream.
                fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                try {
                    createFromFile = createFromInputStream(context, fileInputStream);
                    fileInputStream.close();
                    openFileDescriptor.close();
                    return createFromFile;
                } catch (Throwable th) {
                    // The stream is closed on failure too. A close error is attached as suppressed
                    // before the original is rethrown.
                    try {
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            } catch (Throwable th3) {
                try {
                    // The descriptor is closed the same way on any failure in the block above.
                    openFileDescriptor.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
        } catch (IOException unused) {
            // Any IOException from opening, reading or closing gives null instead of a Typeface.
            return null;
        }
    }

    @Override // unnamed.TypefaceCompatBase
    public Typeface createFromFontFamily(Context context, HandlerSet handlerSet, Resources resources, int i) {
        initReflection();
        try {
            Object newInstance = fontFamilyConstructor.newInstance(null);
            FieldDescriptor2[] fieldDescriptor2Arr = handlerSet.handlers;
            int length = fieldDescriptor2Arr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    // A repeat call is cheap because initialized is already true.
                    initReflection();
                    try {
                        // createFromFamiliesWithDefault takes an array, so the single family is
                        // placed in a one-element array.
                        Object newInstance2 = Array.newInstance(fontFamilyClass, 1);
                        Array.set(newInstance2, 0, newInstance);
                        return (Typeface) createFromFamiliesMethod.invoke(null, newInstance2);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
                FieldDescriptor2 fieldDescriptor2 = fieldDescriptor2Arr[i2];
                File tempFile = FontFileUtils.getTempFile(context);
                // No temp file means no Typeface. The same applies below when a copy or add fails.
                if (tempFile == null) {
                    return null;
                }
                try {
                    if (!FontFileUtils.copyToFile(tempFile, resources, fieldDescriptor2.resourceId)) {
                        tempFile.delete();
                        return null;
                    }
                    if (!addFontWeightStyle(newInstance, tempFile.getPath(), fieldDescriptor2.weight, fieldDescriptor2.italic)) {
                        tempFile.delete();
                        return null;
                    }
                    // The temp file is deleted on every path, success included, before the next
                    // handler runs.
                    tempFile.delete();
                    i2++;
                } catch (RuntimeException e3) {
                    tempFile.delete();
                    return null;
                } catch (Throwable th) {
                    tempFile.delete();
                    throw th;
                }
            }
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e2) {
            // Reflective failures while constructing FontFamily are rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(e2);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
