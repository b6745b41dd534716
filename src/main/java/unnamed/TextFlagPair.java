/*
 * Immutable pair of a string and a flag; both constructors fill the same two fields and differ
 * only in argument order.
 */
package unnamed;

public final class TextFlagPair {
    public final boolean enabled;
    public final String text;

    public TextFlagPair(String str, boolean z) {
        this.text = str;
        this.enabled = z;
    }

    public TextFlagPair(boolean z, String str) {
        this.enabled = z;
        this.text = str;
    }
}
