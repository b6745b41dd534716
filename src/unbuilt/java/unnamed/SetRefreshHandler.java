/*
 * Set-based BoundsCalculator whose reset restores AdState.initialState through resetTo.
 */
package unnamed;

import java.util.Set;

public final class SetRefreshHandler extends BoundsCalculator implements Resettable {
   public SetRefreshHandler(Set initialValue) {
      super(initialValue);
   }

   @Override
   public final void reset() {
      this.resetTo(AdState.initialState);
   }
}
