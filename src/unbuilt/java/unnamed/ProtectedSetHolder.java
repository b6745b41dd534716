/*
 * When its animation stops, it adds the PROTECTED signal through the BoundsCalculator it inherits,
 * which is built from the given set.
 */
package unnamed;

import java.util.Set;

public final class ProtectedSetHolder extends BoundsCalculator implements AnimationCallback {
    public ProtectedSetHolder(Set set) {
        super(set);
    }

    @Override
    public final void onStop() {
        this.addSignal(Signal.PROTECTED);
    }
}
