/*
 * Data store error for a dependency cycle; one constructor renders the cycle's members into the
 * message in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class DependencyCycleException extends DataStoreException {
    public DependencyCycleException(ArrayList cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    }

    public DependencyCycleException(String message) {
        super(message);
    }
}
