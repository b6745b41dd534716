/*
 * Eases animation progress out along a quintic curve, moving fast at first and slowing near the
 * end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator
   implements Interpolator
{


   @Override
   public final float getInterpolation(float input)
   {
       switch(mode) {
           default:
           case 0:
               break;
       }

        // Computes 1 + (t - 1)^5, so an input of 0.5 yields 1 - 0.03125 = 0.96875.
        return 1.0F + (input - 1.0F) * (input - 1.0F) * (input - 1.0F) * (input - 1.0F) * (input - 1.0F);

   }

   public final int mode;

   public EaseOutQuintInterpolator(int i)
   {
       mode = i;
   }
}
