/*
 * Shared TypedInterpolator constants named linear, accelerate and decelerate. The static
 * initializer builds them once with the kind codes 1, 0 and 2.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
   public static final TypedInterpolator ACCELERATE;
   public static final TypedInterpolator DECELERATE;
   public static final TypedInterpolator LINEAR;

   static {
      new LinearInterpolator();
      LINEAR = new TypedInterpolator(1);
      ACCELERATE = new TypedInterpolator(0);
      DECELERATE = new TypedInterpolator(2);
      new DecelerateInterpolator();
   }
}
