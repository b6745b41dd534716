/*
 * Comparable key that orders instances by two integers, major and then minor, while label and tag
 * are carried along and never affect ordering.
 */
package unnamed;

public final class SortKey implements Comparable {
    public final String label;
    public final int major;
    public final int minor;
    public final String tag;
    
    public SortKey(int major, int minor, String label, String tag) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.tag = tag;
    }
    
    // Orders by major first, then by minor.
    @Override
    public final int compareTo(Object other) {
        SortKey key = (SortKey) other;
        int cmp = this.major - key.major;
        // Example: majors 3 and 3 give cmp 0, so minors 1 and 4 decide with 1 - 4 = -3, and this
        // key sorts first.
        return cmp == 0 ? this.minor - key.minor : cmp;
    }
}
