/*
 * Final BoundsCalculator subclass whose constructor only passes a Set to the superclass.
 */
package unnamed;

import java.util.Set;

public final class SetWrapperView extends BoundsCalculator {
    public SetWrapperView(Set set) {
        super(set);
    }
}
