/*
 * Carries fourteen view layout and appearance settings in public final fields, each set once by
 * the constructor with no range or consistency checks, so a minSize above maxSize is accepted as
 * given.
 */
package unnamed;

public final class ViewConfig {
   public final int mode;
   public final boolean enabled;
   public final int maxSize;
   public final int minSize;
   public final int columnCount;
   public final int rowCount;
   /**
    * The constructor stores the caller's array itself, so final fixes only the reference, and
    * later changes the caller makes to its elements show through this object.
    */
   public final int[] padding;
   public final int gravity;
   public final int maxLines;
   public final int minLines;
   public final float aspectRatio;
   public final int backgroundColor;
   public final int textColor;
   public final int orientation;

   public ViewConfig(int mode, boolean enabled, int maxSize, int minSize, int columnCount, int rowCount,
                     int[] padding, int gravity, int maxLines, int minLines, float aspectRatio, int backgroundColor,
                     int textColor, int orientation) {
      this.mode = mode;
      this.enabled = enabled;
      this.maxSize = maxSize;
      this.minSize = minSize;
      this.columnCount = columnCount;
      this.rowCount = rowCount;
      this.padding = padding;
      this.gravity = gravity;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.aspectRatio = aspectRatio;
      this.backgroundColor = backgroundColor;
      this.textColor = textColor;
      this.orientation = orientation;
   }
}
