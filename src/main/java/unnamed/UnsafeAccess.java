/*
 * Reads and writes object fields and array elements by raw memory offset through a sun.misc.Unsafe
 * instance. Int, long and Object access and the offset queries go straight to Unsafe, while
 * boolean, byte, double and float access is left to subclasses. A field offset comes from
 * objectFieldOffset. An array element offset is arrayBaseOffset plus index times arrayIndexScale,
 * e.g. base 16, scale 4, index 2 gives 24.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccess {
    public final Unsafe unsafe;

    public UnsafeAccess(Unsafe unsafe) {
        super();
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(long offset, Object target);

    public abstract byte getByte(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    /**
     * The getters take (offset, target); putInt and putObject take the offset first, while putLong
     * and the abstract puts take the target first. Each forwards in Unsafe's own (target, offset)
     * order, so check the signature before calling.
     */
    public final int getInt(long offset, Object target) {
        return this.unsafe.getInt(target, offset);
    }

    public final long getLong(long offset, Object target) {
        return this.unsafe.getLong(target, offset);
    }

    public final Object getObject(long offset, Object target) {
        return this.unsafe.getObject(target, offset);
    }

    public final int arrayBaseOffset(Class arrayClass) {
        return this.unsafe.arrayBaseOffset(arrayClass);
    }

    public final int arrayIndexScale(Class arrayClass) {
        return this.unsafe.arrayIndexScale(arrayClass);
    }

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public final void putInt(long offset, Object target, int value) {
        this.unsafe.putInt(target, offset, value);
    }

    public final void putLong(Object target, long offset, long value) {
        this.unsafe.putLong(target, offset, value);
    }

    public final void putObject(long offset, Object target, Object value) {
        this.unsafe.putObject(target, offset, value);
    }

    public final long objectFieldOffset(Field field) {
        return this.unsafe.objectFieldOffset(field);
    }
}
