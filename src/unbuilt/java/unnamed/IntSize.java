/*
 * Immutable width and height pair where -1 marks an unspecified dimension, with value equality, a
 * hash and "WxH" text such as "-1x-1" for UNSPECIFIED.
 */
package unnamed;

public final class IntSize {

    public static final IntSize UNSPECIFIED = new IntSize(-1, -1);

    static {
        new IntSize(0, 0);
    }

    public IntSize(int width, int height) {
            // The condition allows each dimension to be -1 or non-negative, so a value such as -2
            // fails it.
            sh3.static_((width == -1 || width >= 0) && (height == -1 || height >= 0));
            this.width = width;
            this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
                return false;
            }
            if (this == o) {
                return true;
            }
            if (o instanceof IntSize) {
                final IntSize other = (IntSize)o;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }
            return false;
    }

    @Override
    public final int hashCode() {
        final int width = this.width;
        // Width is rotated by 16 bits before the XOR, so width 1 and height 2 give 65536 ^ 2 =
        // 65538.
        return (width >>> 16 | width << 16) ^ this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
    public final int width;
    public final int height;
}
