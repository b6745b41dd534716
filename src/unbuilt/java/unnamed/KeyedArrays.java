/*
 * Value object pairing a Track key with copies of an id array and a flag array, with equality and
 * hashing over all three.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedArrays {
    public final Track key;
    public final int[] ids;
    public final boolean[] flags;

    public KeyedArrays(Track key, int[] ids, boolean[] flags) {
        this.key = key;
        // Cloning keeps later changes to the caller's arrays out of this object; a null array
        // throws NullPointerException here.
        this.ids = ids.clone();
        this.flags = flags.clone();
    }

    /**
     * Returns false for an empty flag array.
     */
    public final boolean hasAnyFlag() {
        for (boolean flag : flags) {
            if (flag) {
                return true;
            }
        }
        return false;
    }

    public final int getCount() {
        return key.count;
    }

    public final int hashCode() {
        // Computes 31 * (ids hash + 961 * key hash) + flags hash, from the same three parts that
        // equals compares.
        return ((Arrays.hashCode(this.ids) + (this.key.hashCode() * 961)) * 31) + Arrays.hashCode(this.flags);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && KeyedArrays.class == obj.getClass()) {
            KeyedArrays keyedArrays = (KeyedArrays) obj;
            if (this.key.equals(keyedArrays.key) && Arrays.equals(this.ids, keyedArrays.ids) && Arrays.equals(this.flags, keyedArrays.flags)) {
                return true;
            }
        }
        return false;
    }

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }
}
