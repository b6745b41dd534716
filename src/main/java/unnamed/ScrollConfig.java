/*
 * Holds twelve layout values in final fields set once by the constructor: a size with its minimum
 * and maximum, four paddings, a density and a gravity. The values are stored exactly as given,
 * with no check that a minimum stays below its maximum.
 */
package unnamed;

public final class ScrollConfig {
    public final float density;
    public final int gravity;
    public final int height;
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int width;

    /**
     * The arguments run in a different order from the field declarations; the paddings go left,
     * top, right, bottom, and all are plain ints, so a swap compiles silently.
     */
    public ScrollConfig(int width2, int height2, int paddingLeft2, int paddingTop2, int paddingRight2, int paddingBottom2, float density2, int gravity2, int minWidth2, int minHeight2, int maxWidth2, int maxHeight2) {
        this.width = width2;
        this.height = height2;
        this.paddingLeft = paddingLeft2;
        this.paddingTop = paddingTop2;
        this.paddingRight = paddingRight2;
        this.paddingBottom = paddingBottom2;
        this.density = density2;
        this.gravity = gravity2;
        this.minWidth = minWidth2;
        this.minHeight = minHeight2;
        this.maxWidth = maxWidth2;
        this.maxHeight = maxHeight2;
    }
}
