/*
 * Forwards boolean, byte, double and float reads and writes at an offset to the sun.misc.Unsafe
 * kept by UnsafeAccess as this.unsafe. The getters take the offset before the object and swap the
 * pair into Unsafe's object-then-offset order. The setters pass their arguments through in the
 * same order they receive them.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccess {
    /**
     * The instance is handed to UnsafeAccess, and every method here reads it back as this.unsafe.
     */
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // unnamed.UnsafeAccess
    public final boolean getBoolean(long j, Object obj) {
        return this.unsafe.getBoolean(obj, j);
    }

    @Override // unnamed.UnsafeAccess
    public final byte getByte(long j, Object obj) {
        return this.unsafe.getByte(obj, j);
    }

    @Override // unnamed.UnsafeAccess
    public final double getDouble(long j, Object obj) {
        return this.unsafe.getDouble(obj, j);
    }

    @Override // unnamed.UnsafeAccess
    public final float getFloat(long j, Object obj) {
        return this.unsafe.getFloat(obj, j);
    }

    @Override // unnamed.UnsafeAccess
    public final void putBoolean(Object obj, long j, boolean z) {
        this.unsafe.putBoolean(obj, j, z);
    }

    @Override // unnamed.UnsafeAccess
    public final void putByte(Object obj, long j, byte b) {
        this.unsafe.putByte(obj, j, b);
    }

    @Override // unnamed.UnsafeAccess
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putDouble(obj, j, d);
    }

    @Override // unnamed.UnsafeAccess
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putFloat(obj, j, f);
    }
}
