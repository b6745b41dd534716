/*
 * Passes the given set straight to BoundsCalculator and adds nothing.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollection extends BoundsCalculator {
    public SetBackedCollection(Set set) {
        super(set);
    }
}
