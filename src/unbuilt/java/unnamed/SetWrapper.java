/*
 * Final subclass of BoundsCalculator that passes the given set straight to its constructor.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper extends BoundsCalculator {
    
    public SetWrapper(final Set decoratedSet) {
        super(decoratedSet);
    }
}
