/*
 * Immutable value holding three ints and a float ratio, compared field by field. DEFAULT has zeros
 * for the ints and a ratio of 1.0.
 */
package unnamed;

public final class SizedParams {
    public static final SizedParams DEFAULT = new SizedParams(0, 0, 0, 1.0f);
    public final int count;
    public final int index;
    public final int level;
    public final float ratio;

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
    }

    public SizedParams(int count, int index, int level, float ratio) {
        this.count = count;
        this.index = index;
        this.level = level;
        this.ratio = ratio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SizedParams) {
            SizedParams sizedParams = (SizedParams) other;
            return this.count == sizedParams.count && this.index == sizedParams.index && this.level == sizedParams.level && this.ratio == sizedParams.ratio;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A polynomial hash seeded with 217 (7 * 31), plus the float's raw bits. For DEFAULT the
        // int part is ((217*31 + 0)*31 + 0)*31 = 6464647, and 1.0f adds 0x3F800000 = 1065353216,
        // giving 1071817863.
        return Float.floatToRawIntBits(this.ratio) + ((((((this.count + 217) * 31) + this.index) * 31) + this.level) * 31);
    }
}
