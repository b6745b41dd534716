/*
 * Holds a keyset id, a status and a key set, taken from a Dispatcher builder. Each value is cast
 * as it is read, so a value of the wrong type throws ClassCastException, and the builder's own set
 * object is kept.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class KeyRecord {

    public final UUID keysetId;
    public final WorkSpec status;
    public final Set keys;

    public KeyRecord(Dispatcher builder) {
        UUID keysetId0 = (UUID) builder.keysetId;
        WorkSpec status0 = (WorkSpec) builder.workSpec;
        HashSet keys0 = (HashSet) builder.keys;

        this.keysetId = keysetId0;
        this.status = status0;
        this.keys = keys0;
    }
}
