/*
 * Probes the runtime once, at class load, for an Unsafe instance, the peek and poke methods of
 * libcore's Memory class, the Unsafe methods it relies on and a long address field on Buffer. The
 * outcome is stored in static flags, an accessor and precomputed offsets. The static helpers then
 * read and write object fields, array bytes and direct-buffer addresses through UNSAFE or the
 * chosen accessor without checking those flags or null. Callers must therefore consult
 * SUPPORTS_DIRECT_ADDRESS_ACCESS and SUPPORTS_ARRAY_OPERATIONS first.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.AccessController;
import java.util.logging.Level;
import java.util.logging.Logger;

import libcore.io.Memory;

import sun.misc.Unsafe;

public abstract class UnsafeMemory {
    /**
     * Assigned before the static block runs, since static initializers execute in textual order;
     * null when getUnsafe fails.
     */
    public static final Unsafe UNSAFE = getUnsafe();
    public static final Class<?> MEMORY_CLASS;
    public static final BoundsCalculator UNSAFE_ACCESSOR;
    public static final boolean SUPPORTS_DIRECT_ADDRESS_ACCESS;
    public static final boolean SUPPORTS_ARRAY_OPERATIONS;
    public static final long BYTE_ARRAY_BASE_OFFSET;
    public static final long BUFFER_ADDRESS_OFFSET;
    public static final boolean BIG_ENDIAN;

    static {
        int i = MemoryAccess.ZERO;
        // Must be set before the hasPeekPoke calls below, which read it; otherwise getMethod on
        // null would throw and both probes would report false.
        MEMORY_CLASS = Memory.class;
        boolean is64Bit = hasPeekPoke(Long.TYPE);
        boolean is32Bit = hasPeekPoke(Integer.TYPE);
        // Uses Unsafe64Accessor when Memory offers peek and poke with a long first parameter, else
        // Unsafe32Accessor with an int one. Otherwise, or when UNSAFE is null, it stays null.
        UNSAFE_ACCESSOR = (UNSAFE == null ? null : is64Bit ? new Unsafe64Accessor(UNSAFE) : is32Bit ? new Unsafe32Accessor(UNSAFE) : null);

        boolean directAccess;
        if (UNSAFE_ACCESSOR == null) {
            directAccess = false;
        } else {
            // Direct buffer access needs objectFieldOffset and getLong on the runtime's Unsafe
            // class plus a usable Buffer address field. getMethod throws for a missing method, and
            // the catch turns that into a logged warning and false.
            Unsafe unsafe = (Unsafe) UNSAFE_ACCESSOR.unsafe;
            try {
                Class<?> clazz = unsafe.getClass();
                clazz.getMethod("objectFieldOffset", new Class[]{Field.class});
                clazz.getMethod("getLong", new Class[]{Object.class, Long.TYPE});
                Field addressField;
                try {
                    // effectiveDirectAddress is tried first; address is accepted only when that
                    // lookup fails, and then only if its type is long.
                    addressField = Buffer.class.getDeclaredField("effectiveDirectAddress");
                } catch (Throwable e) {
                    addressField = null;
                }
                if (addressField == null) {
                    try {
                        addressField = Buffer.class.getDeclaredField("address");
                    } catch (Throwable e) {
                        addressField = null;
                    }
                    if (addressField == null || addressField.getType() != Long.TYPE) {
                        addressField = null;
                    }
                }
                directAccess = addressField != null;
            } catch (Throwable t) {
                Logger logger = Logger.getLogger(UnsafeMemory.class.getName());
                Level level = Level.WARNING;
                String valueOf = String.valueOf(t);
                logger.logp(level, "com.google.protobuf.UnsafeUtil", "logMissingMethod", new StringBuilder(valueOf.length() + 71).append("platform method missing - proto runtime falling back to safer methods: ").append(valueOf).toString());
                directAccess = false;
            }
        }
        SUPPORTS_DIRECT_ADDRESS_ACCESS = directAccess;

        boolean arrayAccess;
        if (UNSAFE_ACCESSOR == null) {
            arrayAccess = false;
        } else {
            Unsafe unsafe = (Unsafe) UNSAFE_ACCESSOR.unsafe;
            try {
                // All nine listed methods must exist; a single missing one lands in the catch and
                // yields false.
                Class<?> unsafeClass = unsafe.getClass();
                unsafeClass.getMethod("objectFieldOffset", new Class[]{Field.class});
                unsafeClass.getMethod("arrayBaseOffset", new Class[]{Class.class});
                unsafeClass.getMethod("arrayIndexScale", new Class[]{Class.class});
                unsafeClass.getMethod("getInt", new Class[]{Object.class, Long.TYPE});
                unsafeClass.getMethod("putInt", new Class[]{Object.class, Long.TYPE, Integer.TYPE});
                unsafeClass.getMethod("getLong", new Class[]{Object.class, Long.TYPE});
                unsafeClass.getMethod("putLong", new Class[]{Object.class, Long.TYPE, Long.TYPE});
                unsafeClass.getMethod("getObject", new Class[]{Object.class, Long.TYPE});
                unsafeClass.getMethod("putObject", new Class[]{Object.class, Long.TYPE, Object.class});
                arrayAccess = true;
            } catch (Throwable t) {
                Logger logger = Logger.getLogger(UnsafeMemory.class.getName());
                Level level = Level.WARNING;
                String valueOf = String.valueOf(t);
                logger.logp(level, "com.google.protobuf.UnsafeUtil", "logMissingMethod", new StringBuilder(valueOf.length() + 71).append("platform method missing - proto runtime falling back to safer methods: ").append(valueOf).toString());
                arrayAccess = false;
            }
        }
        SUPPORTS_ARRAY_OPERATIONS = arrayAccess;

        // Reads SUPPORTS_ARRAY_OPERATIONS, so it must come after that flag is assigned; without
        // array support the base offset is -1.
        BYTE_ARRAY_BASE_OFFSET = (long) arrayBaseOffset(byte[].class);
        arrayBaseOffset(boolean[].class);
        arrayIndexScale(boolean[].class);
        arrayBaseOffset(int[].class);
        arrayIndexScale(int[].class);
        arrayBaseOffset(long[].class);
        arrayIndexScale(long[].class);
        arrayBaseOffset(float[].class);
        arrayIndexScale(float[].class);
        arrayBaseOffset(double[].class);
        arrayIndexScale(double[].class);
        arrayBaseOffset(Object[].class);
        arrayIndexScale(Object[].class);

        // Repeats the field lookup with the same fallback. Its offset is taken whenever the field
        // and an accessor exist, regardless of SUPPORTS_DIRECT_ADDRESS_ACCESS.
        i = MemoryAccess.ZERO;
        Field addressField;
        try {
            addressField = Buffer.class.getDeclaredField("effectiveDirectAddress");
        } catch (Throwable e) {
            addressField = null;
        }
        if (addressField == null) {
            try {
                addressField = Buffer.class.getDeclaredField("address");
            } catch (Throwable e) {
                addressField = null;
            }
            if (addressField == null || addressField.getType() != Long.TYPE) {
                addressField = null;
            }
        }
        // -1 marks that no usable field was found; getBufferAddress gives a meaningful result only
        // when this is not -1.
        long bufferAddressOffset = -1L;
        if (addressField != null && UNSAFE_ACCESSOR != null) {
            bufferAddressOffset = ((Unsafe) UNSAFE_ACCESSOR.unsafe).objectFieldOffset(addressField);
        }
        BUFFER_ADDRESS_OFFSET = bufferAddressOffset;

        boolean z;
        // True only when the platform's native byte order is big-endian.
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            z = true;
        } else {
            z = false;
        }
        BIG_ENDIAN = z;
    }

    /**
     * Creates an object of the given type without running a constructor. UNSAFE must be non-null,
     * and an InstantiationException is rethrown unchecked as IllegalStateException.
     */
    public static Object allocateInstance(Class<?> type) {
        try {
            return UNSAFE.allocateInstance(type);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * These helpers assume UNSAFE_ACCESSOR is non-null. getInt, putInt, getLong, getObject and
     * putObject take offset before target, the reverse of Unsafe's order, while putLong,
     * putBoolean, putFloat and putDouble take target first.
     */
    public static int getInt(long offset, Object target) {
        return ((Unsafe) UNSAFE_ACCESSOR.unsafe).getInt(target, offset);
    }

    public static void putInt(long offset, Object target, int val) {
        ((Unsafe) UNSAFE_ACCESSOR.unsafe).putInt(target, offset, val);
    }

    public static long getLong(long offset, Object target) {
        return ((Unsafe) UNSAFE_ACCESSOR.unsafe).getLong(target, offset);
    }

    public static void putLong(Object target, long offset, long val) {
        ((Unsafe) UNSAFE_ACCESSOR.unsafe).putLong(target, offset, val);
    }

    /**
     * Boolean, float and double access goes through the accessor chosen at class load rather than
     * straight to Unsafe.
     */
    public static boolean getBoolean(long offset, Object target) {
        return UNSAFE_ACCESSOR.getBoolean(offset, target);
    }

    public static void putBoolean(Object target, long offset, boolean val) {
        UNSAFE_ACCESSOR.putBoolean(target, offset, val);
    }

    public static float getFloat(long offset, Object target) {
        return UNSAFE_ACCESSOR.getFloat(offset, target);
    }

    public static void putFloat(Object target, long offset, float val) {
        UNSAFE_ACCESSOR.putFloat(target, offset, val);
    }

    public static double getDouble(long offset, Object target) {
        return UNSAFE_ACCESSOR.getDouble(offset, target);
    }

    public static void putDouble(Object target, long offset, double val) {
        UNSAFE_ACCESSOR.putDouble(target, offset, val);
    }

    public static Object getObject(long offset, Object target) {
        return ((Unsafe) UNSAFE_ACCESSOR.unsafe).getObject(target, offset);
    }

    public static void putObject(long offset, Object target, Object value) {
        ((Unsafe) UNSAFE_ACCESSOR.unsafe).putObject(target, offset, value);
    }

    /**
     * index counts from the start of data and is shifted by the byte array base offset, so index 3
     * is written at the base plus 3.
     */
    public static void putByte(byte[] data, long index, byte val) {
        UNSAFE_ACCESSOR.putByteInArray(data, BYTE_ARRAY_BASE_OFFSET + index, val);
    }

    /**
     * Returns null instead of throwing when the privileged lookup fails for any reason; the static
     * block then leaves UNSAFE_ACCESSOR null.
     */
    public static Unsafe getUnsafe() {
        Unsafe safeUnsafe = null;
        try {
            return (Unsafe) AccessController.doPrivileged(new UnsafeFetcher());
        } catch (Throwable th) {
            return safeUnsafe;
        }
    }

    /**
     * Gives -1 without consulting Unsafe when array operations are unsupported.
     */
    public static int arrayBaseOffset(Class<?> arrayClass) {
        if (SUPPORTS_ARRAY_OPERATIONS) {
            return ((Unsafe) UNSAFE_ACCESSOR.unsafe).arrayBaseOffset(arrayClass);
        }
        return -1;
    }

    public static void arrayIndexScale(Class<?> arrayClass) {
        if (SUPPORTS_ARRAY_OPERATIONS) {
            ((Unsafe) UNSAFE_ACCESSOR.unsafe).arrayIndexScale(arrayClass);
        }
    }

    /**
     * True only when Memory has all eight peek and poke methods whose first parameter is arch. For
     * example, probing with Long.TYPE looks for peekLong(long, boolean), pokeByte(long, byte) and
     * the rest; any missing one returns false.
     */
    public static boolean hasPeekPoke(Class<?> arch) {
        try {
            int i = MemoryAccess.ZERO;
            Class<?> cls = MEMORY_CLASS;
            Class[] clsArr = new Class[2];
            clsArr[0] = arch;
            clsArr[1] = Boolean.TYPE;
            cls.getMethod("peekLong", clsArr);
            Class[] clsArr2 = new Class[3];
            clsArr2[0] = arch;
            clsArr2[1] = Long.TYPE;
            clsArr2[2] = Boolean.TYPE;
            cls.getMethod("pokeLong", clsArr2);
            Class[] clsArr3 = new Class[3];
            clsArr3[0] = arch;
            clsArr3[1] = Integer.TYPE;
            clsArr3[2] = Boolean.TYPE;
            cls.getMethod("pokeInt", clsArr3);
            Class[] clsArr4 = new Class[2];
            clsArr4[0] = arch;
            clsArr4[1] = Boolean.TYPE;
            cls.getMethod("peekInt", clsArr4);
            Class[] clsArr5 = new Class[2];
            clsArr5[0] = arch;
            clsArr5[1] = Byte.TYPE;
            cls.getMethod("pokeByte", clsArr5);
            cls.getMethod("peekByte", new Class[]{arch});
            Class[] clsArr6 = new Class[4];
            clsArr6[0] = arch;
            clsArr6[1] = byte[].class;
            clsArr6[2] = Integer.TYPE;
            clsArr6[3] = Integer.TYPE;
            cls.getMethod("pokeByteArray", clsArr6);
            Class[] clsArr7 = new Class[4];
            clsArr7[0] = arch;
            clsArr7[1] = byte[].class;
            clsArr7[2] = Integer.TYPE;
            clsArr7[3] = Integer.TYPE;
            cls.getMethod("peekByteArray", clsArr7);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Reads the buffer's address field as a long; BUFFER_ADDRESS_OFFSET must be a real offset, not
     * -1.
     */
    public static long getBufferAddress(ByteBuffer buffer) {
        return ((Unsafe) UNSAFE_ACCESSOR.unsafe).getLong(buffer, BUFFER_ADDRESS_OFFSET);
    }

    // Single bytes are read from and written into the aligned int that contains them.
    public static boolean getBooleanLittleEndian(long offset, Object target) {
        // For offset 6 it reads the int at 4 (6 & -4), shifts right by (6 & 3) * 8 = 16 and keeps
        // the low 8 bits; any nonzero byte counts as true.
        return (byte) ((((Unsafe) UNSAFE_ACCESSOR.unsafe).getInt(target, -4 & offset) >>> ((((int) offset) & 3) << 3)) & 255) != 0;
    }

    public static boolean getBooleanBigEndian(long offset, Object target) {
        // In big-endian order the byte at position p within the int sits at shift (3 - p) * 8,
        // which (~offset & 3) << 3 computes. Offset 6 gives p = 2 and a shift of 8.
        return (byte) ((((Unsafe) UNSAFE_ACCESSOR.unsafe).getInt(target, -4 & offset) >>> (((~((int) offset)) & 3) << 3)) & 255) != 0;
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        Unsafe unsafe = (Unsafe) UNSAFE_ACCESSOR.unsafe;
        // For offset 5 the shift is 8, so the mask ~(255 << 8) clears only bits 8 to 15 of the int
        // at 4 before the new byte is ORed in. 255 & value keeps a negative byte such as -1 from
        // sign-extending over the other three bytes.
        int bitOffset = (((int) offset) & 3) << 3;
        unsafe.putInt(target, -4 & offset, ((255 & value) << bitOffset) | (unsafe.getInt(target, -4 & offset) & (~(255 << bitOffset))));
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        Unsafe unsafe = (Unsafe) UNSAFE_ACCESSOR.unsafe;
        // Performs the same read-modify-write of the enclosing int with the big-endian shift;
        // offset 5 gives (~5 & 3) << 3 = 16.
        int bitOffset = ((~((int) offset)) & 3) << 3;
        unsafe.putInt(target, -4 & offset, ((255 & value) << bitOffset) | (unsafe.getInt(target, -4 & offset) & (~(255 << bitOffset))));
    }
}
