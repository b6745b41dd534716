/*
 * Static factories for adaptive icons: one wraps a bitmap as an adaptive Icon, and the other
 * layers a background and a foreground drawable into one AdaptiveIconDrawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/**
 * Helper class for android.graphics.drawable.AdaptiveIconDrawable
 */
public abstract class AdaptiveIconHelper {
  public static Icon createAdaptiveIcon(Bitmap bm) {
    return Icon.createWithAdaptiveBitmap(bm);
  }

  public static Drawable createAdaptiveDrawable(Drawable backgroundDrawable,
      Drawable foregroundDrawable) {
    return new AdaptiveIconDrawable(backgroundDrawable, foregroundDrawable);
  }
}
