/*
 * Network policies, each tagged with an integer code; at class load the static initializer pairs
 * codes 0 to 4 and -1 with their constants in a SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkPolicy {
    DEFAULT, // = 0

    UNMETERED_ONLY, // = 1

    UNMETERED_OR_DAILY, // = 2

    FAST_IF_RADIO_AWAKE, // = 3

    NEVER, // = 4

    UNRECOGNIZED; // = -1

    static {
        SparseArray array = new SparseArray<Object>();
        array.put(0, DEFAULT);
        array.put(1, UNMETERED_ONLY);
        array.put(2, UNMETERED_OR_DAILY);
        array.put(3, FAST_IF_RADIO_AWAKE);
        array.put(4, NEVER);
        array.put(-1, UNRECOGNIZED);
    }
}
